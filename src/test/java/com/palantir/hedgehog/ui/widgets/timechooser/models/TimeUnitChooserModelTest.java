/*
 * Tests the time-unit models, each of which reads and changes one field of a shared spinner date;
 * the tests check the whole formatted date after each step. The fixed time sits on the last day of
 * a year, so a carry past midnight shows up as a changed day and month in the string.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.models;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.SpinnerDateModel;

import org.junit.Test;

public class TimeUnitChooserModelTest {

    private final SpinnerDateModel spinner = new SpinnerDateModel();

    /**
     * Sets the shared spinner to the given hour and minute, with zero seconds, on the last day of
     * December.
     */
    private void set(int hour, int minute) {
        spinner.setValue(new GregorianCalendar(2026, Calendar.DECEMBER, 31, hour, minute, 0).getTime());
    }

    private String time() {
        // Formats the date as day.month. followed by 24-hour hours:minutes, so that a carry into
        // the next day is visible.
        return String.format("%1$td.%1$tm. %1$tH:%1$tM", spinner.getDate());
    }

    @Test
    public void rollStaysInTheFieldWhileAddCarries() {
        Hour24TimeChooserModel hours = new Hour24TimeChooserModel(spinner);
        set(23, 30);
        // Rolling is on by default, so 23:30 plus one hour wraps to 00:30 on the same day.
        hours.addUnits(1);
        assertEquals("31.12. 00:30", time());
        hours.setRoll(false);
        set(23, 30);
        // With rolling off, the same step carries into the date and crosses the year's end.
        hours.addUnits(1);
        assertEquals("01.01. 00:30", time());

        FiveMinuteTimeChooserModel fives = new FiveMinuteTimeChooserModel(spinner);
        set(10, 57);
        // Minute 57 lies in five-minute unit 11, since 57 / 5 = 11.
        assertEquals(11, fives.getCurrentUnitValue());
        // One unit is five minutes and rolls within the hour: 57 + 5 = 62 wraps to 02, and the
        // hour stays at 10.
        fives.addUnits(1);
        assertEquals("31.12. 10:02", time());
    }

    @Test
    public void biggerUnitChangesWithTheValue() {
        MinuteTimeChooserModel minutes = new MinuteTimeChooserModel(spinner);
        set(10, 58);
        // Setting minute 2 and carrying forward moves 10:58 to 11:02; setting 58 and carrying back
        // restores 10:58.
        minutes.setCurrentValueAndIncrementBiggerField(2);
        assertEquals("31.12. 11:02", time());
        minutes.setCurrentValueAndDecrementBiggerField(58);
        assertEquals("31.12. 10:58", time());

        HourTimeChooserModel hours = new HourTimeChooserModel(spinner);
        set(11, 0);
        // The hour model's bigger field is the AM/PM half, so setting 1 and carrying from 11:00
        // lands on 1 PM, which is 13:00.
        hours.setCurrentValueAndIncrementBiggerField(1);
        assertEquals("31.12. 13:00", time());
        set(23, 0);
        // From 23:00, the PM half carries into the next day, giving 00:00 on the new year's first
        // day.
        hours.setCurrentValueAndIncrementBiggerField(0);
        assertEquals("01.01. 00:00", time());
    }

    @Test
    public void timeAndActiveChangesReachTheirOwnListeners() {
        MinuteTimeChooserModel minutes = new MinuteTimeChooserModel(spinner);
        List<Object> times = new ArrayList<>();
        List<Object> actives = new ArrayList<>();
        minutes.addPropertyChangeListener(TimeUnitChooserModel.PROP_TIME_CHANGED, e -> times.add(e.getNewValue()));
        minutes.addPropertyChangeListener(TimeUnitChooserModel.PROP_ACTIVE_CHANGED, e -> actives.add(e.getNewValue()));
        // Each listener is registered for its own property name. setActive must fire no time
        // event, and the spinner change must fire no active event, so each list holds exactly one
        // value.
        minutes.setActive(false);
        set(10, 58);
        assertEquals(List.of(spinner.getDate()), times);
        assertEquals(List.of(false), actives);
    }

    @Test
    public void calendarUnitsFollowTheCarryChain() {
        // Without a flag, the next unit follows the twelve-hour chain, MINUTE to HOUR to AM_PM; a
        // false flag gives HOUR_OF_DAY instead.
        assertEquals(Calendar.HOUR, TimeUnitChooserModel.getNextCalendarUnit(Calendar.MINUTE));
        assertEquals(Calendar.HOUR_OF_DAY, TimeUnitChooserModel.getNextCalendarUnit(Calendar.MINUTE, false));
        assertEquals(Calendar.AM_PM, TimeUnitChooserModel.getNextCalendarUnit(Calendar.HOUR));
        assertEquals(Calendar.DATE, TimeUnitChooserModel.getNextCalendarUnit(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.ERA, TimeUnitChooserModel.getNextCalendarUnit(Calendar.YEAR));
        // -1 marks the end of the chain at both ends: ERA going up and MILLISECOND going down.
        assertEquals(-1, TimeUnitChooserModel.getNextCalendarUnit(Calendar.ERA));
        // Previous units run the other way. By default DATE steps down to HOUR_OF_DAY, and a true
        // flag gives AM_PM, so true selects the twelve-hour chain in both calls.
        assertEquals(Calendar.HOUR_OF_DAY, TimeUnitChooserModel.getPreviousCalendarUnit(Calendar.DATE));
        assertEquals(Calendar.AM_PM, TimeUnitChooserModel.getPreviousCalendarUnit(Calendar.DATE, true));
        assertEquals(Calendar.MINUTE, TimeUnitChooserModel.getPreviousCalendarUnit(Calendar.HOUR));
        assertEquals(Calendar.MILLISECOND, TimeUnitChooserModel.getPreviousCalendarUnit(Calendar.SECOND));
        assertEquals(-1, TimeUnitChooserModel.getPreviousCalendarUnit(Calendar.MILLISECOND));
    }
}
