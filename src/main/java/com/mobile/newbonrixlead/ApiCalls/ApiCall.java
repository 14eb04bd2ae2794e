package com.mobile.newbonrixlead.ApiCalls;

import android.content.Context;

/**
 * One per process: holds the application context for the parts that talk to the lead server.
 */
public class ApiCall {
    private static ApiCall instance;
    private final Context context;

    private ApiCall(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ApiCall getInstance(Context context) {
        if (instance == null) {
            instance = new ApiCall(context);
        }
        return instance;
    }
}
