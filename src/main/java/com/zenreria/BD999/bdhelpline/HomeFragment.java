/*
 * Shows a scrollable list of helpline entries, each with a name, a charge note, a number to dial
 * and an icon. onCreateView only inflates the layout. onViewCreated then shows and styles the host
 * activity's toolbar and opens the shared preferences through PrefsInitializer. It also rebuilds
 * the seventeen entries in items and attaches a DepartmentAdapter over that list to the
 * RecyclerView.
 */
package com.zenreria.BD999.bdhelpline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenreria.BD999.R;
import com.zenreria.BD999.bdhelpline.adapter.DepartmentAdapter;
import com.zenreria.BD999.bdhelpline.model.DepartmentInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Created anew in onViewCreated each time the view is built, over the same items list.
     */
    DepartmentAdapter adapter;
    /**
     * The RecyclerView from the inflated layout, looked up under R.id.dept_list.
     */
    RecyclerView deptList;
    /**
     * Created with the fragment rather than with its view, so it outlives a rebuilt view; that is
     * why onViewCreated clears it before refilling.
     */
    List<DepartmentInfo> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        View view = inflater.inflate(R.layout.fragment_fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar is searched in the activity's layout, not in this fragment's view. The
        // activity must contain R.id.toolbars, or findViewById returns null and the next line
        // throws.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbars);
        // Visibility, title and colour are set again every time the view is created, whatever
        // state the toolbar was in before.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("BD 999");
        // getColor turns the colour resource id into the ARGB int that setBackgroundColor expects.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The constructor only opens the shared preferences, and the new instance is not kept, so
        // the call matters only for that side effect.
        new PrefsInitializer(getActivity());

        deptList = view.findViewById(R.id.dept_list);

        // Arguments are name, charge note ("toll free" or "call charge applies"), number to dial
        // and icon. Numbers stay strings so a leading zero, as in 01799090011, is kept. The kept
        // list is emptied first, since the view can be created again for the same fragment.
        items.clear();
        // Each icon is loaded from resources as a Drawable every time the view is created; nothing
        // is cached between views.
        DepartmentInfo info = new DepartmentInfo("৯৯৯ জরুরী সেবা", "টোল ফ্রি", "999",
                getResources().getDrawable(R.drawable.nhd_logo));
        items.add(info);

        DepartmentInfo info1 = new DepartmentInfo("দূর্নীতি দমন কমিশন", "টোল ফ্রি", "106",
                getResources().getDrawable(R.drawable.ic_call_acc));
        items.add(info1);

        DepartmentInfo info2 = new DepartmentInfo("তথ্য ও সেবা", "কল চার্জ প্রযোজ্য", "333",
                getResources().getDrawable(R.drawable.bd_info));
        items.add(info2);

        DepartmentInfo info3 = new DepartmentInfo("কৃষি কল সেন্টার", "কল চার্জ প্রযোজ্য", "16123",
                getResources().getDrawable(R.drawable.ic_call_agriculture));
        items.add(info3);

        DepartmentInfo info4 = new DepartmentInfo("বিটিসিএল", "কল চার্জ প্রযোজ্য", "16402",
                getResources().getDrawable(R.drawable.ic_call_btcl));
        items.add(info4);

        DepartmentInfo info5 = new DepartmentInfo("স্বাস্থ্য বাতায়ন", "কল চার্জ প্রযোজ্য", "16263",
                getResources().getDrawable(R.drawable.ic_call_health));
        items.add(info5);

        DepartmentInfo info6 = new DepartmentInfo("মহিলা সংস্থা / তথ্য আপা", "কল চার্জ প্রযোজ্য", "10922",
                getResources().getDrawable(R.drawable.ic_call_national_female));
        items.add(info6);

        DepartmentInfo info7 = new DepartmentInfo("দূর্যোগের আগাম বার্তা", "কল চার্জ প্রযোজ্য", "1090",
                getResources().getDrawable(R.drawable.ic_call_durjog));
        items.add(info7);

        DepartmentInfo info8 = new DepartmentInfo("চাইল্ড হেল্ড লাইন", "টোল ফ্রি", "1098",
                getResources().getDrawable(R.drawable.ic_call_child));
        items.add(info8);

        DepartmentInfo info9 = new DepartmentInfo("বাংলাদেশ ব্যাংক", "কল চার্জ প্রযোজ্য", "16236",
                getResources().getDrawable(R.drawable.ic_call_bank));
        items.add(info9);

        DepartmentInfo info10 = new DepartmentInfo("নারী ও  শিশু নির্যাতন প্রতিরোধ সেল", "টোল ফ্রি", "109",
                getResources().getDrawable(R.drawable.ic_call_mohila_sisu));
        items.add(info10);

        DepartmentInfo info11 = new DepartmentInfo("বাংলাদেশ টেলিযোগাযোগ নিয়ন্ত্রণ কমিশন", "টোল ফ্রি", "100",
                getResources().getDrawable(R.drawable.ic_call_btrc));
        items.add(info11);

        // This is the only entry whose number is a full eleven-digit mobile number; every other
        // entry is a short code of three to five digits.
        DepartmentInfo info12 = new DepartmentInfo("প্রবাসী কল্যাণ ও বৈদেশিক কর্মসংস্থান", "টোল ফ্রি", "01799090011",
                getResources().getDrawable(R.drawable.ic_call_probasi_collan));
        items.add(info12);

        DepartmentInfo info13 = new DepartmentInfo("জাতীয় পরিচয়পত্র", "কল চার্জ প্রযোজ্য", "105",
                getResources().getDrawable(R.drawable.ic_call_vote));
        items.add(info13);

        DepartmentInfo info14 = new DepartmentInfo("সরকারি আইন সেবা", "টোল ফ্রি", "16430",
                getResources().getDrawable(R.drawable.ic_call_sorkari_ayn_seba));
        items.add(info14);

        DepartmentInfo info15 = new DepartmentInfo("ঢাকা ওয়াসা", "কল চার্জ প্রযোজ্য", "16162",
                getResources().getDrawable(R.drawable.ic_call_wasa));
        items.add(info15);

        DepartmentInfo info16 = new DepartmentInfo("ইউনিয়ন পরিষদ হেল্পলাইন", "কল চার্জ প্রযোজ্য", "16256",
                getResources().getDrawable(R.drawable.ic_call_union_porishod));
        items.add(info16);



        // The activity is passed as the context the adapter is given.
        adapter = new DepartmentAdapter(getActivity(), items);
        // Without a layout manager the RecyclerView lays out no rows; LinearLayoutManager stacks
        // them in one vertical column by default.
        deptList.setLayoutManager(new LinearLayoutManager(getActivity()));
        deptList.setAdapter(adapter);
    }
}
