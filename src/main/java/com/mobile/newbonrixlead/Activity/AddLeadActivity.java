/*
 * Shows a form for adding a lead and fills its category spinner from the server. onCreate reads
 * the server URL, user id, mobile number and key from "MyPref", prefills the name and number from
 * the intent, and starts a FormTask in load mode that fills the two category lists and the
 * spinner. submit joins the fields with the selected category's id and sends them through a
 * FormTask in submit mode. That task closes the screen once the answer contains "SUCCESS". The
 * spinner's positions index both category lists, so the lists must stay the same length and in the
 * same order.
 */
package com.mobile.newbonrixlead.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Constants;
import com.mobile.newbonrixlead.Utility.CustomHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The add-lead form, prefilled from the "mobile" and "name" extras. Submit sends the values to
 * addLead_url joined by commas.
 */
public class AddLeadActivity extends AppCompatActivity {
    /**
     * Parallel to categoryArrayList: entry i is the id of the category shown at spinner position
     * i. Only the load task adds to either list, and submit looks up the id by position here.
     */
    private final ArrayList<String> categoryIDArrayList = new ArrayList<>();
    private final ArrayList<String> categoryArrayList = new ArrayList<>();
    private EditText et_addleaddialog_fname, et_addleaddialog_lname, et_addleaddialog_company, et_addleaddialog_number, et_addleaddialog_date, et_addleaddialog_email, et_addleaddialog_url, et_addleaddialog_country, et_addleaddialog_city, et_addleaddialog_state;
    private Spinner sp_addleaddialog_category;
    /**
     * Read from "MyPref" in onCreate; a missing key gives "", which is then sent in the URLs as
     * is.
     */
    private String userId, usernm, ApiKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lead);
        SharedPreferences sharedPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Must run before any URL below is built, because each one starts with Constants.BASE_URL.
        Constants.setBaseUrl(this, sharedPrefs.getString("mainurl", ""));
        userId = sharedPrefs.getString("userId", "");
        usernm = sharedPrefs.getString("mobile", "");
        ApiKey = sharedPrefs.getString("ApiKey", "");
        et_addleaddialog_fname = findViewById(R.id.et_addleaddialog_fname);
        et_addleaddialog_lname = findViewById(R.id.et_addleaddialog_lname);
        et_addleaddialog_company = findViewById(R.id.et_addleaddialog_company);
        et_addleaddialog_number = findViewById(R.id.et_addleaddialog_number);
        et_addleaddialog_date = findViewById(R.id.et_addleaddialog_date);
        et_addleaddialog_email = findViewById(R.id.et_addleaddialog_email);
        et_addleaddialog_url = findViewById(R.id.et_addleaddialog_url);
        et_addleaddialog_country = findViewById(R.id.et_addleaddialog_country);
        et_addleaddialog_city = findViewById(R.id.et_addleaddialog_city);
        et_addleaddialog_state = findViewById(R.id.et_addleaddialog_state);
        sp_addleaddialog_category = findViewById(R.id.sp_addleaddialog_category);

        // "Jane Doe" fills first name "Jane" and last name "Doe".
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            // The limit of 2 keeps everything after the first space as the last name, so "Mary Ann
            // Lee" gives "Mary" and "Ann Lee". A name with no space gives one part and an empty
            // last name.
            String[] parts = name.trim().split(" ", 2);
            et_addleaddialog_fname.setText(parts[0]);
            et_addleaddialog_lname.setText(parts.length > 1 ? parts[1] : "");
        }
        et_addleaddialog_number.setText(getIntent().getStringExtra("mobile"));

        findViewById(R.id.btn_addlead_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_addleaddialog_submit).setOnClickListener(v -> submit());
        // Load mode. Each placeholder is replaced with the URL-encoded preference value.
        new FormTask(false).execute(Constants.BASE_URL + Constants.getCategory_URL
                .replace("<username>", URLEncoder.encode(usernm))
                .replace("<apikey>", URLEncoder.encode(ApiKey)));
    }

    private void submit() {
        // This is -1 (AdapterView.INVALID_POSITION) when nothing is selected, for example when no
        // categories loaded; the category field is then sent empty.
        int position = sp_addleaddialog_category.getSelectedItemPosition();
        // The Editable values are CharSequences, so String.join takes them directly. The result
        // has 11 comma-separated fields in this order: first name, last name, company, number,
        // date, email, url, country, city, state, category id.
        String data = String.join(",", et_addleaddialog_fname.getText(), et_addleaddialog_lname.getText(),
                et_addleaddialog_company.getText(), et_addleaddialog_number.getText(), et_addleaddialog_date.getText(),
                et_addleaddialog_email.getText(), et_addleaddialog_url.getText(), et_addleaddialog_country.getText(),
                et_addleaddialog_city.getText(), et_addleaddialog_state.getText(),
                position >= 0 ? categoryIDArrayList.get(position) : "");
        // The whole joined string is URL-encoded as the single <data> value.
        new FormTask(true).execute(Constants.BASE_URL + Constants.addLead_url
                .replace("<tallycalid>", URLEncoder.encode(userId))
                .replace("<apikey>", URLEncoder.encode(ApiKey))
                .replace("<data>", URLEncoder.encode(data)));
    }

    /**
     * Loads the categories, or with submit set sends the lead.
     */
    class FormTask extends CustomHttpClient.GetTask {
        /**
         * Chooses how onPostExecute reads the answer: a lead-add result when true, a category list
         * when false.
         */
        private final boolean submit;

        FormTask(boolean submit) {
            this.submit = submit;
        }

        @Override
        protected void onPostExecute(String res) {
            // Checked first in both modes, so an answer containing Constants.Invalid is never
            // parsed or treated as success.
            if (res.contains(Constants.Invalid)) {
                Toast.makeText(AddLeadActivity.this, "You must need to login", Toast.LENGTH_SHORT).show();
            } else if (submit) {
                // A substring test, so any answer containing "SUCCESS" counts as added.
                boolean added = res.contains("SUCCESS");
                Toast.makeText(AddLeadActivity.this, added ? "Lead added" : "Sorry!! Lead not added.", Toast.LENGTH_SHORT).show();
                if (added) {
                    // Only on success; on failure the form stays filled so the user can submit
                    // again.
                    finish();
                }
            } else {
                try {
                    // Expects a JSON array of objects, each with "categoryId" and "category".
                    JSONArray jsa = new JSONArray(res);
                    for (int i = 0; i < jsa.length(); i++) {
                        JSONObject jo = jsa.getJSONObject(i);
                        // Both values are read before either is added. A row missing a key throws
                        // before anything is added for it, which keeps the two lists the same
                        // length.
                        String categoryId = jo.getString("categoryId");
                        categoryArrayList.add(jo.getString("category"));
                        categoryIDArrayList.add(categoryId);
                    }
                } catch (Exception e) {
                    // Rows parsed before the failing one stay in the lists.
                    e.printStackTrace();
                }
                // Runs even after a parse failure, so the spinner shows whatever rows were read.
                sp_addleaddialog_category.setAdapter(new ArrayAdapter<>(AddLeadActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, categoryArrayList));
            }
        }
    }
}
