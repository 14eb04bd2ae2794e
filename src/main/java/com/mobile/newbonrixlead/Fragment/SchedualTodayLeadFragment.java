/*
 * Shows only the caller's leads whose schedule date falls on today.
 */
package com.mobile.newbonrixlead.Fragment;

import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.Utility.Constants;

/**
 * The caller's leads scheduled for today.
 */
public class SchedualTodayLeadFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.tallyCaller_wise_lead_data;
    }

    @Override
    protected boolean keep(ModelClassTallyCallerWiseLeadData lead) {
        // A prefix match against today's yyyy-MM-dd, so a value with a time after the date still
        // matches. An empty date never matches.
        return lead.scheduleDate.startsWith(today());
    }
}
