package com.palantir.hedgehog.ui.widgets.timechooser.models;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.Date;

import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Model class for time unit that can be 1) added and wrapped around and 2) decremented and propagated up the hierarchy
 */
public class TimeUnitChooserModel {
    public static String PROP_TIME_CHANGED = "PROP_TIME_CHANGED";
    
    /**
     * Names the active state changes, whose values are Booleans, apart from the time changes.
     */
    public static String PROP_ACTIVE_CHANGED = "PROP_ACTIVE_CHANGED";
    
    /**
     * Each count below must match the number of values the unit's painter accepts, because the
     * strip creates one row per count.
     */
    protected static final int NUM_AM_PM_VALUES = 2;
    
    protected static final int NUM_HOUR_VALUES = 12;
    
    protected static final int NUM_HOUR24_VALUES = 24;

    protected static final int NUM_FIVE_MINUTE_VALUES = 12;
    
    protected static final int NUM_MINUTE_VALUES = 60;
    
    protected static final int NUM_SECOND_VALUES = 60;
    
    /**
     * Gets the next bigger time unit in order to pass along carry over if
     * the current unit wraps around, assuming AM/PM field is included 
     * 
     * @param unit
     * @return next bigger time unit, or -1 if there is none
     */
    public static int getNextCalendarUnit(int unit) {
        return getNextCalendarUnit(unit, true);
    }
    
    /**
     * Gets the next smaller time unit,
     * does not include AM/PM field
     * 
     * @param unit
     * @return next smaller time unit, or -1 if there is none
     */
    public static int getPreviousCalendarUnit(int unit) {
        return getPreviousCalendarUnit(unit, false);
    }
    
    /**
     * Gets the next bigger time unit
     * 
     * @param unit
     * @param includesAMPM true if we have a 12-hour format that includes
     *                      a meridiem specifier
     * @return next bigger time unit, or -1 if there is none
     */
    public static int getNextCalendarUnit(int unit, boolean includesAMPM) {
        // The carry chain goes up to ERA; any field not listed here returns -1, which callers read
        // as "no bigger unit".
        switch (unit) {
        case Calendar.YEAR:
            return Calendar.ERA;
        case Calendar.MONTH:
            return Calendar.YEAR;
        case Calendar.DATE:
            return Calendar.MONTH;
        case Calendar.AM_PM:
            return Calendar.DATE;
        case Calendar.HOUR:
            return Calendar.AM_PM;
        case Calendar.HOUR_OF_DAY:
            return Calendar.DATE;
        case Calendar.MINUTE:
            if (includesAMPM) {
                return Calendar.HOUR;
            } else {
                return Calendar.HOUR_OF_DAY;
            }
        case Calendar.SECOND:
            return Calendar.MINUTE;
        case Calendar.MILLISECOND:
            return Calendar.SECOND;
            
        default:
            return -1;
        }
    }
    
    /**
     * Gets the next smaller time unit
     * 
     * @param unit
     * @param includesAMPM true if we have a 12-hour format that includes
     *                      a meridiem specifier
     * @return next smaller time unit, or -1 if there is none
     */
    protected static int getPreviousCalendarUnit(int unit, boolean includesAMPM) {
        // Going down from DATE, AM_PM is included only when includesAMPM is true; otherwise the
        // next unit is HOUR_OF_DAY.
        switch (unit) {
        case Calendar.ERA:
            return Calendar.YEAR;
        case Calendar.YEAR:
            return Calendar.MONTH;
        case Calendar.MONTH:
            return Calendar.DATE;
        case Calendar.DATE:
            if (includesAMPM) {
                return Calendar.AM_PM;
            } else {
                return Calendar.HOUR_OF_DAY;
            }
        case Calendar.AM_PM:
            return Calendar.HOUR;
        case Calendar.HOUR:
            return Calendar.MINUTE;
        case Calendar.HOUR_OF_DAY:
            return Calendar.MINUTE;
        case Calendar.MINUTE:
            return Calendar.SECOND;
        case Calendar.SECOND:
            return Calendar.MILLISECOND;
            
        default:
            return -1;
        }
    }

    private boolean active;
    
    private int calendarUnit;
    
    private int totalNumUnits;
    
    private SpinnerDateModel spinnerModel;
    
    private Calendar internalCalendar;
    
    private boolean roll;
    
    private int unitMultiple;
    
    private transient PropertyChangeSupport pcs;
    
    /**
     * With this constructor the multiple is 1 and roll is true, so changing one unit never carries
     * into a bigger one.
     */
    public TimeUnitChooserModel(SpinnerDateModel model, int unit, int totalNumUnits) {
        this(model, unit, 1, true, totalNumUnits);
    }
    
    public TimeUnitChooserModel(SpinnerDateModel model, int unit, int unitMultiple, int totalNumUnits) {
        this(model, unit, unitMultiple, true, totalNumUnits);
    }
    
    /**
     * Other constructor
     * 
     * @param model
     * @param unit
     * @param unitMultiple
     * @param roll true if roll up/down on boundaries, false if add up/down across boundaries
     * @param totalNumUnits number of allowed values
     */
    public TimeUnitChooserModel(SpinnerDateModel model, int unit, int unitMultiple, boolean roll, int totalNumUnits) {
        spinnerModel = model;        
        calendarUnit = unit;
        this.unitMultiple = unitMultiple;
        this.roll = roll;
        this.totalNumUnits = totalNumUnits;
        this.pcs = new PropertyChangeSupport(this);
        
        // sanity check, ensure that the spinner model calendar field is the same size as the displayed field
        if (model.getCalendarField() < calendarUnit) {
            model.setCalendarField(calendarUnit);
        }
        
        // This calendar shadows the spinner's date; the listener registered below keeps it in sync
        // whenever the spinner changes.
        internalCalendar = Calendar.getInstance();
        internalCalendar.setTime(model.getDate());
        
        model.addChangeListener(spinnerModelListener);
        
        this.active = true;
    }
    
    /**
     * Sets active state
     * 
     * @param active true if the model has been activated, false if inactive
     */
    public void setActive(boolean active) {
        boolean oldActive = this.active;
        this.active = active;
        // No event is fired when the old and new values are equal, because PropertyChangeSupport
        // skips unchanged values.
        pcs.firePropertyChange(PROP_ACTIVE_CHANGED, oldActive, active);
    }
    
    /**
     * @return true if the time chooser using the model has been activated,
     *         false otherwise
     */
    public boolean isActive() {
        return active;
    }
    
    public SpinnerDateModel getSpinnerModel() {
        return spinnerModel;
    }

    public int getCalendarUnit() {
        return calendarUnit;
    }

    /**
     * @return the number of allowed values
     */
    public int getTotalNumUnits() {
        return totalNumUnits;
    }

    /**
     * Change this time unit by the specified number of units
     * (usually +1 or -1), possibly modifying bigger units in the process.
     * 
     * @param numUnits number of units to change this field by
     */
    public void addUnits(int numUnits) {
        // roll keeps every change inside this field, so 23:00 plus 1 hour becomes 00:00 on the
        // same day; add carries into bigger fields and gives 00:00 on the next day.
        if (roll) {
            internalCalendar.roll(calendarUnit, numUnits * unitMultiple);
        } else {
            internalCalendar.add(calendarUnit, numUnits * unitMultiple);
        }
        
        // Setting the value makes the spinner fire its change listener, which copies the date back
        // into internalCalendar and fires PROP_TIME_CHANGED.
        spinnerModel.setValue(internalCalendar.getTime());
    }

    public int getCurrentUnitValue() {
        // Integer division truncates, so with a multiple of 5, minute 37 returns 7. The return
        // value is a row index, not the field's own value.
        return internalCalendar.get(calendarUnit) / unitMultiple;
    }

    public void setCurrentUnitValue(int unitValue) {        
        // Calendar is lenient by default, so an out-of-range value is normalized and may carry
        // into bigger fields.
        internalCalendar.set(calendarUnit, unitValue * unitMultiple);

        spinnerModel.setValue(internalCalendar.getTime());
    }
    
    /**
     * Set the value of this time unit and increment next bigger field by one
     * accordingly (if needs be)
     * 
     * @param unitValue new unit value
     */
    public void setCurrentValueAndIncrementBiggerField(int unitValue) {
        setCurrentUnitValueAndChangeBiggerField(unitValue, 1);
    }
    
    /**
     * Set the value of this time unit and decrement next bigger field by one
     * accordingly (if needs be)
     * 
     * @param unitValue new unit value
     */
    public void setCurrentValueAndDecrementBiggerField(int unitValue) {
        setCurrentUnitValueAndChangeBiggerField(unitValue, -1);
    }
    
    public void setRoll(boolean roll) {
        this.roll = roll;
    }
    
    public boolean isRoll() {
        return roll;
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }
    
    /**
     * Set the value of this time unit and change next bigger field
     * by the supplied delta's accordingly (if needs be)
     * 
     * @param unitValue new unit value of this field
     * @param amountToChangeBiggerField -1 to decrement, 1 to increment
     */
    private void setCurrentUnitValueAndChangeBiggerField(int unitValue, int amountToChangeBiggerField) {
        // This uses the one-argument lookup, which assumes AM/PM is present, so MINUTE always
        // carries into HOUR here. The bigger unit is changed before this field is set.
        final int biggerUnit = getNextCalendarUnit(calendarUnit);
        if (biggerUnit != -1) {
            internalCalendar.add(biggerUnit, amountToChangeBiggerField);
        }
        setCurrentUnitValue(unitValue);
    }
    
    /**
     * Listener of the underling spinner model state changes
     */
    private final ChangeListener spinnerModelListener = new ChangeListener() {
        // This is the only place where PROP_TIME_CHANGED is fired. Passing an old value of null
        // makes the event fire even when the date is unchanged.
        public void stateChanged(ChangeEvent e) {
            // handle changes in the spinner model
            final Date newDate = spinnerModel.getDate();
            internalCalendar.setTime(newDate);
            pcs.firePropertyChange(PROP_TIME_CHANGED, null, newDate);            
        }    
    };

}
