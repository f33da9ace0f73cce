package de.mellatec.calendar;

import de.mellatec.calendar.config.enums.Country;
import de.mellatec.calendar.config.enums.HolidayConstants;
import de.mellatec.common.calendar.Date;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the events of the calendar and tells its listeners when one is added.
 */
public class Calendar {

	private final List<Event> events = new ArrayList<>();
	private final List<ChangeListener> listeners = new ArrayList<>();

	/**
	 * Builds a calendar holding the holidays that the settings choose: the by-law holidays of the
	 * mask "feiertage" or else of the state "land", the special days of "sondertage" or else the
	 * default ones, the action days of "aktionstage1" to "aktionstage4", and the time shifts and
	 * seasons.
	 */
	public static Calendar withHolidays(Properties settings) {
		Country country = null;
		try {
			// valueOf matches the exact constant name, so a lower-case code such as "by" counts as
			// unknown, like an absent key.
			country = Country.valueOf(settings.getProperty("land", "").trim());
		} catch (IllegalArgumentException e) {
			// No or an unknown state: the holidays of every state.
		}
		List<HolidayConstants> holidays = new ArrayList<>();
		holidays.addAll(HolidayConstants.getByLaw(mask(settings, "feiertage", HolidayConstants.getByCountry(country))));
		holidays.addAll(HolidayConstants.getSpecial(mask(settings, "sondertage", HolidayConstants.getDefaultSpecial())));
		holidays.addAll(HolidayConstants.getAction(mask(settings, "aktionstage1", 0), mask(settings, "aktionstage2", 0),
				mask(settings, "aktionstage3", 0), mask(settings, "aktionstage4", 0)));
		// Entries with bit code 0 cannot be switched by any mask, so they are always added.
		for (HolidayConstants h : HolidayConstants.values()) {
			if (h.getBitCode() == 0) {
				holidays.add(h);
			}
		}
		Calendar calendar = new Calendar();
		for (HolidayConstants h : holidays) {
			// Events go straight into the list here without going through addEvent, so no listener
			// is told of them.
			calendar.events.add(h.toEvent());
		}
		return calendar;
	}

	/**
	 * Reads a mask, written signed or unsigned, or gives the default when the key is absent.
	 */
	private static int mask(Properties settings, String key, int defaultMask) {
		String value = settings.getProperty(key);
		// The value is parsed as a long and cast to int, keeping the low 32 bits. For example,
		// "4294967295" and "-1" give the same mask. Text that is not a number, or is beyond the
		// long range, throws NumberFormatException.
		return value == null ? defaultMask : (int) Long.parseLong(value.trim());
	}

	public void addEvent(Event event) {
		events.add(event);
		ChangeEvent e = new ChangeEvent(this);
		// Listeners run in the order they were added, on the caller's thread, before addEvent
		// returns.
		for (ChangeListener l : listeners) {
			l.stateChanged(e);
		}
	}

	/**
	 * @return the events falling on the day, in the order they were added
	 */
	public List<Event> getEvents(Date day) {
		List<Event> ret = new ArrayList<>();
		for (Event e : events) {
			// Every event is checked for every day asked about.
			if (e.getDates().contains(day)) {
				ret.add(e);
			}
		}
		return ret;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}
}
