/*
 * Binds each lead in the given list to an inflated lead_row view, showing its name, mobile number,
 * category and lead state.
 */
package com.mobile.newbonrixlead.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.R;

import java.util.List;

/**
 * One row per lead: name, mobile, category and state.
 */
public class LeadAdapter extends RecyclerView.Adapter<LeadAdapter.LeadHolder> {
    /**
     * The wildcard lets callers pass lists of subclasses, such as ModelClassCategoryWiseLeadData.
     * The list is held by reference, and its size is read on each getItemCount call.
     */
    private final List<? extends ModelClassTallyCallerWiseLeadData> leadList;

    public LeadAdapter(List<? extends ModelClassTallyCallerWiseLeadData> leadList) {
        this.leadList = leadList;
    }

    @Override
    public LeadHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new LeadHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lead_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(LeadHolder holder, int i) {
        ModelClassTallyCallerWiseLeadData lead = leadList.get(i);
        holder.tv_name.setText(lead.name);
        holder.tv_mobile.setText(lead.mobile);
        holder.tv_category.setText(lead.category);
        holder.tv_state.setText(lead.leadState);
    }

    @Override
    public int getItemCount() {
        return leadList.size();
    }

    /**
     * Looks up the four TextViews once per row view, so binding only sets their text.
     */
    public class LeadHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name, tv_mobile, tv_category, tv_state;

        public LeadHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.lead_name);
            tv_mobile = view.findViewById(R.id.lead_mobile);
            tv_category = view.findViewById(R.id.lead_category);
            tv_state = view.findViewById(R.id.lead_state);
        }
    }
}
