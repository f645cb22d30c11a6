package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;

/**
 * Resource shorthand. The context-less methods use the app context given to init(Context).
 */
public class ResUtil {
    private static Context sContext;

    public static void init(Context context) {
        // The application context, so the static field does not hold an activity.
        sContext = context.getApplicationContext();
    }

    public static Resources getResources() {
        // The context-less methods throw NullPointerException until init has run.
        return sContext.getResources();
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }

    /**
     * Formats the string resource with the arguments and parses the result as HTML.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(Context context, @StringRes int resId, Object... formatArgs) {
        // The arguments are formatted in before parsing, so any markup inside them is parsed as
        // well.
        return Html.fromHtml(context.getString(resId, formatArgs));
    }
}
