package com.brivino;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application (named in the manifest); it keeps the application context for the support
 * client, which needs it before any screen is open.
 */
public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
