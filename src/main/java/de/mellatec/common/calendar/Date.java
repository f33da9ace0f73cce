package de.mellatec.common.calendar;

import java.time.LocalDate;

/**
 * A day of the calendar. The month counts from 0, as in java.util.Calendar.
 */
public class Date {

	private final LocalDate day;

	public Date(int year, int month, int day) {
		// The month is shifted by one, so 0 is January and 11 is December.
		this(LocalDate.of(year, month + 1, day));
	}

	public Date(LocalDate day) {
		this.day = day;
	}

	public LocalDate toLocalDate() {
		return day;
	}
}
