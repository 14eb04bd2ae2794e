/*
 * Shows the stored contact profile for the "number" extra after refreshing it from the server.
 * onCreate builds the contact-details URL from the saved key, the saved mobile number and the
 * requested number, then starts a DetailTask. The task parses the JSON answer into a ModelProfile
 * and stores it in CurdOnProfile: it updates the row if one with that profileId exists, and
 * inserts one otherwise. The task then reads the profile back by number and displays it. A failed
 * parse skips only the storing step; the read-back and display still run.
 */
package com.mobile.newbonrixlead.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.newbonrixlead.Database.DBOperation.CurdOnProfile;
import com.mobile.newbonrixlead.ModelClass.ModelProfile;
import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Constants;
import com.mobile.newbonrixlead.Utility.CustomHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The contact details of the "number" extra: fetched from the server, kept in the profile store,
 * and shown from the store, so a stored profile still shows when the fetch fails.
 */
public class DetailActivity extends AppCompatActivity {
    /**
     * Used both as the <mobno> value in the request and as the key for the lookup in the local
     * store.
     */
    private String number;
    private CurdOnProfile curdOnProfile;
    private TextView tv_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        SharedPreferences sharedPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        Constants.setBaseUrl(this, sharedPrefs.getString("mainurl", ""));
        number = getIntent().getStringExtra("number");
        curdOnProfile = new CurdOnProfile(this);
        tv_detail = findViewById(R.id.tv_detail);
        new DetailTask().execute(Constants.BASE_URL + Constants.contact_details_url
                .replace("<apikey>", URLEncoder.encode(sharedPrefs.getString("ApiKey", "")))
                .replace("<username>", URLEncoder.encode(sharedPrefs.getString("mobile", "")))
                .replace("<mobno>", URLEncoder.encode(number)));
    }

    class DetailTask extends CustomHttpClient.GetTask {
        @Override
        protected void onPostExecute(String res) {
            try {
                JSONObject jo = new JSONObject(res);
                ModelProfile profile = new ModelProfile();
                // Read with getString, so an answer without "profileId" throws and nothing is
                // stored. The other fields use optString and become "" when absent.
                profile.setProfileId(jo.getString("profileId"));
                profile.setFirstName(jo.optString("firstName"));
                profile.setLastName(jo.optString("lastName"));
                profile.setMobile(jo.optString("mobile"));
                profile.setStreet(jo.optString("street"));
                profile.setCity(jo.optString("city"));
                profile.setZipCode(jo.optString("zipCode"));
                profile.setState(jo.optString("state"));
                profile.setCountry(jo.optString("country"));
                profile.setEmailId(jo.optString("emailId"));
                profile.setWebSite(jo.optString("webSite"));
                profile.setImageUrl(jo.optString("imageUrl"));
                // Upsert keyed on profileId: fetching the same contact twice updates its row
                // rather than adding a second one.
                if (curdOnProfile.isProfileExists(profile.getProfileId())) {
                    curdOnProfile.updateProfileDetails(profile);
                } else {
                    curdOnProfile.insertProfileDetails(profile);
                }
            } catch (Exception e) {
                // The store is left as it was, and the code below shows the profile saved by an
                // earlier fetch, if there is one.
                e.printStackTrace();
            }
            // Looked up by the requested number, not by the fetched profileId, so what is shown is
            // whatever the store holds for that number.
            ModelProfile stored = curdOnProfile.getProfileFromNumber(number);
            // A null mobile from the store is treated as "no profile stored".
            if (stored.getMobile() == null) {
                tv_detail.setText("No details for " + number);
            } else {
                // Lines in order: full name, mobile, email, website, street, city with zip code,
                // state, country.
                tv_detail.setText(stored.getFirstName() + " " + stored.getLastName() + "\n" + stored.getMobile()
                        + "\n" + stored.getEmailId() + "\n" + stored.getWebSite() + "\n" + stored.getStreet()
                        + "\n" + stored.getCity() + " " + stored.getZipCode() + "\n" + stored.getState()
                        + "\n" + stored.getCountry());
            }
        }
    }
}
