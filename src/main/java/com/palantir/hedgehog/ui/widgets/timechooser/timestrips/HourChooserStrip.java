/*
 * Strip chooser listing the twelve values of an HourTimeChooserModel, labelled 12 and then 1 to 11
 * by a TextHourPainter in the default font.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import com.palantir.hedgehog.ui.widgets.timechooser.models.HourTimeChooserModel;

/**
 * Hour strip chooser
 */
public class HourChooserStrip extends AbstractTimeStripChooser {

    private static final long serialVersionUID = -3092584471625213635L;

    public HourChooserStrip(HourTimeChooserModel model) {
        super(model, new TextHourPainter());
    }
    
}
