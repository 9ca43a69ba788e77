/*
 * Shows a list of department records as RecyclerView rows inflated from list_department, each with
 * the department's name and logo and two buttons. The info button starts DepartmentDetails with
 * the name, tariff and number as extras, and the call button opens the phone dialer. The adapter
 * keeps the caller's list reference as given, and one Context serves both for inflating rows and
 * for starting activities.
 */
package com.zenreria.BD999.bdhelpline.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenreria.BD999.R;
import com.zenreria.BD999.bdhelpline.DepartmentDetails;
import com.zenreria.BD999.bdhelpline.model.DepartmentInfo;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> {

    Context context;
    List<DepartmentInfo> departments;

    public DepartmentAdapter(Context context, List<DepartmentInfo> departmentInfos) {
        this.context = context;
        this.departments = departmentInfos;
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    @Override
    public void onBindViewHolder(DepartmentViewHolder departmentViewHolder, final int i) {

        departmentViewHolder.headline.setText(departments.get(i).getName());
        departmentViewHolder.logo.setImageDrawable(departments.get(i).getLogo());
        departmentViewHolder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras use the keys "Dept", "Tariff" and "Number", so the receiving activity
                // must read those exact keys.
                Intent intent = new Intent(context,DepartmentDetails.class);
                intent.putExtra("Dept",departments.get(i).getName());
                intent.putExtra("Tariff",departments.get(i).getTariff());
                intent.putExtra("Number",departments.get(i).getNumber());
                context.startActivity(intent);
            }
        });
        departmentViewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, so no call is placed without the user; a
                // number "999" becomes the URI "tel:999".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+ departments.get(i).getNumber()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.list_department,parent,false);
        return new DepartmentViewHolder(v);
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder{

        TextView headline;
        Button infoButton;
        Button callButton;
        ImageView logo;



        public DepartmentViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            infoButton = itemView.findViewById(R.id.btn_info);
            callButton = itemView.findViewById(R.id.ib_call);
            logo = itemView.findViewById(R.id.department_logo);

        }
    }

}
