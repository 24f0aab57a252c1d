package com.calverel.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * @param seconds server time, in seconds since the epoch
     */
    public static String formatDateTime(long seconds, String pattern) {
        // Converts seconds to the milliseconds Date needs, e.g. 1 gives 1000. Locale.CHINA keeps
        // the output the same on any device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
