/*
 * Screen for one helpline department, whose name, tariff text and phone number come from the
 * launching intent. The name becomes the title and selects a description string. The call button
 * opens the dialer with that number.
 */
package com.zenreria.BD999.bdhelpline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenreria.BD999.R;

public class DepartmentDetails extends AppCompatActivity {
    TextView tariffText, departmentDetail;
    String tariff, departmentName, phoneUri;
    Button callButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_details);

        // The intent must carry extras: getExtras() returns null when there are none, and this
        // line then throws. Dept and Tariff must hold String values, or the casts fail.
        departmentName = (String) getIntent().getExtras().get("Dept");
        tariff = (String) getIntent().getExtras().get("Tariff");
        // Number may be of any type, since concatenation uses its string form; a Number of 12345
        // gives tel:12345, and a missing Number gives tel:null.
        phoneUri = "tel:" + getIntent().getExtras().get("Number");

        setTitle(departmentName);
        tariffText = findViewById(R.id.tariff);
        departmentDetail = findViewById(R.id.dept_detail);
        callButton = findViewById(R.id.call_dept);

        // The tariff is shown exactly as passed, with no formatting.
        tariffText.setText(tariff);

        // Each branch compares the whole department name exactly, whitespace included, and picks
        // its description resource. Names written as Unicode escapes compare the same as literal
        // text after compilation. A name matching no branch leaves the layout's default text. A
        // missing Dept extra makes this first equals call throw.
        if (departmentName.equals("৯৯৯ জরুরী সেবা")) {
            departmentDetail.setText(R.string.emergency);
        } else if (departmentName.equals("\u09a6\u09c2\u09b0\u09cd\u09a8\u09c0\u09a4\u09bf \u09a6\u09ae\u09a8 \u0995\u09ae\u09bf\u09b6\u09a8")) {
            departmentDetail.setText(R.string.dudok);
        } else if (departmentName.equals("তথ্য ও সেবা")) {
            departmentDetail.setText(R.string.bd_info);
        } else if (departmentName.equals("কৃষি কল সেন্টার")) {
            departmentDetail.setText(R.string.agriculture);
        } else if (departmentName.equals("বিটিসিএল")) {
            departmentDetail.setText(R.string.btcl);
        } else if (departmentName.equals("\u09b8\u09cd\u09ac\u09be\u09b8\u09cd\u09a5\u09cd\u09af \u09ac\u09be\u09a4\u09be\u09af\u09bc\u09a8")) {
            departmentDetail.setText(R.string.health);
        } else if (departmentName.equals("মহিলা সংস্থা / তথ্য আপা")) {
            departmentDetail.setText(R.string.national_female);
        } else if (departmentName.equals("\u09a6\u09c2\u09b0\u09cd\u09af\u09cb\u0997\u09c7\u09b0 \u0986\u0997\u09be\u09ae \u09ac\u09be\u09b0\u09cd\u09a4\u09be")) {
            departmentDetail.setText(R.string.durjog);
        } else if (departmentName.equals("চাইল্ড হেল্ড লাইন")) {
            departmentDetail.setText(R.string.chield_help);
        } else if (departmentName.equals("বাংলাদেশ ব্যাংক")) {
            departmentDetail.setText(R.string.bangladesh_bank);
        } else if (departmentName.equals("নারী ও  শিশু নির্যাতন প্রতিরোধ সেল")) {
            departmentDetail.setText(R.string.female_chield);
        } else if (departmentName.equals("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6 \u099f\u09c7\u09b2\u09bf\u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u09a8\u09bf\u09af\u09bc\u09a8\u09cd\u09a4\u09cd\u09b0\u09a3 \u0995\u09ae\u09bf\u09b6\u09a8")) {
            departmentDetail.setText(R.string.btrc);
        } else if (departmentName.equals("প্রবাসী কল্যাণ ও বৈদেশিক কর্মসংস্থান")) {
            departmentDetail.setText(R.string.probashi);
        } else if (departmentName.equals("\u099c\u09be\u09a4\u09c0\u09af\u09bc \u09aa\u09b0\u09bf\u099a\u09af\u09bc\u09aa\u09a4\u09cd\u09b0")) {
            departmentDetail.setText(R.string.vote);
        } else if (departmentName.equals("সরকারি আইন সেবা")) {
            departmentDetail.setText(R.string.sorkari_ayn);
        }
        else if (departmentName.equals("\u09a2\u09be\u0995\u09be \u0993\u09af\u09bc\u09be\u09b8\u09be")) {
            departmentDetail.setText(R.string.wasa);
        }
        else if (departmentName.equals("\u0987\u0989\u09a8\u09bf\u09af\u09bc\u09a8 \u09aa\u09b0\u09bf\u09b7\u09a6 \u09b9\u09c7\u09b2\u09cd\u09aa\u09b2\u09be\u0987\u09a8")) {
            departmentDetail.setText(R.string.union_parishad);
        }

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and the user places
                // the call, so this path does not need the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(phoneUri));
                startActivity(intent);
            }
        });
    }
}
