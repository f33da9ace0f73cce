package de.mellatec.common.calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

/**
 * Days that keep their distance to the fourth Sunday of Advent, the last Sunday before 25
 * December, every year. The series covers from up to, but not including, to.
 */
public class DateSeriesBySpecialDay extends DateSeries {

	private final long daysFromAdvent4;
	private final long length;

	public DateSeriesBySpecialDay(Date from, Date to) {
		super(from);
		// The offset is measured from the Advent of the first date's own year. If to equals from,
		// the length is 0 and no day matches.
		this.daysFromAdvent4 = ChronoUnit.DAYS.between(advent4(first.getYear()), first);
		this.length = ChronoUnit.DAYS.between(first, to.toLocalDate());
	}

	@Override
	protected boolean matches(LocalDate day) {
		// The shifted range may fall into the year before or after the one whose Advent it follows.
		for (int year = day.getYear() - 1; year <= day.getYear() + 1; year++) {
			// Example: if the fourth Sunday of Advent falls on 24 December, an offset of 2 and a
			// length of 10 cover up to 4 January. A January day therefore finds its match through
			// the previous year's Advent.
			long offset = ChronoUnit.DAYS.between(advent4(year).plusDays(daysFromAdvent4), day);
			if (offset >= 0 && offset < length) {
				return true;
			}
		}
		return false;
	}

	static LocalDate advent4(int year) {
		// When 24 December is a Sunday it is itself the result; when it is a Saturday, the result
		// is 18 December.
		return LocalDate.of(year, 12, 24).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
	}
}
