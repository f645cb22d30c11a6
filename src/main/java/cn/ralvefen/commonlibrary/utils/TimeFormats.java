package cn.ralvefen.commonlibrary.utils;

import java.text.SimpleDateFormat;

/**
 * Shared date formats. SimpleDateFormat is not thread-safe: use these on the main thread only.
 */
public class TimeFormats {
    /**
     * Uses the device's default time zone and locale at class load.
     */
    public static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
