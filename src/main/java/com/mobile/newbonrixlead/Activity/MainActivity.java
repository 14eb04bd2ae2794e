/*
 * Sets the server base URL saved in "MyPref" and shows HomeFragment in R.id.container the first
 * time the activity is created.
 */
package com.mobile.newbonrixlead.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.newbonrixlead.Fragment.HomeFragment;
import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Constants;

/**
 * The launcher: points the app at its server and shows the screens in R.id.container, starting
 * with HomeFragment.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, and reassigned on every onCreate so it refers to the current activity's menu icon.
     */
    public static ImageView iv_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Constants.setBaseUrl(this, getSharedPreferences("MyPref", MODE_PRIVATE).getString("mainurl", ""));
        iv_menu = findViewById(R.id.iv_menu);
        // Only on a fresh start. After recreation the fragment manager restores its own fragments,
        // and adding another here would put a second HomeFragment on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeFragment(), HomeFragment.class.getName())
                    .commit();
        }
    }
}
