/*
 * Shared base for the lead list screens. onCreateView fills the subclass's template() with the
 * saved caller, user id and key and the "category" and "categoryid" arguments, then starts a
 * LoadListTask. When the answer arrives, the task parses it as a JSON array and passes it to
 * adapterFor. By default adapterFor builds a lead per row with newLead, filters the leads through
 * pick, which calls keep for each one, and shows them in a LeadAdapter. Subclasses must supply
 * template() and may override newLead, keep, pick or adapterFor.
 */
package com.mobile.newbonrixlead.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newbonrixlead.Adapters.LeadAdapter;
import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Constants;
import com.mobile.newbonrixlead.Utility.CustomHttpClient;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the lead screens share: each names its endpoint template; this fills in the signed-in
 * caller, the key and the screen's "category" and "categoryid" arguments, fetches the list and
 * shows the rows that the screen picks.
 */
public abstract class LeadListFragment extends BaseFragment {
    private String TAG = "LeadListFragment";
    /**
     * Set in onCreateView and used later by LoadListTask once the answer arrives.
     */
    protected RecyclerView recyclerView;

    protected abstract String template();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lead_list, container, false);
        recyclerView = view.findViewById(R.id.lead_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // With no arguments an empty Bundle is used, so "<category>" and "<catId>" become "".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Each replace only acts where its placeholder appears in the template. For example,
        // "<catId>" with the argument "categoryid" set to "12" becomes "12", and a template
        // without "<catId>" is left unchanged by that step.
        String url = Constants.BASE_URL + template()
                .replace("<username>", URLEncoder.encode(sharedPrefs.getString("mobile", "")))
                .replace("<tallycalid>", URLEncoder.encode(sharedPrefs.getString("userId", "")))
                .replace("<apikey>", URLEncoder.encode(sharedPrefs.getString("ApiKey", "")))
                .replace("<category>", URLEncoder.encode(args.getString("category", "")))
                .replace("<catId>", URLEncoder.encode(args.getString("categoryid", "")));
        Log.e(TAG, "url  " + url);
        // Asynchronous: the view is returned at once and the list is filled when onPostExecute
        // runs.
        new LoadListTask().execute(url);
        return view;
    }

    /**
     * The adapter for the answer's rows: by default the leads that pick keeps.
     */
    protected RecyclerView.Adapter<?> adapterFor(JSONArray rows) throws JSONException {
        List<ModelClassTallyCallerWiseLeadData> leads = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ModelClassTallyCallerWiseLeadData lead = newLead();
            // optString gives "" for an absent key, so keep overrides can call String methods on
            // these fields without null checks.
            lead.name = row.optString("name");
            lead.mobile = row.optString("mobile");
            lead.category = row.optString("category");
            lead.leadState = row.optString("leadState");
            lead.scheduleDate = row.optString("scheduleDate");
            lead.createDate = row.optString("createDate");
            lead.assignDate = row.optString("assignDate");
            lead.callStatus = row.optString("callStatus");
            leads.add(lead);
        }
        // The adapter shows only what pick returns, in pick's order.
        return new LeadAdapter(pick(leads));
    }

    /**
     * A hook that lets a subclass have each row parsed into a subclass of the lead model.
     */
    protected ModelClassTallyCallerWiseLeadData newLead() {
        return new ModelClassTallyCallerWiseLeadData();
    }

    /**
     * The leads that the screen shows, in its order: those that keep accepts.
     */
    protected List<ModelClassTallyCallerWiseLeadData> pick(List<ModelClassTallyCallerWiseLeadData> leads) {
        List<ModelClassTallyCallerWiseLeadData> picked = new ArrayList<>();
        for (ModelClassTallyCallerWiseLeadData lead : leads) {
            if (keep(lead)) {
                picked.add(lead);
            }
        }
        return picked;
    }

    /**
     * The default keeps every lead.
     */
    protected boolean keep(ModelClassTallyCallerWiseLeadData lead) {
        return true;
    }

    /**
     * Today as the leads' dates begin, "yyyy-MM-dd".
     */
    protected static String today() {
        // Uses the device's clock and default time zone. The Locale.US digits and zero padding let
        // a startsWith test match date strings that begin in the same yyyy-MM-dd form.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    class LoadListTask extends CustomHttpClient.GetTask {
        @Override
        protected void onPostExecute(String res) {
            Log.e(TAG, "response : " + res);
            try {
                // Any JSONException from parsing or from adapterFor is caught below, and the
                // previous adapter stays in place.
                recyclerView.setAdapter(adapterFor(new JSONArray(res)));
            } catch (JSONException e) {
                // Only JSONException is caught; other exceptions are not handled here.
                Toast.makeText(recyclerView.getContext(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These screens set no toolbar.
     */
    @Override
    public void setToolbarForFragment() {
    }
}
