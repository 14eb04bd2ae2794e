package com.mobile.newbonrixlead.Fragment;

import com.mobile.newbonrixlead.Utility.Constants;

/**
 * The caller's leads not called yet.
 */
public class UnattendedLeadFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.unattended_lead;
    }
}
