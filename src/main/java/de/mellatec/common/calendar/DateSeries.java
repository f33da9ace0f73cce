package de.mellatec.common.calendar;

import java.time.LocalDate;

/**
 * The days on which an entry falls. No series has a day before its first date.
 */
public abstract class DateSeries {

	protected final LocalDate first;

	protected DateSeries(Date first) {
		this.first = first.toLocalDate();
	}

	/**
	 * Says whether the given day is one of the series.
	 */
	public boolean contains(Date date) {
		LocalDate day = date.toLocalDate();
		// Days before the first date are turned away here, so matches never sees them.
		return !day.isBefore(first) && matches(day);
	}

	/**
	 * Says whether the day, which is not before the first date, is one of the series.
	 */
	protected abstract boolean matches(LocalDate day);
}
