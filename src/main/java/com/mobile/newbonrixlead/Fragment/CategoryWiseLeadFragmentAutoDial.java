package com.mobile.newbonrixlead.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newbonrixlead.Adapters.CategoryWiseLeadAutoDialAdapter;
import com.mobile.newbonrixlead.ModelClass.ModelClassCategoryWiseLeadCount;
import com.mobile.newbonrixlead.Utility.Constants;

import java.util.List;

/**
 * The caller's categories with their auto-dial lead counts; a row opens that category's auto-dial
 * leads.
 */
public class CategoryWiseLeadFragmentAutoDial extends CategoryWiseLeadFragment {

    @Override
    protected String template() {
        return Constants.category_wise_autodial_lead_count;
    }

    @Override
    protected RecyclerView.Adapter<?> countAdapter(List<ModelClassCategoryWiseLeadCount> counts) {
        return new CategoryWiseLeadAutoDialAdapter(counts, getActivity());
    }
}
