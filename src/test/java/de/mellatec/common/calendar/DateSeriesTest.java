/*
 * Tests which days each DateSeries kind contains, by walking a range of ISO dates one day at a
 * time through days() and comparing the joined result. The expected days show that the Date
 * constructor takes its month counting from zero, so 11 is December.
 */
package de.mellatec.common.calendar;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DateSeriesTest {

    /** The days of the series from the first to the last day given, as ISO dates. */
    private static String days(DateSeries series, String from, String to) {
        List<String> ret = new ArrayList<>();
        // Both ends of the range are included, and each LocalDate is wrapped in a Date before the
        // series is asked.
        for (LocalDate d = LocalDate.parse(from); !d.isAfter(LocalDate.parse(to)); d = d.plusDays(1)) {
            if (series.contains(new Date(d))) {
                ret.add(d.toString());
            }
        }
        // A range with no matching day gives the empty string, as the 2016 Whit Monday check
        // expects.
        return String.join(" ", ret);
    }

    @Test
    public void byDateRepeatsAsItsFlagsSay() {
        Date first = new Date(2026, 11, 24);
        // The three flags act as weekly, monthly and yearly repeats. With all three false, only
        // the first date matches, and no day before the first date matches in any case.
        assertEquals("2026-12-24", days(new DateSeriesByDate(first, false, false, false), "2026-01-01", "2027-12-31"));
        assertEquals("2026-12-24 2026-12-31 2027-01-07",
                days(new DateSeriesByDate(first, true, false, false), "2026-12-01", "2027-01-10"));
        assertEquals("2026-12-24 2027-01-24 2027-02-24",
                days(new DateSeriesByDate(first, false, true, false), "2026-01-01", "2027-02-28"));
        assertEquals("2026-12-24 2027-12-24",
                days(new DateSeriesByDate(first, false, false, true), "2025-01-01", "2027-12-31"));
    }

    @Test
    public void aMonthly31stSkipsTheShortMonths() {
        // February, April and June have no 31st, so they get no day at all rather than a shifted
        // one.
        assertEquals("2027-01-31 2027-03-31 2027-05-31",
                days(new DateSeriesByDate(new Date(2027, 0, 31), false, true, false), "2027-01-01", "2027-06-30"));
    }

    @Test
    public void byEasterSundayFollowsEasterEachYear() {
        // The 2017-04-14 date lies two days before Easter 2017, so each year gives Easter minus
        // two, for example April 20, 2025 gives April 18.
        DateSeries goodFriday = new DateSeriesByEasterSunday(new Date(2017, 3, 14));
        assertEquals("2025-04-18", days(goodFriday, "2025-01-01", "2025-12-31"));
        assertEquals("2026-04-03", days(goodFriday, "2026-01-01", "2026-12-31"));
        DateSeries whitMonday = new DateSeriesByEasterSunday(new Date(2017, 5, 5));
        assertEquals("2026-05-25 2027-05-17", days(whitMonday, "2026-01-01", "2027-12-31"));
        assertEquals("", days(whitMonday, "2016-01-01", "2016-12-31"));
    }

    @Test
    public void byWeekdayKeepsThePlaceInTheMonth() {
        DateSeries mothersDay = new DateSeriesByWeekday(new Date(2017, 4, 14), false);
        assertEquals("2026-05-10 2027-05-09", days(mothersDay, "2026-01-01", "2027-12-31"));
        // A first date in the last seven days of its month means the last such weekday.
        DateSeries lastSunday = new DateSeriesByWeekday(new Date(2017, 0, 29), false);
        assertEquals("2026-01-25 2027-01-31", days(lastSunday, "2026-01-01", "2027-12-31"));
        // December 1, 2026 is the first Tuesday, so each month gives its first Tuesday.
        DateSeries monthly = new DateSeriesByWeekday(new Date(2026, 11, 1), true);
        assertEquals("2026-12-01 2027-01-05 2027-02-02", days(monthly, "2026-11-01", "2027-02-28"));
    }

    @Test
    public void bySpecialDayKeepsItsDistanceToTheFourthAdvent() {
        // The second date ends the range without being part of it, and November 22, 2017 lies 32
        // days before that year's fourth Advent on December 24.
        DateSeries repentance = new DateSeriesBySpecialDay(new Date(2017, 10, 22), new Date(2017, 10, 23));
        assertEquals("2026-11-18 2027-11-17", days(repentance, "2026-01-01", "2027-12-31"));
        DateSeries advent4 = new DateSeriesBySpecialDay(new Date(2017, 11, 24), new Date(2017, 11, 25));
        assertEquals("2026-12-20 2027-12-19", days(advent4, "2026-01-01", "2027-12-31"));
        // A range past the year's end, three days from Advent 4 of 2026 on.
        DateSeries range = new DateSeriesBySpecialDay(new Date(2026, 11, 30), new Date(2027, 0, 2));
        // The 2027 run is ten days after Advent 4 on December 19, and it stops at the end of the
        // scanned range.
        assertEquals("2026-12-30 2026-12-31 2027-01-01 2027-12-29 2027-12-30 2027-12-31",
                days(range, "2026-01-01", "2027-12-31"));
    }
}
