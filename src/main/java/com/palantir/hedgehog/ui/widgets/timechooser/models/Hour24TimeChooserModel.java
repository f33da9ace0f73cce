/*
 * Binds a spinner's date to Calendar.HOUR_OF_DAY as a 24-value unit, stepped one hour at a time by
 * rolling.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.models;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

/**
 * Model for 24-Hour time chooser
 */
public class Hour24TimeChooserModel extends TimeUnitChooserModel {

    public Hour24TimeChooserModel(SpinnerDateModel spinnerModel) {
        super(spinnerModel, Calendar.HOUR_OF_DAY, NUM_HOUR24_VALUES);
    }    
}
