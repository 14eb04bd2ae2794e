/*
 * Shows the caller's leads that have a schedule date, after sorting them by that date as a string.
 */
package com.mobile.newbonrixlead.Fragment;

import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.Utility.Constants;

import java.util.List;

/**
 * The caller's leads that have a schedule date, the earliest first.
 */
public class SchedualWiseFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.tallyCaller_wise_lead_data;
    }

    @Override
    protected boolean keep(ModelClassTallyCallerWiseLeadData lead) {
        // An absent "scheduleDate" was parsed as "", so this drops leads with no schedule.
        return !lead.scheduleDate.isEmpty();
    }

    @Override
    protected List<ModelClassTallyCallerWiseLeadData> pick(List<ModelClassTallyCallerWiseLeadData> leads) {
        // super.pick applies keep first, so only leads with a date reach the sort.
        List<ModelClassTallyCallerWiseLeadData> picked = super.pick(leads);
        // Plain string order. This matches time order when all dates share a zero-padded,
        // year-first format such as yyyy-MM-dd. List.sort is stable, so leads with equal dates
        // keep the server's order.
        picked.sort((a, b) -> a.scheduleDate.compareTo(b.scheduleDate));
        return picked;
    }
}
