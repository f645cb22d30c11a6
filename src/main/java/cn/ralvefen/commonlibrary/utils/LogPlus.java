/*
 * Forwards each message to android.util.Log at debug, info, warn or error level, passing it
 * through String.valueOf so that a null message is logged as the text "null".
 */
package cn.ralvefen.commonlibrary.utils;

import android.util.Log;

/**
 * Logcat shorthand; calls without a tag use TAG.
 */
public class LogPlus {
    private static final String TAG = "LogPlus";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The only overload that takes the caller's tag in place of TAG.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Log.e adds the throwable's stack trace after the message.
     */
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
