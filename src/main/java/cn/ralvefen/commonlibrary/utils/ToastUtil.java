package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * show: a new toast each call. showOne: one reused toast, so a new text replaces the one shown
 * instead of queueing behind it.
 */
public class ToastUtil {
    private static Toast sToast;

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showOne(Context context, String msg) {
        if (sToast == null) {
            // The application context, so the static toast does not keep an activity alive.
            sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Changes the text of the toast already on screen instead of queueing a new one.
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showOne(Context context, @StringRes int resId) {
        // The resource is resolved with the caller's context; the toast itself keeps the
        // application context.
        showOne(context, context.getString(resId));
    }
}
