/*
 * Fetches the leads of one category and, in pick, copies all of them into the shared
 * Constants.arraylistLeadData before showing them unfiltered.
 */
package com.mobile.newbonrixlead.Fragment;

import com.mobile.newbonrixlead.ModelClass.ModelClassCategoryWiseLeadData;
import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.Utility.Constants;

import java.util.List;

/**
 * The leads of the "category" argument, kept in Constants.arraylistLeadData.
 */
public class CategoryWiseLeadCountFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.category_wise_lead_data;
    }

    @Override
    protected ModelClassTallyCallerWiseLeadData newLead() {
        // Makes every parsed row a ModelClassCategoryWiseLeadData, which is what lets the cast in
        // pick succeed.
        return new ModelClassCategoryWiseLeadData();
    }

    @Override
    protected List<ModelClassTallyCallerWiseLeadData> pick(List<ModelClassTallyCallerWiseLeadData> leads) {
        // Cleared first, so the shared list holds only this fetch's leads.
        Constants.arraylistLeadData.clear();
        for (ModelClassTallyCallerWiseLeadData lead : leads) {
            Constants.arraylistLeadData.add((ModelClassCategoryWiseLeadData) lead);
        }
        // Returns every lead; keep is not consulted here.
        return leads;
    }
}
