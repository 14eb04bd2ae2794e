package com.mobile.newbonrixlead.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers shared by the screens and the call overlay.
 */
public class Utils {
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        hideLoadingDialog();
        loadingDialog = ProgressDialog.show(context, null, "Loading...", true);
    }

    public static void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Both intents may start from a service, so they open in a new task.
     */
    public static void makeCall(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSMS(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The national number: the last ten digits, so "+91 98765-43210" and "09876543210" both give
     * "9876543210". A number of ten digits or fewer keeps all its digits.
     */
    public static String removeCountryCode(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
