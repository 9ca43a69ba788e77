/*
 * Exercises each drawer item that hands off to HelpLine by selecting it on a started Home and
 * inspecting the intent Home then starts. The store tests add or leave out a fake market: handler
 * in the shadow PackageManager, which steers openInStore between the market: link and the web
 * address. The LoadingDialog checks confirm that the dialog is hidden again after the launch.
 */
package com.zenreria.BD999.bdhelpline;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;

import com.zenreria.BD999.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zenreria.BD999.bdhelpline.HomeTest.idle;
import static com.zenreria.BD999.bdhelpline.HomeTest.select;
import static com.zenreria.BD999.bdhelpline.HomeTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpLineTest {

    /**
     * select idles the looper, so the item's action has already run when the started intent is
     * read.
     */
    static Intent started(Home home, int item) {
        select(home, item);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void facebookOpensThePageAndDismissesTheLoadingDialog() {
        Home home = startHome();
        Intent intent = started(home, R.id.nav_facebook);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(HelpLine.FACEBOOK_PAGE, intent.getDataString());
        assertFalse(home.loadingDialog.dialog.isShowing());
    }

    @Test
    public void rateOpensTheStoreAppWhenOneHandlesMarketLinks() {
        Home home = startHome();
        ComponentName store = new ComponentName("store.example", "store.example.Listing");
        // An activity with a market-scheme ACTION_VIEW filter makes resolveActivity succeed, so
        // openInStore keeps the market: link.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(store, filter);
        assertEquals("market://details?id=com.zenreria.BD999", started(home, R.id.nav_rating).getDataString());
    }

    @Test
    public void rateFallsBackToTheStoresWebAddress() {
        Home home = startHome();
        // No market handler is registered here, so resolveActivity returns null and the web
        // listing is used.
        assertEquals("https://play.google.com/store/apps/details?id=com.zenreria.BD999",
                started(home, R.id.nav_rating).getDataString());
        assertFalse(home.loadingDialog.dialog.isShowing());
    }

    @Test
    public void shareSendsTheStoreAddressThroughAChooser() {
        Intent chooser = started(startHome(), R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the text is checked, so the wording before the link can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HelpLine.STORE_WEB_LISTING + "com.zenreria.BD999"));
    }

    @Test
    public void moreAppsOpensTheDevelopersPage() {
        // No market handler is registered here either, so the developer page falls back to its web
        // address.
        assertEquals(HelpLine.DEVELOPER_WEB_PAGE, started(startHome(), R.id.nav_more).getDataString());
    }

    @Test
    public void supportOffersACallAndAnEmail() {
        Home home = startHome();
        select(home, R.id.nav_support);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position 0 is the call row, and performItemClick with a null view still reaches the
        // dialog's click listener.
        dialog.getListView().performItemClick(null, 0, 0);
        // Idling lets the click's work run before the started intent is read.
        idle(0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01700000000", call.getDataString());

        // Choosing an item dismisses the list dialog, so it is opened again for the e-mail row.
        select(home, R.id.nav_support);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle(0);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@developer.example", mail.getDataString());
    }
}
