/*
 * Gives LeadListFragment the auto-dial endpoint; every returned lead is shown, because keep is not
 * overridden.
 */
package com.mobile.newbonrixlead.Fragment;

import com.mobile.newbonrixlead.Utility.Constants;

/**
 * The caller's auto-dial leads.
 */
public class AutoDialListFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.All_Auto_Dialer_Lead_url;
    }
}
