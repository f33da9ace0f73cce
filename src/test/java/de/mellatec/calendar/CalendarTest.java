/*
 * Tests which holiday and special-day events a calendar yields for given settings, comparing
 * titles day by day over whole months. Settings are passed as string key and value pairs, so state
 * codes and bit masks are written as plain text, the way the calendar receives them.
 */
package de.mellatec.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.mellatec.calendar.config.enums.Country;
import de.mellatec.calendar.config.enums.HolidayConstants;
import de.mellatec.common.calendar.Date;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class CalendarTest {

    /**
     * Takes keys and values in alternating order; an odd count would index past the end of the
     * array.
     */
    private static Calendar calendar(String... settings) {
        Properties p = new Properties();
        for (int i = 0; i < settings.length; i += 2) {
            p.setProperty(settings[i], settings[i + 1]);
        }
        return Calendar.withHolidays(p);
    }

    /** "day title" for each event of the month, day by day. */
    private static List<String> month(Calendar c, int year, int month) {
        List<String> ret = new ArrayList<>();
        LocalDate first = LocalDate.of(year, month, 1);
        // Stops when plusDays leaves the month, so 28 to 31 days are covered; events keep the
        // order that getEvents returns.
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            for (Event e : c.getEvents(new Date(d))) {
                ret.add(d.getDayOfMonth() + " " + e.getTitle());
            }
        }
        return ret;
    }

    @Test
    public void bavariaHasItsHolidaysInDecemberAndJune() {
        Calendar c = calendar("land", "BY");
        // The whole December list must match exactly, in day order, so an extra or missing event
        // on any day fails.
        assertEquals(List.of("6 Nikolaus", "6 2. Advent", "13 3. Advent", "20 4. Advent", "21 Winteranfang",
                "24 Heiligabend", "25 1. Weihnachtstag", "26 2. Weihnachtstag", "31 Silvester"), month(c, 2026, 12));
        assertTrue(month(c, 2026, 11).contains("29 1. Advent"));
        assertTrue(month(c, 2026, 6).contains("4 Fronleichnam"));
        // Fronleichnam on day 4 of June must appear for BY and NW but not for BE.
        assertTrue(month(calendar("land", "NW"), 2026, 6).contains("4 Fronleichnam"));
        assertFalse(month(calendar("land", "BE"), 2026, 6).contains("4 Fronleichnam"));
    }

    @Test
    public void actionDayMasksAddExactlyThoseDays() {
        Calendar plain = calendar("land", "BY");
        // Bit codes of separate days are combined with OR into one mask; aktionstage1 and
        // aktionstage4 are separate mask keys.
        int afrikaAndBoden = HolidayConstants.AFRIKA.getBitCode() | HolidayConstants.BODEN.getBitCode();
        Calendar c = calendar("land", "BY", "aktionstage1", "" + afrikaAndBoden, "aktionstage4",
                "" + HolidayConstants.LEBER.getBitCode());
        List<String> added = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            List<String> days = month(c, 2026, m);
            // Removing the plain calendar's entries leaves only what the masks add; the expected
            // list holds exactly three days, in month order.
            days.removeAll(month(plain, 2026, m));
            added.addAll(days);
        }
        assertEquals(List.of("6 Afrikatag", "20 Deutscher Lebertag", "5 Weltbodentag"), added);
    }

    @Test
    public void settingsMasksReplaceTheDefaults() {
        // A holiday mask of 1 with no special days leaves January with Neujahr alone.
        assertEquals(List.of("1 Neujahr"), month(calendar("feiertage", "1", "sondertage", "0"), 2026, 1));
        // The top bit may be written signed or unsigned.
        Calendar spiel = calendar("aktionstage1", "2147483648");
        assertTrue(month(spiel, 2026, 5).contains("28 Weltspieltag"));
        // 2147483648 does not fit in an int, so it must be read as its unsigned bit pattern, which
        // has the same bits as -2147483648; both spellings must give the same May events.
        assertEquals(month(spiel, 2026, 5), month(calendar("aktionstage1", "-2147483648"), 2026, 5));
    }

    @Test
    public void noOrUnknownStateGivesTheCommonHolidays() {
        List<String> common = month(calendar(), 2026, 6);
        assertFalse(common.contains("4 Fronleichnam"));
        // An unknown state code falls back to the same June list as no state at all.
        assertEquals(common, month(calendar("land", "XX"), 2026, 6));
        // getByCountry(null) must give the same set of legal holidays as the default mask.
        assertEquals(HolidayConstants.getByLaw(HolidayConstants.getDefaultByLaw()),
                HolidayConstants.getByLaw(HolidayConstants.getByCountry(null)));
        // Time shifts and seasons are there under any mask.
        assertTrue(month(calendar("feiertage", "0", "sondertage", "0"), 2026, 3).containsAll(
                List.of("21 Frühlingsanfang", "29 Beginn der Sommerzeit")));
    }

    @Test
    public void catalogueCallsGiveWhatTheirCommentsSay() {
        // Pins the exact return values of the catalogue calls; as a mask, -1 has all 32 bits of an
        // int set.
        assertEquals(54779, HolidayConstants.getByCountry(Country.BW));
        assertEquals(50425, HolidayConstants.getDefaultByLaw());
        assertEquals(1044929, HolidayConstants.getDefaultSpecial());
        assertEquals(32, HolidayConstants.getNumberOfHolidays(-1));
        assertEquals(HolidayConstants.NEUJAHR, HolidayConstants.getByName("Neujahr"));
        assertNull(HolidayConstants.getByName("Kein Feiertag"));
        assertEquals(16, HolidayConstants.getByLaw(-1).size());
    }
}
