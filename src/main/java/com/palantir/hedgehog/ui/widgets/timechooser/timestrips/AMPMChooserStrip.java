/*
 * Strip chooser listing the two AM/PM values of an AMPMTimeChooserModel, labelled by a
 * TextAMPMPainter in the default chooser font.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import com.palantir.hedgehog.ui.widgets.timechooser.models.AMPMTimeChooserModel;

/**
 * AM/PM strip chooser
 */
public class AMPMChooserStrip extends AbstractTimeStripChooser {

    private static final long serialVersionUID = -5089019471718350114L;

    public AMPMChooserStrip(AMPMTimeChooserModel model) {
        super(model, new TextAMPMPainter());
    }
    
}
