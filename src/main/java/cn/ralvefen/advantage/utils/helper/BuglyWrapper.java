/*
 * Starts Bugly crash reporting with a fixed app id and immediate upload; ENABLE is a public switch
 * that this class itself never reads.
 */
package cn.ralvefen.advantage.utils.helper;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyWrapper {

    private static final String APP_ID = "YOUR_BUGLY_APP_ID";
    private static final boolean UPLOAD_IMMEDIATELY = true;
    public static final boolean ENABLE = true;

    public static void initCrashReport(Context context) {
        CrashReport.initCrashReport(context, APP_ID, UPLOAD_IMMEDIATELY);
    }
}
