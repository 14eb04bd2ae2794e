/*
 * Shows a menu of lead-list tiles, and each tap swaps the activity's container for the matching
 * list fragment after clearing a shared preference key. While the view is built, it reads the user
 * id and API key from the "MyPref" preferences and uses them to start three independent background
 * fetches. One fetch loads SMS templates into a static list that starts with a local "Custom"
 * entry. The other two rebuild the lead-state and success-state name lists held in Constants, each
 * headed by a fixed first entry. It also makes sure the recordings folder on external storage
 * exists and is writable.
 */
package com.mobile.newbonrixlead.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobile.newbonrixlead.Activity.MainActivity;
import com.mobile.newbonrixlead.ModelClass.SmsBean;
import com.mobile.newbonrixlead.NewFragment.AllLeadFragment;
import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Constants;
import com.mobile.newbonrixlead.Utility.CustomHttpClient;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllMyLeadsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tile views, bound by id in initComponents and given this fragment as click listener in
     * addComponent; they stay null until onCreateView has run.
     */
    private RelativeLayout CategoryWiseLead, TallyCallerWiseLead,linearAutoLead,linearreports,linearUnattendedLead,linearTodayLead,linearDuetodayLead,linearfaildeLead,linearTodayAssignLead,linearSchedualDateLead,linearCategoryWiseLeadautodial;
    SharedPreferences sharedPrefs;
    /**
     * Filled from "MyPref" in onCreateView; if a key is absent the value stays empty and the
     * placeholder in each request URL is replaced with nothing.
     */
    private String userId = "";
    private String usernm = "";
    private String ApiKey = "";
    private String TAG = "AllMyLeadsFragment";

    /**
     * Factory that stores the given text as the "msg" argument before the fragment is attached.
     */
    public static AllMyLeadsFragment newInstance(String text) {

        AllMyLeadsFragment f = new AllMyLeadsFragment();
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

        View view = inflater.inflate(R.layout.fragment_allmylead, container, false);
        Constants.position=3;
        // Restyles MainActivity's static menu icon, so that activity must already have assigned
        // iv_menu or this line throws.
        MainActivity.iv_menu.setBackgroundResource(R.drawable.settingblack);
        // initComponents must come before addComponent, which calls setOnClickListener on the
        // fields it binds.
        initComponents(view);
        addComponent();
        // Credentials are read before any URL is built, because every request below substitutes
        // userId and ApiKey into its placeholders.
        sharedPrefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        userId = sharedPrefs.getString("userId", "");
        usernm = sharedPrefs.getString("userid", "");
        ApiKey = sharedPrefs.getString("ApiKey", "");

        Log.e(TAG, "UserId: " + userId + "\nUser name: " + usernm);
        getSMSListmethod();

        makeOutputFile();

        // Both status fetches run in parallel with the template fetch; each refills its own shared
        // list in Constants.
        // No lead state is chosen here, so an empty id asks for the success states of all of them.
        String add_feedback_sucees_status_url = Constants.BASE_URL + Constants.add_feedback_sucees_status_url
                .replace("<tallycalid>", userId).replace("<apikey>", ApiKey).replace("<leadStatId>", "");
        System.out.println("Remark Sucees url ===> " + add_feedback_sucees_status_url);
        new JSONAsyncTaskSelectSuceesStatus().execute(add_feedback_sucees_status_url);

        // Unlike the template URL, these placeholders are replaced with the raw stored values, not
        // URL-encoded ones.
        String add_feedback_lead_status_url = Constants.BASE_URL + Constants.add_feedback_lead_status_url;
        add_feedback_lead_status_url = add_feedback_lead_status_url.replace("<tallycalid>", userId);
        add_feedback_lead_status_url = add_feedback_lead_status_url.replace("<apikey>", ApiKey);
        System.out.println("Remark Sucees url ===> " + add_feedback_lead_status_url);
        new JSONAsyncTaskSelectLeadStatus().execute(add_feedback_lead_status_url);
        return view;
    }

    private void initComponents(View view) {
        linearCategoryWiseLeadautodial = view.findViewById(R.id.linearCategoryWiseLeadautodial);
        CategoryWiseLead = view.findViewById(R.id.linearCategoryWiseLead);
        TallyCallerWiseLead = view.findViewById(R.id.linearTallyCallerWiseLead);
        linearAutoLead = view.findViewById(R.id.linearAutoLead);
        linearreports = view.findViewById(R.id.linearreportsLead);
        linearUnattendedLead = view.findViewById(R.id.linearUnattendedLead);
        linearTodayLead = view.findViewById(R.id.linearTodayLead);
        linearDuetodayLead = view.findViewById(R.id.linearDuetodayLead);
        linearfaildeLead = view.findViewById(R.id.linearfaildeLead);
        linearTodayAssignLead = view.findViewById(R.id.linearTodayAssignLead);
        linearSchedualDateLead = view.findViewById(R.id.linearSchedualDateLead);
    }

    private void addComponent() {
        CategoryWiseLead.setOnClickListener(this);
        TallyCallerWiseLead.setOnClickListener(this);
        linearAutoLead.setOnClickListener(this);
        linearreports.setOnClickListener(this);
        linearUnattendedLead.setOnClickListener(this);
        linearTodayLead.setOnClickListener(this);
        linearDuetodayLead.setOnClickListener(this);
        linearfaildeLead.setOnClickListener(this);
        linearTodayAssignLead.setOnClickListener(this);
        linearSchedualDateLead.setOnClickListener(this);
        linearCategoryWiseLeadautodial.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch clears Constants.PREF_KEY in the default preferences with commit(), which
        // writes synchronously, so the value is already empty when the new fragment reads it. The
        // separate if blocks act as a chain because each tile is a distinct view and v can equal
        // at most one of them.
        if (v == CategoryWiseLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new CategoryWiseLeadFragment(), R.id.container, CategoryWiseLeadFragment.class.getName());
        }
        if (v == linearCategoryWiseLeadautodial) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new CategoryWiseLeadFragmentAutoDial(), R.id.container, CategoryWiseLeadFragmentAutoDial.class.getName());
        }
        if (v == linearSchedualDateLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new SchedualWiseFragment(), R.id.container, SchedualWiseFragment.class.getName());
        }
        if (v == TallyCallerWiseLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new AllLeadFragment(), R.id.container, AllLeadFragment.class.getName());
        }
        if (v == linearAutoLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new AutoDialListFragment(), R.id.container, AutoDialListFragment.class.getName());
        }
        if (v == linearTodayLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new SchedualTodayLeadFragment(), R.id.container, SchedualTodayLeadFragment.class.getName());
        }
        if (v == linearUnattendedLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new UnattendedLeadFragment(), R.id.container, UnattendedLeadFragment.class.getName());
        }
        if (v == linearDuetodayLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new TodayGeneratedLeadFragment(), R.id.container, TodayGeneratedLeadFragment.class.getName());
        }
        if (v == linearfaildeLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new FailedCallLeadFragment(), R.id.container, FailedCallLeadFragment.class.getName());
        }
        if (v == linearTodayAssignLead) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor e1 = defaultPrefs.edit();
            e1.putString(Constants.PREF_KEY, "");
            e1.commit();
            replaceFragment(new TodayAssignLeadFragment(), R.id.container, TodayAssignLeadFragment.class.getName());
        }
    }

    /**
     * Builds the recordings path from the external storage root plus DEFAULT_STORAGE_LOCATION.
     * When the folder is missing it creates it and any missing parents. When the folder exists but
     * cannot be written, it only logs and shows a long toast. The catch handles exceptions thrown
     * by mkdirs, such as a SecurityException.
     */
    private void makeOutputFile() {
        File destDir = new File(Environment.getExternalStorageDirectory().toString() + Constants.DEFAULT_STORAGE_LOCATION);
        System.out.println("Location==== " + destDir);
        if (!destDir.exists()) {
            try {
                destDir.mkdirs();
            } catch (Exception e) {
                System.out.println("RecordService::makeOutputFile unable to create directory " + destDir + ": " + e.getMessage());
                Toast t = Toast.makeText(getActivity(), "CallRecorder was unable to create the directory " + destDir + " to store recordings: " + e, Toast.LENGTH_LONG);
                t.show();
            }
        } else if (!destDir.canWrite()) {
            System.out.println("RecordService::makeOutputFile does not have write permission for directory: " + destDir);
            Toast t = Toast.makeText(getActivity(), "CallRecorder does not have write permission for the directory directory " + destDir + " to store recordings", Toast.LENGTH_LONG);
            t.show();
        }
    }

    /**
     * Returns the entry names in the recordings folder, or an empty list when external storage is
     * not mounted or listing throws. It needs sharedPrefs, which is set in onCreateView. mkdir
     * creates only the last path level, so the folder is made only if its parent already exists.
     */
    private List<String> getAllAudioFiles() {

        final List<String> filelis = new ArrayList<String>();
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
                File newfoldmain = new File(extStorageDirectoryMain + Constants.DEFAULT_STORAGE_LOCATION);
                newfoldmain.mkdir();

                File f = new File(Environment.getExternalStorageDirectory().toString() + Constants.DEFAULT_STORAGE_LOCATION);
                // The filter only collects names; it rejects every entry
                f.list(new FilenameFilter() {

                    @Override
                    public boolean accept(File dir, String name) {

                        // Each visited name is appended and also overwrites "filenm" in MyPref.
                        // For entries listed as a.amr then b.amr, the result is [a.amr, b.amr] and
                        // "filenm" ends as b.amr.
                        filelis.add(name);

                        SharedPreferences.Editor edt = sharedPrefs.edit();
                        edt.putString("filenm", name);
                        edt.commit();
                        System.out.println("get audio file === " + name);
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filelis;
    }

    String selectedPath1 = "";

    private void getSMSListmethod() {
        String urlsms = Constants.BASE_URL + Constants.get_sms_template_url;
        // URL encoding turns "$" and "\" into %24 and %5C, so replaceAll, which treats both
        // specially in its replacement, inserts the encoded value literally.
        urlsms = urlsms.replaceAll("<tallycalid>", URLEncoder.encode(userId));
        urlsms = urlsms.replaceAll("<apikey>", URLEncoder.encode(ApiKey));

        // The list is static, so clearing it here resets it for every instance. The id-0 "Custom"
        // entry is added first, so downloaded templates always follow it at index 1 onward.
        smsbeanlist.clear();

        SmsBean sb1 = new SmsBean();
        sb1.setId(0);
        sb1.setTempName("Custom Title");
        sb1.setMessage("Custom Message");
        sb1.setStatus(false);
        smsbeanlist.add(sb1);

        new DownloadSmsTemplateTask().execute(urlsms);
        System.out.println("url get sms template ==" + urlsms);
    }

    /**
     * Fetches SMS templates off the main thread and appends them to smsbeanlist on the main
     * thread.
     */
    public class DownloadSmsTemplateTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {

            String response = "";
            // With several URLs only the last response is kept; a request that throws leaves ""
            // for that URL.
            for (String url : urls) {
                try {
                    response = CustomHttpClient.executeHttpGet(url);


                } catch (Exception e) {
                    response = "";
                    e.printStackTrace();

                }

            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                // An empty or non-array response makes this constructor throw, and the catch then
                // empties the whole list, including the custom entry.
                JSONArray jsa = new JSONArray(result);

                for (int i = 0; i < jsa.length(); i++) {

                    JSONObject jo = jsa.getJSONObject(i);
                    SmsBean sb = new SmsBean();

                    int sid = jo.getInt("id");

                    // Written on every iteration, so "sid" in the default preferences ends up
                    // holding the id of the last template parsed.
                    SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor edt = defaultPrefs.edit();
                    edt.putInt("sid", sid);
                    edt.commit();
                    String tempName = jo.getString("tempName");
                    String smsg = jo.getString("message");

                    sb.setId(sid);
                    sb.setTempName(tempName);
                    sb.setMessage(smsg);
                    sb.setStatus(false);

                    // If any element lacks "id", "tempName" or "message", the exception discards
                    // the templates already added here. For example, three templates with the
                    // third missing "message" leave the list empty.
                    smsbeanlist.add(sb);
                }


            } catch (Exception e) {
                e.printStackTrace();
                smsbeanlist.clear();

            }


        }
    }

    /**
     * Shared by all instances of this fragment; getSMSListmethod resets it and
     * DownloadSmsTemplateTask fills it.
     */
    private static List<SmsBean> smsbeanlist = new ArrayList<SmsBean>();

    /**
     * Rebuilds Constants.listLeadStateNames on the background thread, with Constants.leadstate as
     * its first item followed by each "State_Name" in the response. A response with two states
     * gives size 3.
     */
    class JSONAsyncTaskSelectLeadStatus extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                System.out.println("url===" + params[0]);
                // The list is cleared and seeded before the request, so on any failure it keeps
                // the seed plus whatever states were parsed before the error.
                Constants.listLeadStateNames.clear();
                Constants.listLeadStateNames.add(Constants.leadstate);

                String data = CustomHttpClient.executeHttpGet(params[0]);
                System.out.println("Line===>" + data);
                JSONArray jarray = new JSONArray(data);
                System.out.println("length is: " + jarray.length());
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jobject = jarray.getJSONObject(i);
                    String State_Name = jobject.getString("State_Name");
                    Constants.listLeadStateNames.add(State_Name);

                }
                return true;
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception, so the task reports true whether or not the fetch
            // succeeded; onPostExecute ignores the value and only logs the size.
            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("adapter size====> " + Constants.listLeadStateNames.size());

        }
    }

    /**
     * Same flow as JSONAsyncTaskSelectLeadStatus, but fills Constants.listChangeStatus, seeded
     * with Constants.successstate. The URL passes an empty lead state id.
     */
    class JSONAsyncTaskSelectSuceesStatus extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                System.out.println("url===" + params[0]);
                // Clearing before the request means readers of listChangeStatus see only the seed
                // entry until the states arrive, and keep only that on failure.
                Constants.listChangeStatus.clear();
                Constants.listChangeStatus.add(Constants.successstate);

                String data = CustomHttpClient.executeHttpGet(params[0]);
                System.out.println("Line===>" + data);
                JSONArray jarray = new JSONArray(data);
                System.out.println("length is: " + jarray.length());
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jobject = jarray.getJSONObject(i);
                    String State_Name = jobject.getString("State_Name");
                    Constants.listChangeStatus.add(State_Name);

                }
                return true;
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("adapter size====> " + Constants.listChangeStatus.size());

        }
    }



    /**
     * Left empty, so opening this screen does not change the toolbar.
     */
    @Override
    public void setToolbarForFragment() {

    }
    EditText edtcustomeprefix;
}
