/*
 * Strip chooser listing the twelve five-minute steps of a FiveMinuteTimeChooserModel, labelled 00
 * to 55 by a TextFiveMinutePainter in the default font.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import com.palantir.hedgehog.ui.widgets.timechooser.models.FiveMinuteTimeChooserModel;

/**
 * Five minute chooser strip
 */
public class FiveMinuteChooserStrip extends AbstractTimeStripChooser {

    private static final long serialVersionUID = 5117348317656715558L;

    public FiveMinuteChooserStrip(FiveMinuteTimeChooserModel model) {
        super(model, new TextFiveMinutePainter());        
    }
}
