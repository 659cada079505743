/*
 * Runs once at process start, before any activity. It stores itself for static access, opens the
 * private preferences file named after the package, then creates the shared billing manager.
 */
package com.homework.scan;

import android.app.Application;
import android.content.Context;

import hb.Preferences;

/**
 * The program's start: sets up the preferences and the billing manager before any screen runs.
 */
public class ScanApplication extends Application {
    public static ScanApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Preferences.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        ha.BillingManager.instance = new ha.BillingManager(this);
    }
}
