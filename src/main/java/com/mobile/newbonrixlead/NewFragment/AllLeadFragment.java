/*
 * Gives LeadListFragment the all-leads endpoint template and, when the leads arrive, makes the
 * shared Constants.TallyCallerList a copy of them before returning the same list with nothing
 * filtered out.
 */
package com.mobile.newbonrixlead.NewFragment;

import com.mobile.newbonrixlead.Fragment.LeadListFragment;
import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.Utility.Constants;

import java.util.List;

/**
 * All the caller's leads, kept in Constants.TallyCallerList.
 */
public class AllLeadFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.tallyCaller_wise_lead_data;
    }

    @Override
    protected List<ModelClassTallyCallerWiseLeadData> pick(List<ModelClassTallyCallerWiseLeadData> leads) {
        // Clearing first means a reload replaces the shared list instead of appending a second
        // copy of every lead.
        Constants.TallyCallerList.clear();
        Constants.TallyCallerList.addAll(leads);
        return leads;
    }
}
