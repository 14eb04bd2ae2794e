/*
 * Fetches the per-category lead counts and replaces LeadListFragment's lead parsing with its own:
 * each row becomes a ModelClassCategoryWiseLeadCount, and countAdapter wraps the list in an
 * adapter. Subclasses can change the endpoint and the adapter and keep this parsing.
 */
package com.mobile.newbonrixlead.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newbonrixlead.Adapters.CategoryWiseLeadAdapter;
import com.mobile.newbonrixlead.ModelClass.ModelClassCategoryWiseLeadCount;
import com.mobile.newbonrixlead.Utility.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller's categories with their lead counts; a row opens that category's leads.
 */
public class CategoryWiseLeadFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.category_wise_lead_count;
    }

    @Override
    protected RecyclerView.Adapter<?> adapterFor(JSONArray rows) throws JSONException {
        // Uses getString, so a row missing "category", "categoryId" or "leadcount" throws
        // JSONException. LoadListTask then shows its network-error toast and sets no adapter.
        List<ModelClassCategoryWiseLeadCount> counts = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            counts.add(new ModelClassCategoryWiseLeadCount(row.getString("category"), row.getString("categoryId"), row.getString("leadcount")));
        }
        return countAdapter(counts);
    }

    /**
     * A hook for the adapter; the auto-dial subclass returns a different adapter for the same
     * counts.
     */
    protected RecyclerView.Adapter<?> countAdapter(List<ModelClassCategoryWiseLeadCount> counts) {
        return new CategoryWiseLeadAdapter(counts, getActivity());
    }
}
