/*
 * Shows the AM/PM unit as text by pairing its model with a TextAMPMPainter, using the default text
 * color and a size fitted to the largest label.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.models.AMPMTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TextAMPMPainter;

/**
 * 
 * TimeUnitChooserComponent for displaying the AMPM unit value as textual.
 */
public class TextAMPMChooser extends TextTimeChooser {

	private static final long serialVersionUID = 4129602647669869298L;

	public TextAMPMChooser (AMPMTimeChooserModel model) {
		super(model, new TextAMPMPainter());
	}
}
