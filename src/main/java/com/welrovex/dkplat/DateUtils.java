/*
 * Date helpers that use the default calendar and time zone. format uses US locale symbols for the
 * given pattern.
 */
package com.welrovex.dkplat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Today as yyyyMMdd, e.g. 20240131. */
    public static int getToday() {
        Calendar c = Calendar.getInstance();
        // MONTH is zero-based, hence the + 1. The multipliers place year, month and day in
        // separate decimal places.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }
}
