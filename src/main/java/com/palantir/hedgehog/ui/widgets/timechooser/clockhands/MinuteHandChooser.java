/*
 * Sets up the minute hand of the clock chooser: AbstractHandChooser paints it from the length,
 * width, center offset, color and origin unit count given by these getters, and its color is the
 * same as the hour hand's.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.models.MinuteTimeChooserModel;

import java.awt.Color;
import java.awt.Dimension;

/**
 * 
 * TimeUnitChooserComponent for rendering the hand of a Clock Hands-style time
 * selector for the Ambit clock domain.
 */
public class MinuteHandChooser extends AbstractHandChooser {

	private static final long serialVersionUID = -367824136187028868L;

	private static final int MINUTE_HAND_LENGTH = 38;
	private static final int MINUTE_HAND_WIDTH = 2;
	private static final int MINUTE_HAND_CENTER_OFFSET = 4;

	private static final Color MINUTE_HAND_COLOR = new Color(76, 100, 153);


	public MinuteHandChooser (MinuteTimeChooserModel model) {
		super(model);
        // With a length of 38 this gives 38*2-4 = 72 pixels on each side, with no +1 unlike the
        // hour hand.
        setPreferredSize(new Dimension(MINUTE_HAND_LENGTH*2-4,
		                               MINUTE_HAND_LENGTH*2-4));
	}

    
	@Override
    protected int getNumUnitsToOriginAngle () {
		// Origin unit count for the base class; the hour hand returns 3 here.
		return 15;
	}

    
	@Override
    protected Color getHandColor () {
		return MINUTE_HAND_COLOR;
	}

    
	@Override
    protected int getHandWidth () {
		return MINUTE_HAND_WIDTH;
	}

    
	@Override
    protected int getHandLength () {
		return MINUTE_HAND_LENGTH;
	}

    
	@Override
    protected int getHandCenterOffset () {
		return MINUTE_HAND_CENTER_OFFSET;
	}

} // end MinuteHandChooser (class)
