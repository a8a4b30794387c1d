/*
 * Tells whether the stored day mark is today, and moves the mark to now when it is not.
 */
package com.fenrora.cellar.session;

import com.fenrora.cellar.api.AppPrefs;

import java.text.SimpleDateFormat;

public class SameDayChecker {


    public static boolean isSameDay() {

        boolean ret = true;
        // With no save_time stored, 0 formats as the epoch date, so the first call returns false
        // and stores the current time.
        long savedTime = AppPrefs.getLong("save_time", 0l);
        // 保存的时间与当前时间不在同一天时，记录当前时间并返回 false
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String savedDateStr = fmt.format(savedTime);
        String currentDateStr = fmt.format(currentTime);
        // Compares calendar dates in the default time zone: 23:59 one day and 00:01 the next give
        // different strings and return false, while a second call later the same day returns true.
        if (!savedDateStr.equals(currentDateStr)) {
            ret = false;
            AppPrefs.putLong("save_time", currentTime);
        }

         return ret;

    }


}
