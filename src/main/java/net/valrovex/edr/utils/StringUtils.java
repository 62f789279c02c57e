package net.valrovex.edr.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness, time formatting, phone numbers, URL encoding.
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Timestamps below this are taken as seconds, the others as milliseconds. 1e11 seconds lies
     * thousands of years ahead, and 1e11 milliseconds lies in 1973.
     */
    private static final long SECONDS_LIMIT = 100_000_000_000L;

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Formats a timestamp given in seconds or in milliseconds (told apart by size).
     * Patterns: 1 "yyyy-MM-dd HH:mm", 2 "yyyy-MM-dd", 3 "yyyy年MM月dd日", 4 "HH:mm",
     * 5 "dd" (two-digit day), 6 "yyyy-MM", anything else "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime(long time, int pattern) {
        long millis = Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time;
        String format;
        switch (pattern) {
            case 1:
                format = "yyyy-MM-dd HH:mm";
                break;
            case 2:
                format = "yyyy-MM-dd";
                break;
            case 3:
                format = "yyyy年MM月dd日";
                break;
            case 4:
                format = "HH:mm";
                break;
            case 5:
                format = "dd";
                break;
            case 6:
                format = "yyyy-MM";
                break;
            default:
                format = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Seconds since the epoch for a date; 0 for null.
     */
    public static int getSecondTimestamp(Date date) {
        return TimeUtils.getSecondTimestamp(date);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean judgePhoneNums(String phoneNums) {
        return phoneNums != null && PHONE.matcher(phoneNums.trim()).matches();
    }

    /**
     * URL-encodes text as UTF-8; null stays null.
     */
    public static String utf8Encode(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("UTF-8 is always supported", e);
        }
    }
}
