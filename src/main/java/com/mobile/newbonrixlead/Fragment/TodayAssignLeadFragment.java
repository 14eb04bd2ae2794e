/*
 * Shows only the caller's leads whose assign date falls on today.
 */
package com.mobile.newbonrixlead.Fragment;

import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.Utility.Constants;

/**
 * The caller's leads assigned today.
 */
public class TodayAssignLeadFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.tallyCaller_wise_lead_data;
    }

    @Override
    protected boolean keep(ModelClassTallyCallerWiseLeadData lead) {
        // A prefix match against today's yyyy-MM-dd; an empty assign date never matches.
        return lead.assignDate.startsWith(today());
    }
}
