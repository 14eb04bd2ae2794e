/*
 * Shows a lead-count dashboard for the signed-in caller. onCreateView reads the user id, mobile
 * number and API key from the "MyPref" preferences, binds the text views, fills the dashboard URL
 * template with the encoded id and key, and starts GetDashboardDetails. That task fetches the
 * reply off the main thread. Back on the main thread, it either sends the user to LoginActivity or
 * writes six counts from the JSON reply into the views. A fresh request is sent each time the view
 * is created, so coming back to the screen refetches the counts.
 */
package com.mobile.newbonrixlead.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mobile.newbonrixlead.Activity.LoginActivity;
import com.mobile.newbonrixlead.ApiCalls.ApiCall;
import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Constants;
import com.mobile.newbonrixlead.Utility.CustomHttpClient;
import com.mobile.newbonrixlead.Utility.Utils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class DashboardFragment extends BaseFragment {
    private String TAG = "DashboardFragment";
    private ApiCall apiCall;
    private SharedPreferences sharedPrefs;
    private String usernm, userId,ApiKey;
    private TextView tv_total,tv_done,tv_pending,tv_open,tv_due,tv_close;
    private static String cnt_name;
    private String calllog_number;

    TextView user;
    public DashboardFragment() {
        // Required empty public constructor
    }
    /**
     * Puts text into the fragment's arguments under the "msg" key; Android keeps arguments when it
     * recreates the fragment.
     */
    public static DashboardFragment newInstance(String text) {
        DashboardFragment f = new DashboardFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView ");
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        Constants.position = 2;
        // Missing keys read as empty strings, so a user with nothing stored still triggers a
        // request, with both placeholders replaced by nothing.
        sharedPrefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        userId = sharedPrefs.getString("userId", "");
        usernm = sharedPrefs.getString("mobile", "");
        ApiKey = sharedPrefs.getString("ApiKey", "");
        apiCall = ApiCall.getInstance(getActivity());
        try {
            initComponent(view);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // The template carries the literal markers <tallycallerId> and <apikey>. URLEncoder turns
        // characters such as a space or $ into + or %24, so the replaceAll replacement never
        // contains group references; for example userId "12 3" goes in as "12+3".
        String parameter = Constants.BASE_URL + Constants.Dashboard_deatils_url;
        parameter = parameter.replaceAll("<tallycallerId>", URLEncoder.encode(userId));
        parameter = parameter.replaceAll("<apikey>", URLEncoder.encode(ApiKey));
        Log.e(TAG, "parameter   "+parameter);
        // AsyncTask runs doInBackground on a worker thread and hands its result to onPostExecute
        // on the main thread.
        new GetDashboardDetails().execute(parameter);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated ");
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart ");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume ");
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause ");
    }
    /**
     * Must run before GetDashboardDetails starts, because onPostExecute writes into the views
     * found here. The user label shows the stored mobile number.
     */
    private void initComponent(View view) throws PackageManager.NameNotFoundException {
        user = view.findViewById(R.id.user);
        tv_total = view.findViewById(R.id.tv_total);
        tv_done = view.findViewById(R.id.tv_done);
        tv_pending = view.findViewById(R.id.tv_pending);
        tv_open = view.findViewById(R.id.tv_open);
        tv_due = view.findViewById(R.id.tv_due);
        tv_close = view.findViewById(R.id.tv_close);
        user.setText(usernm);
    }
    /**
     * Its result is the raw response body, or null when the request threw.
     */
    public class GetDashboardDetails extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog opened here is closed on every path of onPostExecute before any
            // toast or navigation.
            Utils.showLoadingDialog(getActivity());
        }
        @Override
        protected String doInBackground(String... urls) {
            // If several URLs are passed, only the last response is kept. A failed request gives
            // null.
            String response = "";
            for (String url : urls) {
                try {
                    response = CustomHttpClient.executeHttpGet(url);
                } catch (Exception e) {
                    response = null;
                    e.printStackTrace();
                }
            }
            // With no URL passed, the empty string comes back; onPostExecute then fails to parse
            // it and shows blank counts.
            return response;
        }
        @Override
        protected void onPostExecute(String res) {
            Log.e(TAG, "response : " + res);
            // The user may have left the screen while the request ran: there is nothing to show
            // the answer in, nor an activity to leave.
            if (getActivity() == null) {
                Utils.hideLoadingDialog();
                return;
            }
            String total = "",pending="",done="",open="",close="",due="";
            // Null only comes from a request that threw, so this is reported as a network error
            // and the counts keep their previous text.
            if (res == null) {
                Utils.hideLoadingDialog();
                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            } else {
                Utils.hideLoadingDialog();
                // This is a substring match on the raw body, made before any JSON parsing, so the
                // marker anywhere in the reply ends the session: the login screen opens and the
                // host activity finishes.
                if (res.contains(Constants.Invalid)) {
                    Toast.makeText(getActivity(), "You must need to login", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    try {
                        // getString throws on a missing key and turns a number into text, so 42
                        // shows as "42". Keys read before a failure keep their values: if
                        // openLeadCount is absent, total, done and pending are shown, while open,
                        // close and due stay empty.
                        JSONObject jsonObject = new JSONObject(res);
                        total = jsonObject.getString("totalLeadCount");
                        done = jsonObject.getString("attendCount");
                        pending = jsonObject.getString("unLeadCount");
                        open = jsonObject.getString("openLeadCount");
                        close = jsonObject.getString("closeLeadCount");
                        due = jsonObject.getString("dueLeadCount");
                    } catch (Exception e) {
                        Log.e(TAG, "Exception : " + e);
                    }
                    // These run after a parse failure too, so any count that was not read is set
                    // to empty text rather than left at its earlier value.
                    tv_total.setText(total);
                    tv_done.setText(done);
                    tv_pending.setText(pending);
                    tv_open.setText(open);
                    tv_close.setText(close);
                    tv_due.setText(due);
                }
            }
        }
    }
    @Override
    public void setToolbarForFragment() {
    }
}
