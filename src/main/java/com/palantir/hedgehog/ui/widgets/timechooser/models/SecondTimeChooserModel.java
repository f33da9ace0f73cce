/*
 * Binds a spinner's date to Calendar.SECOND as a 60-value unit, stepped one second at a time by
 * rolling within the minute.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.models;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

/**
 * Model for Second time chooser
 */
public class SecondTimeChooserModel extends TimeUnitChooserModel {

    public SecondTimeChooserModel(SpinnerDateModel spinnerModel) {
        super(spinnerModel, Calendar.SECOND, NUM_SECOND_VALUES);
    }    
}
