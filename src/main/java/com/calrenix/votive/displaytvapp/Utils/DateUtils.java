package com.calrenix.votive.displaytvapp.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. The server gives its dates and times in GMT, so every value here is read and
 * written in GMT unless a time zone is named.
 */
public class DateUtils {

    private static final String GMT = "GMT";
    private static final String FULL_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat getFormat(String aPattern, String aTimeZone) {
        SimpleDateFormat format = new SimpleDateFormat(aPattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(aTimeZone));
        return format;
    }

    // current time as "yyyy-MM-dd HH:mm:ss" in GMT
    public static String getGMTDate() {
        return getDateStr(Calendar.getInstance(TimeZone.getTimeZone(GMT)), FULL_DATE_PATTERN, GMT);
    }

    // formats in the calendar's own time zone
    public static String getDateStr(Calendar aCalendar, String aPattern) {
        return getDateStr(aCalendar, aPattern, aCalendar.getTimeZone().getID());
    }

    public static String getDateStr(Calendar aCalendar, String aPattern, String aTimeZone) {
        return getFormat(aPattern, aTimeZone).format(aCalendar.getTime());
    }

    // null when the text does not match the pattern
    public static Calendar getDate(String aDateStr, String aPattern, String aTimeZone) {
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(aTimeZone));
            calendar.setTime(getFormat(aPattern, aTimeZone).parse(aDateStr));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Joins a date and a time given in their own patterns into one string of the output pattern,
     * e.g. "2020-01-31" and "10:30:00" give "2020-01-31 10:30:00".
     */
    public static String getFullDateString(String aDate, String aDatePattern, String aTime, String aTimePattern, String aOutPattern) {
        Calendar date = getDate(aDate, aDatePattern, GMT);
        Calendar time = getDate(aTime, aTimePattern, GMT);
        if (date == null || time == null) {
            return null;
        }
        date.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        date.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        date.set(Calendar.SECOND, time.get(Calendar.SECOND));
        date.set(Calendar.MILLISECOND, 0);
        return getDateStr(date, aOutPattern, GMT);
    }

    // a new calendar of today (GMT) at the given time
    public static Calendar getTimeDateWithCurDay(String aTime, String aPattern) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(GMT));
        Calendar time = getDate(aTime, aPattern, GMT);
        calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, time.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String getCalendarString(Calendar aCalendar) {
        return getDateStr(aCalendar, FULL_DATE_PATTERN, GMT);
    }

    // the same moment written in the device's time zone, in the same pattern
    public static String getLocalDateSrtFromGMTDateStr(String aGMTDateStr, String aPattern) {
        Calendar calendar = getDate(aGMTDateStr, aPattern, GMT);
        return getDateStr(calendar, aPattern, TimeZone.getDefault().getID());
    }

    // true when the GMT "yyyy-MM-dd HH:mm:ss" time lies before now
    public static boolean isTimePassed(String aDateStr) {
        Calendar calendar = getDate(aDateStr, FULL_DATE_PATTERN, GMT);
        return calendar != null && calendar.getTimeInMillis() < System.currentTimeMillis();
    }
}
