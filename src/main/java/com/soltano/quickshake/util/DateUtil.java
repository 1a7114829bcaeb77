package com.soltano.quickshake.util;

import java.util.Calendar;

/**
 * Months are 1-based here; month 0 is the December before.
 */
public class DateUtil {

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clears the current time fields so only the set date counts.
        calendar.clear();
        // The Calendar is lenient, so month 0 becomes December of the year before.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of the month's first day: 0 Sunday to 6 Saturday. */
    public static int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
