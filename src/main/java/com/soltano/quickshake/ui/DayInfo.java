/*
 * Holds the year, month and day shown by a calendar cell, together with the calendar view it
 * belongs to.
 */
package com.soltano.quickshake.ui;

class DayInfo {
	final CalendarCardView owner;

    public int year;
    public int month;
    public int day;

    public DayInfo(CalendarCardView owner, int year, int month, int day) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
