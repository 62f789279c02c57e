package net.valrovex.edr.utils;

import java.util.Date;

/**
 * Time conversions.
 */
public class TimeUtils {

    /**
     * Seconds since the epoch for a date; 0 for null.
     */
    public static int getSecondTimestamp(Date date) {
        if (date == null) {
            return 0;
        }
        return (int) (date.getTime() / 1000);
    }
}
