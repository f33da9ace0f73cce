/*
 * Binds a spinner's date to the 12-hour Calendar.HOUR field, values 0 to 11, stepped one hour at a
 * time by rolling.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.models;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

/**
 * Model for Hour time chooser
 */
public class HourTimeChooserModel extends TimeUnitChooserModel {

    public HourTimeChooserModel(SpinnerDateModel spinnerModel) {
        super(spinnerModel, Calendar.HOUR, NUM_HOUR_VALUES);
    }    
}
