/*
 * Binds a spinner's date to Calendar.MINUTE as a 60-value unit, stepped one minute at a time by
 * rolling within the hour.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.models;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

/**
 * Model for Minute time chooser
 */
public class MinuteTimeChooserModel extends TimeUnitChooserModel {

    public MinuteTimeChooserModel(SpinnerDateModel spinnerModel) {
        super(spinnerModel, Calendar.MINUTE, NUM_MINUTE_VALUES);
    }    
}
