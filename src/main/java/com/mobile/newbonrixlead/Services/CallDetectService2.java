/*
 * Shows the same kind of floating call card for a number and name from the start intent, pinned
 * near the top of the screen with no drag handling. Each start removes the previous card, inflates
 * a new one and adds it to the window manager before wiring its buttons. Each action button opens
 * an activity or helper for the number and then stops the service; the close icon only stops it,
 * and onDestroy removes the card. The view and mWindowManager fields carry the card from one start
 * to the next and to onDestroy.
 */
package com.mobile.newbonrixlead.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.newbonrixlead.Activity.AddLeadActivity;
import com.mobile.newbonrixlead.Activity.DetailActivity;
import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Utils;

import java.util.ArrayList;

public class CallDetectService2 extends Service{
    private String TAG = "CallDetectService2";
    String getNumber, getName;
    GestureDetector gestureDetector;
    Context context;
    private WindowManager windowManager;
    WindowManager windowManager2;
    private View view;

    ArrayList<String> categoryIDArrayList;
    ArrayList<String> categoryArrayList;
    private String res_code;
    private String data;

    private Button btn_addleaddialog_submit, btn_addlead_cancel;
    ImageView copy_ImageView;

    private EditText et_addleaddialog_fname, et_addleaddialog_lname, et_addleaddialog_company, et_addleaddialog_number, et_addleaddialog_date, et_addleaddialog_email, et_addleaddialog_url, et_addleaddialog_country, et_addleaddialog_city, et_addleaddialog_state;
    private Spinner sp_addleaddialog_category;
    private String userId;
    private String ApiKey;
    private String usernm;
    SharedPreferences sharedPrefs;
    private String addlead_url, category_url;

    /**
     * Assigned on each start just before the card is added, so a later start or onDestroy that
     * finds view set uses the manager from an earlier start.
     */
    private WindowManager mWindowManager;
    WindowManager.LayoutParams params;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand  ");
        getNumber = intent.getStringExtra("cnt_number");
        getName = intent.getStringExtra("cnt_name");
        Log.e(TAG, "getNumber  " + getNumber);
        Log.e(TAG, "getName  " + getName);

        // A new call replaces the overlay of the one before, which onDestroy would no longer reach.
        if (view != null) {
            mWindowManager.removeView(view);
        }
        view = LayoutInflater.from(this).inflate(R.layout.dialog, null);


        WindowManager.LayoutParams params;
        int windowType;
        // Before Android O the older TYPE_PHONE is used; from O, windows over other apps must use
        // TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // view centered horizontally at the top of the screen
        params.gravity  = Gravity.TOP | Gravity.CENTER;
        params.x        = 0;
        // With TOP gravity, y counts down from the top edge, so the card sits 100 pixels below it.
        params.y        = 100;

        //Add view to window manager
        mWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        // The card is on screen before its buttons are wired. The listeners set below still take
        // effect, because clicks are delivered later on the main thread, after this method
        // returns.
        mWindowManager.addView(view, params);



        final ImageView dismissDialogIv = view.findViewById(R.id.close_dialog_iv);
        view.findViewById(R.id.dialog_root_view);
        view.findViewById(R.id.service_user_iv);
        final TextView callBtnTv = view.findViewById(R.id.service_make_call_btn_tv);
        final TextView addlead = view.findViewById(R.id.service_block_btn_tv);
        final TextView smsBtnTv = view.findViewById(R.id.service_send_sms_btn_tv);
        final TextView addEditCnt = view.findViewById(R.id.service_add_contact_btn_tv);
        final TextView viewDetailBtn = view.findViewById(R.id.service_dialog_view_btn_tv);
        final TextView callerNameTv = view.findViewById(R.id.service_dialog_contact_name_tv);
        view.findViewById(R.id.service_call_type_name_tv);

        // When the start intent has no cnt_name, the card reads "Unknown()", and that text is what
        // the add-lead and contact buttons pass on.
        if (getName == null) {
            callerNameTv.setText("Unknown()");
        } else {
            callerNameTv.setText(getName);
        }

        addlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // stopSelf only requests the stop, and onDestroy follows later. The intent below
                // is still built and started, with the name read from the card.
                CallDetectService2.this.stopSelf();

                Intent intent = new Intent(getApplicationContext(), AddLeadActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.e(TAG, "mobile  "+getNumber);
                intent.putExtra("mobile", getNumber);
                intent.putExtra("name", callerNameTv.getText().toString());
                startActivity(intent);
            }
        });

        callBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.makeCall(getNumber, getApplicationContext());
                CallDetectService2.this.stopSelf();
            }
        });
        smsBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.sendSMS(getNumber, getApplicationContext());
                CallDetectService2.this.stopSelf();
            }
        });

        addEditCnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK, since there is
                // no calling activity task to join.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                i.putExtra(ContactsContract.Intents.Insert.PHONE, getNumber);
                i.putExtra(ContactsContract.Intents.Insert.NAME, callerNameTv.getText().toString());
                startActivity(i);
                CallDetectService2.this.stopSelf();
            }
        });

        viewDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only this button passes the number through Utils.removeCountryCode; the other
                // buttons use the number exactly as received.
                intent.putExtra("number", Utils.removeCountryCode(getNumber));
                startActivity(intent);
                CallDetectService2.this.stopSelf();
            }
        });


        dismissDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDetectService2.this.stopSelf();
            }
        });


        // A killed process does not bring the service back, so the card only reappears on a new
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate  ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the card added by the most recent start; each button's stopSelf ends up here.
        if (view != null) {
            mWindowManager.removeView(view);
        }
    }


}
