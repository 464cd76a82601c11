package com.gallafen.base.libbase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the device and the screens write them.
 */
public class DateUtils {

    /**
     * Formats the time ms (milliseconds) with pattern, e.g. "yyyy/MM/dd HH:mm:ss".
     */
    public static String getTime(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /**
     * Reads a device file time "yyyy/MM/dd HH:mm:ss" as milliseconds; 0 when it can't be read.
     */
    public static long stringChangeLongtime(String time) {
        return getDateToTime(time, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * A file name (without suffix) from the current time, e.g. "20240131_235959_123".
     */
    public static String getCurrentMp4Name() {
        return getTime(System.currentTimeMillis(), "yyyyMMdd_HHmmss_SSS");
    }

    /**
     * Reads date written with pattern as milliseconds; 0 when it can't be read.
     */
    public static long getDateToTime(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A duration in milliseconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String stringForTime(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reads a duration "mm:ss" or "h:mm:ss" (as a Chronometer shows it) as seconds; 0 when it
     * can't be read.
     */
    public static int getSec(String time) {
        int seconds = 0;
        try {
            for (String part : time.split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return seconds;
    }
}
