package de.mellatec.common.calendar;

import java.time.LocalDate;

/**
 * The same weekday in the same place of the month as the first date, from the 1st to the 4th; a
 * first date in the last seven days of its month means the last such weekday. It recurs each year
 * in the first date's month, or each month.
 */
public class DateSeriesByWeekday extends DateSeries {

	private final boolean monthly;

	public DateSeriesByWeekday(Date first, boolean monthly) {
		super(first);
		this.monthly = monthly;
	}

	@Override
	protected boolean matches(LocalDate day) {
		// With monthly false, only the first date's month matches, once a year.
		return (monthly || day.getMonth() == first.getMonth())
				&& day.getDayOfWeek() == first.getDayOfWeek()
				&& place(day) == place(first);
	}

	/**
	 * 1 to 4 for the first to the fourth such weekday of the month, or 0 for the last one.
	 */
	private static int place(LocalDate day) {
		// The last seven days win over the count: in a 30-day month, the 24th is the fourth such
		// weekday but gives 0.
		if (day.getDayOfMonth() > day.lengthOfMonth() - 7) {
			return 0;
		}
		return (day.getDayOfMonth() - 1) / 7 + 1;
	}
}
