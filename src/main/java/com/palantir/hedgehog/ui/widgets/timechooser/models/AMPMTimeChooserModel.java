/*
 * Binds a spinner's date to the Calendar AM_PM field as a two-value unit, stepped by rolling one
 * value at a time.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.models;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

/**
 * Model for AM/PM time chooser
 */
public class AMPMTimeChooserModel extends TimeUnitChooserModel {

    public AMPMTimeChooserModel(SpinnerDateModel spinnerModel) {
        super(spinnerModel, Calendar.AM_PM, NUM_AM_PM_VALUES);
    }    
}
