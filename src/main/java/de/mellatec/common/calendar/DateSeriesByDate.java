package de.mellatec.common.calendar;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The first date, then every 7 days, the same day each month, or the same day and month each year,
 * as the flags say. With all flags false the series holds the first date only.
 */
public class DateSeriesByDate extends DateSeries {

	private final boolean weekly;
	private final boolean monthly;
	private final boolean yearly;

	public DateSeriesByDate(Date first, boolean weekly, boolean monthly, boolean yearly) {
		super(first);
		this.weekly = weekly;
		this.monthly = monthly;
		this.yearly = yearly;
	}

	@Override
	protected boolean matches(LocalDate day) {
		// A day of the month that a month lacks, such as the 31st, does not fall in that month.
		boolean sameDayOfMonth = day.getDayOfMonth() == first.getDayOfMonth();
		// Weekly example: a day 14 days after the first gives 14 % 7 == 0. The difference is never
		// negative here. A first date of 29 February repeats yearly only in leap years.
		return day.equals(first)
				|| (weekly && ChronoUnit.DAYS.between(first, day) % 7 == 0)
				|| (monthly && sameDayOfMonth)
				|| (yearly && sameDayOfMonth && day.getMonth() == first.getMonth());
	}
}
