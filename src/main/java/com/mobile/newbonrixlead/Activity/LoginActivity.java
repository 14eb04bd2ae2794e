/*
 * Sends the typed mobile number and password to the server's loginAPI. On a good answer it saves
 * the returned user id and key, plus the typed mobile number, to "MyPref", then opens MainActivity
 * in place of this screen. An answer containing Constants.Invalid shows a wrong-credentials
 * message. An answer that cannot be parsed, or that lacks a field, shows a network error and saves
 * nothing.
 */
package com.mobile.newbonrixlead.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Constants;
import com.mobile.newbonrixlead.Utility.CustomHttpClient;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Signs the caller in with mobile number and password, keeps "userId", "mobile" and "ApiKey" in
 * "MyPref", and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Kept as a field because LoginTask writes the login result to it.
     */
    private SharedPreferences sharedPrefs;
    private EditText et_mobile, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        Constants.setBaseUrl(this, sharedPrefs.getString("mainurl", ""));
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);
        // Each tap starts a new task. The mobile number and password are URL-encoded into the
        // query string.
        findViewById(R.id.btn_login).setOnClickListener(v -> new LoginTask().execute(Constants.BASE_URL
                + "/loginAPI?mobileno=" + URLEncoder.encode(et_mobile.getText().toString())
                + "&password=" + URLEncoder.encode(et_password.getText().toString())));
    }

    class LoginTask extends CustomHttpClient.GetTask {
        @Override
        protected void onPostExecute(String res) {
            // Checked before parsing, so a rejected login is reported as wrong credentials rather
            // than a network error.
            if (res.contains(Constants.Invalid)) {
                Toast.makeText(LoginActivity.this, "Invalid mobile number or password", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(res);
                // Both getString calls run before commit, so if "userId" or "ApiKey" is missing
                // nothing is written. The stored "mobile" is the number the user typed, not a
                // value taken from the answer.
                sharedPrefs.edit()
                        .putString("userId", jsonObject.getString("userId"))
                        .putString("mobile", et_mobile.getText().toString())
                        .putString("ApiKey", jsonObject.getString("ApiKey"))
                        .commit();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Removes the login screen, so Back from MainActivity does not return to it.
                finish();
            } catch (Exception e) {
                Toast.makeText(LoginActivity.this, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
