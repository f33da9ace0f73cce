/*
 * Binds a spinner's minutes in steps of five as twelve values, so getCurrentUnitValue reads minute
 * 37 as 37 / 5 = 7.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.models;

import java.util.Calendar;

import javax.swing.SpinnerDateModel;

/**
 * Model for Five-Minute time chooser
 */
public class FiveMinuteTimeChooserModel extends TimeUnitChooserModel {

    public FiveMinuteTimeChooserModel(SpinnerDateModel spinnerModel) {
        super(spinnerModel, Calendar.MINUTE, 5, NUM_FIVE_MINUTE_VALUES);
    }
    
}
