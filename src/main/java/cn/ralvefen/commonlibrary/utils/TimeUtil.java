package cn.ralvefen.commonlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * Formats a Unix time in seconds, given as text (e.g. "1510000000"), as yyyy-MM-dd HH:mm:ss.
     */
    public static String getUnixToTime(String unixSeconds) {
        // Throws NumberFormatException on null or non-numeric text. For example, "1510000000"
        // becomes 1510000000000 ms.
        long millis = Long.parseLong(unixSeconds) * 1000L;
        // A new formatter each call, so this may run off the main thread, unlike
        // TimeFormats.DATE_TIME.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
