package com.weldemex.kuozhi.commonlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The moment (milliseconds since the epoch) written in the given pattern.
     */
    public static String getTime(String format, long millis) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }
}
