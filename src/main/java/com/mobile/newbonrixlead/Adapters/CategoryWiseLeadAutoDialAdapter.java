/*
 * Lists categories with their lead counts and starts the auto-dial flow for the tapped one. It
 * binds the same categoty_row layout and the same ModelClassCategoryWiseLeadCount items as the
 * category lead list. A tap puts only the category id into the arguments of an
 * AutoDialListCategoryFragment, which replaces the content of R.id.container and is pushed onto
 * the back stack. Each bind also refreshes userId, mobile and ApiKey from "MyPref".
 */
package com.mobile.newbonrixlead.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newbonrixlead.Fragment.AutoDialListCategoryFragment;
import com.mobile.newbonrixlead.Fragment.HomeFragment;
import com.mobile.newbonrixlead.ModelClass.ModelClassCategoryWiseLeadCount;
import com.mobile.newbonrixlead.R;

import java.util.List;

public class CategoryWiseLeadAutoDialAdapter extends RecyclerView.Adapter<CategoryWiseLeadAutoDialAdapter.CategoryHolder> {

    String TAG = "CategoryWiseLeadAutoDialAdapter";
    Context context;
    Uri URI = null;
    List<ModelClassCategoryWiseLeadCount> leadList;
    SharedPreferences sharedPrefs;
    private String userId, usernm, ApiKey;
    private Dialog viewDialog1299, viewDialog112;

    /**
     * The context is later cast to AppCompatActivity, so passing any other Context makes a row tap
     * throw ClassCastException.
     */
    public CategoryWiseLeadAutoDialAdapter(List<ModelClassCategoryWiseLeadCount> leadList, Context context) {
        this.leadList = leadList;
        this.context = context;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With no parent passed, the row's root width and height attributes from XML are ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categoty_row, null);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder categoryHolder, int i) {

        final ModelClassCategoryWiseLeadCount categoryCount = leadList.get(i);
        // These fields are reassigned on every bind, so they hold the stored values (or "") as of
        // the latest bind.
        sharedPrefs = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        userId = sharedPrefs.getString("userId", "");
        System.out.println("tally id.." + userId);
        usernm = sharedPrefs.getString("mobile", "");
        ApiKey = sharedPrefs.getString("ApiKey", "");

        // A null lead count or category makes this bind throw a NullPointerException, because
        // toString() is called directly.
        Log.e(TAG, "getLeadcount  --->" + categoryCount.getLeadcount().toString());
        categoryHolder.tv_category.setText(categoryCount.getCategory().toString());
        categoryHolder.tv_lead.setText(categoryCount.getLeadcount().toString());

        // The listener captures this position's item, and rebinding replaces it, so recycled rows
        // never open a stale category.
        categoryHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoDialListCategoryFragment fragment = new AutoDialListCategoryFragment();
                Bundle bundle = new Bundle();
                // Only the id is passed here. The target fragment gets no category name under
                // "category".
                bundle.putString("categoryid", categoryCount.getCategoryId().toString());
                fragment.setArguments(bundle);
                // The back-stack entry is named after HomeFragment, and Back undoes this replace.
                FragmentTransaction mTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                mTransaction.replace(R.id.container, fragment);
                mTransaction.addToBackStack(HomeFragment.class.getName());
                mTransaction.commit();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of failing.
        return (leadList != null) ? leadList.size() : 0;
    }

    /**
     * Holds the views looked up once per inflated row. The ids must exist in categoty_row, or the
     * fields stay null and binding fails.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        private TextView tv_category, tv_lead;
        private RelativeLayout relativeLayout;

        public CategoryHolder(View view) {
            super(view);
            tv_category = view.findViewById(R.id.txtTallyCallerWiseLead);
            tv_lead = view.findViewById(R.id.tv_lead);
            relativeLayout = view.findViewById(R.id.linearTallyCallerWiseLead);


        }
    }


}
