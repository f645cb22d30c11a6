package cn.ralvefen.imsdk.utils;

import android.util.Log;

/**
 * Log output of the IM module, through android.util.Log.
 */
public class TxLog {

    private static final String TAG = "TxIm";

    public static void w(String msg) {
        // Uses the module's shared tag; the overload below takes a caller's own tag.
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
