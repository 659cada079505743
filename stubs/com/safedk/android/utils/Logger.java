package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for an ad SDK's logger, which no registry here serves: it logs. */
public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
