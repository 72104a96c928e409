package com.ichaos.dm.networklib.utils;

import android.util.Log;

/**
 * Stand-in for the unserved com.ichaos.dm networklib: log helpers, written to android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
