/*
 * Reads the display width and height, in pixels, from the DisplayMetrics of the given context's
 * resources. Both methods are static and keep no state.
 */
package cn.ralvefen.advantage.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the device display in pixels.
 */
public class DeviceDimensionsHelper {

    public static int getDisplayWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
