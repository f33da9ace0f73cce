package de.mellatec.calendar;

import de.mellatec.common.calendar.DateSeries;

import java.util.Date;

/**
 * An entry of the calendar: the days it falls on, its time of day, its title, type and category.
 */
public class Event {

	/**
	 * What kind of entry an event is; appointment is the kind a user makes.
	 */
	public enum EventType {
		holiday_law, holiday_special, special, time_shift, season, appointment
	}

	private final DateSeries dates;
	private final Date time;
	private final String title;
	private final EventType type;
	/**
	 * This is the only field that can change. It stays null until setCategory is called, and the
	 * calendar window then prints it as "null".
	 */
	private String category;

	/**
	 * @param time the time of day, or null for an event that lasts all day
	 */
	public Event(DateSeries dates, Date time, String title, EventType type) {
		this.dates = dates;
		this.time = time;
		this.title = title;
		this.type = type;
	}

	public DateSeries getDates() {
		return dates;
	}

	public Date getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public EventType getType() {
		return type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
