/*
 * Formats server timestamps given in seconds with any SimpleDateFormat pattern, in the device's
 * default time zone.
 */
package com.fenrora.cellar.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * seconds: a Unix time in seconds, as the server sends dates.
     */
    public static String format(long seconds, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; 60 seconds become
        // 60000 ms.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }
}
