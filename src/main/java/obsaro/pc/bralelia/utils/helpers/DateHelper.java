/*
 * Formats and parses times for display through a lazily created singleton and a set of shared
 * static DateFormat objects that use the default locale. getInstance creates any formatter that is
 * null, so the first call after clearFormats rebuilds them all with the then-current locale.
 * getPrettifiedDate and notSameDate read the static formatters directly, so getInstance must have
 * run since the last clearFormats. The class also renders durations as clock strings or as rounded
 * phrases built from string and plural resources. It labels message timestamps as today, yesterday
 * or a date.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.app.App;

public class DateHelper {
    private static DateHelper dateHelper;
    /**
     * Public and mutable so callers can pass them to convertTime or getTimeMillisFromText; each is
     * null before getInstance and after clearFormats.
     */
    public static DateFormat minutesSecondsFormatter;
    public static DateFormat longDateFormatter;
    public static DateFormat longDateFormatterWithoutTime;
    public static DateFormat longDateFormatterSplittedWithTime;
    public static DateFormat hoursMinutesFormatter;
    public static DateFormat hoursMinutesFormatterAMPM;
    public static DateFormat dayMonthYearFormatterDash;
    public static DateFormat dayMonthYearFormatterDashWithTime;

    /**
     * Drops every formatter so that the next getInstance recreates them with the current default
     * locale.
     */
    public static void clearFormats() {
        minutesSecondsFormatter = null;
        longDateFormatter = null;
        longDateFormatterWithoutTime = null;
        longDateFormatterSplittedWithTime = null;
        hoursMinutesFormatter = null;
        hoursMinutesFormatterAMPM = null;
        dayMonthYearFormatterDash = null;
        dayMonthYearFormatterDashWithTime = null;
    }

    public static DateHelper getInstance() {
        if (dateHelper == null)
            dateHelper = new DateHelper();
        // Each formatter is created only when it is null, so repeated getInstance calls keep the
        // same objects and locale until clearFormats.
        if (minutesSecondsFormatter == null) {
            minutesSecondsFormatter = new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
        if (longDateFormatter == null) {
            longDateFormatter = new SimpleDateFormat("MMM dd, yyyy - HH:mm", Locale.getDefault());
        }
        if (longDateFormatterWithoutTime == null) {
            longDateFormatterWithoutTime = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        }
        if (longDateFormatterSplittedWithTime == null) {
            longDateFormatterSplittedWithTime = new SimpleDateFormat("MMM dd, yyyy\nHH:mm", Locale
                    .getDefault());
        }
        if (hoursMinutesFormatter == null) {
            hoursMinutesFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        if (hoursMinutesFormatterAMPM == null) {
            // hh is the 12-hour clock, and a adds the locale's AM/PM marker, unlike the 24-hour HH
            // used elsewhere.
            hoursMinutesFormatterAMPM = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }
        if (dayMonthYearFormatterDash == null) {
            dayMonthYearFormatterDash = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        }
        if (dayMonthYearFormatterDashWithTime == null) {
            // This pattern runs year/month/day with slashes, unlike the day-month-year dash order
            // of dayMonthYearFormatterDash.
            dayMonthYearFormatterDashWithTime = new SimpleDateFormat("yyyy/MM/dd - HH:mm", Locale
                    .getDefault());
        }
        return dateHelper;
    }

    /**
     * Returns 0 when parsing fails or throws for any reason, including null text or a null
     * formatter, so failure cannot be told apart from the epoch itself.
     */
    public static long getTimeMillisFromText(String date, DateFormat dateFormat) {
        long timeInMillis = 0;
        try {
            timeInMillis = dateFormat.parse(date).getTime();
        } catch (Exception e) {
            // ignore
        }
        return timeInMillis;
    }

    /**
     * The Calendar's GMT zone does not affect the result. getTime yields an instant, and the Z
     * pattern prints the formatter's default-zone offset, for example +0530 for a zone five and a
     * half hours ahead.
     */
    public static String getTimeZoneOffset() {
        DateFormat dateFormat;
        dateFormat = new SimpleDateFormat("Z", Locale.getDefault());
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale
                .getDefault());
        String mGMTOffset = dateFormat.format(mCalendar.getTime());
        return mGMTOffset;
    }

    /**
     * Non-positive times give an empty string, so a 0 from a failed getTimeMillisFromText shows as
     * blank.
     */
    public String convertTime(long time, DateFormat format) {
        if (time <= 0) return "";
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * These values are the current clock fields, not a duration: days is the day of the month and
     * hours runs from 0 to 23.
     */
    public Map<String, Integer> getDecomposedDateMap() {
        Calendar calendar = Calendar.getInstance();
        int days;
        int hours;
        int mins;
        int secs;

        days = calendar.get(Calendar.DAY_OF_MONTH);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        mins = calendar.get(Calendar.MINUTE);
        secs = calendar.get(Calendar.SECOND);

        Map<String, Integer> returnedMap = new HashMap<>();

        returnedMap.put("days", days);
        returnedMap.put("hours", hours);
        returnedMap.put("minutes", mins);
        returnedMap.put("seconds", secs);

        return returnedMap;
    }

    /**
     * Subtracting each larger unit's total from the smaller unit's total splits the value into
     * days, hours, minutes and seconds, and sub-second parts are truncated. For example,
     * 90,061,000 ms gives "01:01:01:01". Leading fields appear only when non-zero, so 3,725,000 ms
     * gives "01:02:05" and 65,000 ms gives "01:05".
     */
    @SuppressLint("NewApi")
    public String getDurationFromMilliseconds(long milliSeconds) {
        long days = TimeUnit.MILLISECONDS.toDays(milliSeconds);
        long hours = TimeUnit.MILLISECONDS.toHours(milliSeconds) - TimeUnit.DAYS.toHours(TimeUnit
                .MILLISECONDS.toDays(milliSeconds));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes
                (TimeUnit.MILLISECONDS.toHours(milliSeconds));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES
                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds));
        String duration = "";
        if (days > 0) {
            duration = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", days, hours,
                    minutes, seconds);
        } else if (hours > 0) {
            duration = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            duration = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
        return duration;
    }

    /**
     * convert a milliseconds number to a string that has reduced accuracy: minutes rounded up
     * below one hour, whole hours below one day, otherwise "more than 1 day".
     *
     * @param milliseconds time in milliseconds
     */
    @SuppressLint("NewApi")
    public String getDurationString(long milliseconds) {
        Locale firstLocale = Locale.getDefault();
        Context context = App.getInstance().getApplicationContext();
        // Rounded up, so 61,000 ms gives 2 minutes; it is computed for every input but used only
        // below one hour.
        long minutesLessThanTwoHrs = (long) Math.ceil(milliseconds / 60000.0);
        String lessThanTwoHrString = context.getResources().getQuantityString(R.plurals
                .x_min, (int) minutesLessThanTwoHrs, (int) minutesLessThanTwoHrs);
        // Below two minutes the minute phrase is wrapped in less_than; for example 90,000 ms
        // rounds up to 2 minutes inside that phrase.
        if (milliseconds < 120000) {
            return String.format(context.getString(R.string.less_than), lessThanTwoHrString);
        } else if (milliseconds < 3600000) {
            return lessThanTwoHrString;
        } else if (milliseconds == 3600000) {
            return String.format(context.getString(R.string.x_hr), 1);
        } else if (milliseconds < 86400000) {
            // For example, 5,400,000 ms gives hoursDiv 1 and hoursMod 1,800,000, which is greater
            // than 0, so the one-hour phrase is wrapped in more_than. Exactly 7,200,000 ms gives
            // the bare two-hour plural.
            long hoursDiv = milliseconds / 3600000;
            long hoursMod = milliseconds % 3600000;

            String lessThanADayString = context.getResources().getQuantityString(R.plurals
                    .x_hr, (int) hoursDiv, (int) hoursDiv);
            if (hoursMod > 0) {
                return String.format(context.getString(R.string.more_than), lessThanADayString);
            }
            return lessThanADayString;
        } else if (milliseconds == 86400000) {
            return String.format(context.getString(R.string.x_day), 1);
        } else {
            return String.format(context.getString(R.string.more_than), String.format(context.getString(R.string.x_day), 1));
        }
    }

    /**
     * Compares calendar days in the default zone, not 24-hour distance. For today, a true
     * shouldShowTime returns the today label and false returns the HH:mm time. Yesterday ignores
     * both flags. Older dates use the year/month/day-with-time pattern when shouldShowDate is
     * true, and day-month-year otherwise.
     */
    public String getPrettifiedDate(Context context, long lastSentOrReceivedMsgTimestamp, boolean shouldShowTime, boolean shouldShowDate) {
        Calendar lastSentOrReceivedMsgCalendar = Calendar.getInstance();
        lastSentOrReceivedMsgCalendar.setTimeInMillis(lastSentOrReceivedMsgTimestamp);
        Calendar calendar = Calendar.getInstance();
        Calendar yesterdayCalendar = Calendar.getInstance();
        // Calendar.add rolls the year back as well, so on the first day of a year, yesterday falls
        // in the previous year, and isSameDay still matches it.
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(calendar, lastSentOrReceivedMsgCalendar)) {
            if (shouldShowTime)
                return context.getString(R.string.today);
            else
                return hoursMinutesFormatter.format(new Date(lastSentOrReceivedMsgTimestamp));
        } else if (isSameDay(yesterdayCalendar, lastSentOrReceivedMsgCalendar)) {
            return context.getString(R.string.yesterday);
        } else {
            if (shouldShowDate)
                return dayMonthYearFormatterDashWithTime.format(new Date(lastSentOrReceivedMsgTimestamp));
            else
                return dayMonthYearFormatterDash.format(new Date(lastSentOrReceivedMsgTimestamp));
        }
    }

    /**
     * Both year and day of year must match; day of year alone would equate the same day in
     * different years.
     */
    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares the day-month-year strings of both timestamps; a non-positive timestamp formats as
     * empty, so two such timestamps count as the same date.
     */
    public boolean notSameDate(long lastSentOrReceivedMsgTimestamp, long currentMsgTimestamp) {
        return !convertTime(lastSentOrReceivedMsgTimestamp, dayMonthYearFormatterDash).equals(convertTime(currentMsgTimestamp, dayMonthYearFormatterDash));
    }
}
