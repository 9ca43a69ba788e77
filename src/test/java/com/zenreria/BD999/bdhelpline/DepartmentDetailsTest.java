/*
 * Checks that each helpline row on Home opens a DepartmentDetails screen with that row's own name,
 * tariff and description. It also checks that the row's call button and the details screen's call
 * button both open the dialer. clickRow taps a button inside a bound row and returns the intent
 * that the tap started. details builds DepartmentDetails from such an intent, so the data arrives
 * exactly as Home sends it.
 */
package com.zenreria.BD999.bdhelpline;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenreria.BD999.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.zenreria.BD999.bdhelpline.HomeTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DepartmentDetailsTest {
    /**
     * Expected description per row, indexed by adapter position: row 0 must show
     * R.string.emergency and row 16 must show R.string.union_parishad, so reordering the list
     * means changing this array too.
     */
    static final int[] DETAILS = {R.string.emergency, R.string.dudok, R.string.bd_info, R.string.agriculture,
            R.string.btcl, R.string.health, R.string.national_female, R.string.durjog, R.string.chield_help,
            R.string.bangladesh_bank, R.string.female_chield, R.string.btrc, R.string.probashi, R.string.vote,
            R.string.sorkari_ayn, R.string.wasa, R.string.union_parishad};

    static Intent clickRow(Home home, int row, int button) {
        RecyclerView list = home.findViewById(R.id.dept_list);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which the
        // tall screen qualifier on this class guards against.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static DepartmentDetails details(Intent intent) {
        return Robolectric.buildActivity(DepartmentDetails.class, intent).setup().get();
    }

    @Test
    public void everyRowsInfoOpensItsOwnDetails() {
        Home home = startHome();
        for (int row = 0; row < DETAILS.length; row++) {
            Intent intent = clickRow(home, row, R.id.btn_info);
            DepartmentDetails details = details(intent);
            String name = ((TextView) ((RecyclerView) home.findViewById(R.id.dept_list))
                    .findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.headline)).getText().toString();
            // The row's headline travels under "Dept" and also becomes the details screen's title.
            assertEquals(name, intent.getStringExtra("Dept"));
            assertEquals(name, details.getTitle().toString());
            assertEquals(intent.getStringExtra("Tariff"), ((TextView) details.findViewById(R.id.tariff)).getText());
            assertEquals(home.getString(DETAILS[row]), ((TextView) details.findViewById(R.id.dept_detail)).getText());
        }
    }

    @Test
    public void detailsCallButtonOpensTheDialer() {
        // Row 12 is the same helpline used by the row-button dial test, so both buttons must
        // produce the same tel: number.
        DepartmentDetails details = details(clickRow(startHome(), 12, R.id.btn_info));
        details.findViewById(R.id.call_dept).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01799090011", dial.getDataString());
    }

    @Test
    public void rowCallButtonOpensTheDialer() {
        Intent dial = clickRow(startHome(), 12, R.id.ib_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01799090011", dial.getDataString());
    }

    @Test
    public void anUnknownNameKeepsTheDefaultText() {
        // A name that matches no helpline, with an empty tariff, leaves the description at its
        // fallback text.
        Intent intent = new Intent().putExtra("Dept", "?").putExtra("Tariff", "").putExtra("Number", "1");
        TextView detail = details(intent).findViewById(R.id.dept_detail);
        assertEquals("এই হেল্পলাইনের বিস্তারিত তথ্য নেই।", detail.getText().toString());
    }
}
