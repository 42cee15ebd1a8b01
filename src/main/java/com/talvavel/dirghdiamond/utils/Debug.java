/*
 * Wraps android.util.Log at five levels. Every call is gated by DEBUG, and the tag "unknown" is
 * used when the given tag is null or empty.
 */
package com.talvavel.dirghdiamond.utils;

import android.util.Log;

import org.apache.commons.lang3.StringUtils;

public class Debug {

    /**
     * Because this is true, every call logs; setting it to false silences all five methods.
     */
    public static final boolean DEBUG = true;

    public static void e(String t, String m) {
        if (DEBUG) {
            // StringUtils.isEmpty treats both null and "" as empty.
            Log.e(StringUtils.isEmpty(t) ? "unknown" : t, m);
        }
    }

    public static void i(String t, String m) {
        if (DEBUG) {
            Log.i(StringUtils.isEmpty(t) ? "unknown" : t, m);
        }
    }

    public static void w(String t, String m) {
        if (DEBUG) {
            Log.w(StringUtils.isEmpty(t) ? "unknown" : t, m);
        }
    }

    public static void d(String t, String m) {
        if (DEBUG) {
            Log.d(StringUtils.isEmpty(t) ? "unknown" : t, m);
        }
    }

    public static void v(String t, String m) {
        if (DEBUG) {
            Log.v(StringUtils.isEmpty(t) ? "unknown" : t, m);
        }
    }
}
