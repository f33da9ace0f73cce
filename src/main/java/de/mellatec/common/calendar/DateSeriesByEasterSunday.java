package de.mellatec.common.calendar;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Each year, the day that lies as many days from that year's Easter Sunday as the first date lies
 * from its own year's.
 */
public class DateSeriesByEasterSunday extends DateSeries {

	private final long daysFromEaster;

	public DateSeriesByEasterSunday(Date first) {
		super(first);
		// The offset can be negative, e.g. -2 for the Friday before Easter.
		this.daysFromEaster = ChronoUnit.DAYS.between(easterSunday(this.first.getYear()), this.first);
	}

	@Override
	protected boolean matches(LocalDate day) {
		// Each year is matched against its own Easter Sunday, so the day moves with Easter.
		return ChronoUnit.DAYS.between(easterSunday(day.getYear()), day) == daysFromEaster;
	}

	/**
	 * Easter Sunday of the Gregorian calendar, by the anonymous Gregorian algorithm.
	 */
	static LocalDate easterSunday(int year) {
		// The result always falls between 22 March and 25 April, so month is 3 or 4.
		int a = year % 19;
		int b = year / 100;
		int c = year % 100;
		int d = b / 4;
		int e = b % 4;
		int f = (b + 8) / 25;
		int g = (b - f + 1) / 3;
		int h = (19 * a + b - d - g + 15) % 30;
		int i = c / 4;
		int k = c % 4;
		int l = (32 + 2 * e + 2 * i - h - k) % 7;
		int m = (a + 11 * h + 22 * l) / 451;
		int month = (h + l - 7 * m + 114) / 31;
		int day = (h + l - 7 * m + 114) % 31 + 1;
		return LocalDate.of(year, month, day);
	}
}
