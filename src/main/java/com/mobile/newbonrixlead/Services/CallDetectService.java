/*
 * Puts a floating call card over other apps for a phone number and contact name passed in the
 * start intent. Each start reads the stored user data, replaces any earlier card, wires its
 * buttons and adds the card to the window manager, where the user can drag it. Each action button
 * opens an activity or a helper for the number and then calls stopSelf; the close icon only stops.
 * onDestroy then removes the card, so the view field links showing it to removing it. blur is a
 * separate RenderScript helper for bitmaps.
 */
package com.mobile.newbonrixlead.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.mobile.newbonrixlead.Activity.AddLeadActivity;
import com.mobile.newbonrixlead.Activity.DetailActivity;
import com.mobile.newbonrixlead.ApiCalls.ApiCall;
import com.mobile.newbonrixlead.Database.SQLiteController;
import com.mobile.newbonrixlead.R;
import com.mobile.newbonrixlead.Utility.Utils;

import java.util.ArrayList;

public class CallDetectService extends Service implements View.OnTouchListener {
    private String TAG = "CallDetectService";
    String getNumber,getName;
    GestureDetector gestureDetector;
    Context context;
    private WindowManager windowManager;
    /**
     * Shared by onStartCommand and onDestroy; onDestroy removes whichever card the last start
     * added.
     */
    private View view;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25, so this is the strongest blur it
     * allows.
     */
    private static final float BLUR_RADIUS = 25f;
    ArrayList<String> categoryIDArrayList;
    ArrayList<String> categoryArrayList;
    private String res_code;
    private String data;
    private Button btn_addleaddialog_submit, btn_addlead_cancel;
    private EditText et_addleaddialog_fname, et_addleaddialog_lname, et_addleaddialog_company, et_addleaddialog_number, et_addleaddialog_date, et_addleaddialog_email, et_addleaddialog_url, et_addleaddialog_country, et_addleaddialog_city, et_addleaddialog_state;
    private Spinner sp_addleaddialog_category;
    private SQLiteController sqLiteController;
    private String userId;
    private String ApiKey;
    private String usernm;
    SharedPreferences sharedPrefs;
    private ApiCall apiCall;
    private String addlead_url, category_url;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "In CallDetectService");
        sharedPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        userId = sharedPrefs.getString("userId", "");
        usernm = sharedPrefs.getString("mobile", "");
        ApiKey = sharedPrefs.getString("ApiKey", "");
        sqLiteController = new SQLiteController(this);
        apiCall = ApiCall.getInstance(getApplicationContext());
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        getNumber = intent.getStringExtra("cnt_number");
        getName = intent.getStringExtra("cnt_name");
        Log.e(TAG,"getName---->"+ getName);
        Log.e(TAG,"getNumber---->"+ getNumber);
        // A new call replaces the overlay of the one before, which onDestroy would no longer reach.
        if (view != null) {
            windowManager.removeView(view);
        }
        view = View.inflate(getApplicationContext(), R.layout.dialog, null);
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

        // A missing cnt_name extra shows the label "Unknown()", and the add-lead and contact
        // buttons then pass that label on as the name.
        if (getName == null) {
            callerNameTv.setText("Unknown()");
        } else {
            callerNameTv.setText(getName);
        }

        addlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // stopSelf only asks the system to stop the service; onDestroy runs later on the
                // main thread, so the rest of this handler still runs and can still read
                // callerNameTv.
                CallDetectService.this.stopSelf();


                Intent intent = new Intent(getApplicationContext(), AddLeadActivity.class);
                // A service has no activity task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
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
                Utils.makeCall(getNumber,getApplicationContext());
                CallDetectService.this.stopSelf();
            }
        });
        smsBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sendSMS(getNumber,getApplicationContext());
                CallDetectService.this.stopSelf();
            }
        });

        addEditCnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen for inserting or editing a contact, prefilled with the
                // number and the name shown on the card.
                final Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                i.putExtra(ContactsContract.Intents.Insert.PHONE, getNumber);
                i.putExtra(ContactsContract.Intents.Insert.NAME,callerNameTv.getText().toString());
                startActivity(i);
                CallDetectService.this.stopSelf();
            }
        });

        viewDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CallDetectService.this, DetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.e(TAG,"number==>"+getNumber);
                intent.putExtra("number",getNumber);
                startActivity(intent);
                CallDetectService.this.stopSelf();
            }
        });

        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath and lets touches outside
        // the card pass through to it; TRANSLUCENT lets transparent parts of the layout show what
        // lies behind.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.CENTER;
        // This value is the type addView receives: from Android O an overlay over other apps must be
        // TYPE_APPLICATION_OVERLAY, and TYPE_TOAST is refused there.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        // With CENTER gravity, x and y are offsets from the screen centre, so the card starts 100
        // pixels below it.
        params.x = 0;
        params.y = 100;
        // Lets the overlay be dragged around the screen
        view.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN records where the card and the finger start, and must return true for the
                // later MOVE events to arrive. Each MOVE adds the finger's travel to that start: a
                // card at (0, 100) touched at raw (300, 500) and moved to (340, 450) goes to (40,
                // 50). Raw screen coordinates are used because the view moves under the finger.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(view, params);
                        return true;
                }
                return false;
            }
        });
        dismissDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDetectService.this.stopSelf();
            }
        });
        // A TYPE_APPLICATION_OVERLAY window can only be added when the app holds the
        // SYSTEM_ALERT_WINDOW permission.
        windowManager.addView(view, params);
        // If the process is killed, the system does not restart the service, so the card stays
        // gone until a new start with fresh extras.
        return START_NOT_STICKY;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached after stopSelf from any button; it takes down the card the last start added.
        if (view != null) {
            windowManager.removeView(view);
        }
    }


    /**
     * Runs a Gaussian blur of radius BLUR_RADIUS from image into outputBitmap and returns
     * outputBitmap; a null image returns null. Element.U8_4 describes four 8-bit channels per
     * pixel, the layout of ARGB_8888 bitmaps.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blur(Bitmap image) {
        if (null == image) return null;
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        RenderScript renderScript = RenderScript.create(this);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        return outputBitmap;
    }

    /**
     * Returns false, leaving every event unconsumed; the card's dragging is handled by the
     * listener set on it in onStartCommand.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
