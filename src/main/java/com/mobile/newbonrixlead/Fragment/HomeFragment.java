/*
 * The first screen. Its two buttons open the dashboard or the All My Leads screen in the
 * activity's container, each added to the back stack.
 */
package com.mobile.newbonrixlead.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.newbonrixlead.R;

/**
 * The first screen: opens the dashboard or All My Leads.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // replaceFragment adds the transaction to the back stack under the class name, so Back
        // returns here.
        view.findViewById(R.id.home_dashboard).setOnClickListener(v ->
                replaceFragment(DashboardFragment.newInstance("Dashboard"), R.id.container, DashboardFragment.class.getName()));
        view.findViewById(R.id.home_allmyleads).setOnClickListener(v ->
                replaceFragment(AllMyLeadsFragment.newInstance("All My Leads"), R.id.container, AllMyLeadsFragment.class.getName()));
        return view;
    }

    /**
     * This screen sets no toolbar.
     */
    @Override
    public void setToolbarForFragment() {
    }
}
