/*
 * Acts on a phone state broadcast only while a call is ringing and an incoming number is present,
 * and starts CallDetectService2 with the raw number as cnt_number. If the profile store has that
 * number, the stored first and last name, joined by a space, go in as cnt_name; otherwise no name
 * extra is set.
 */
package com.mobile.newbonrixlead.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.mobile.newbonrixlead.Database.DBOperation.CurdOnProfile;
import com.mobile.newbonrixlead.ModelClass.ModelProfile;
import com.mobile.newbonrixlead.Utility.Utils;

/**
 * Shows the call overlay when the phone rings, with the caller's stored name where the profile
 * store knows the number.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (number == null || !TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            return;
        }
        Intent service = new Intent(context, CallDetectService2.class);
        service.putExtra("cnt_number", number);
        CurdOnProfile curdOnProfile = new CurdOnProfile(context);
        // The lookup key drops everything but the last ten digits, so "+91 90000 00011" is
        // searched as "9000000011", while cnt_number keeps the raw text.
        String national = Utils.removeCountryCode(number);
        if (curdOnProfile.isProfileAvailable(national)) {
            ModelProfile profile = curdOnProfile.getProfileFromNumber(national);
            service.putExtra("cnt_name", profile.getFirstName() + " " + profile.getLastName());
        }
        context.startService(service);
    }
}
