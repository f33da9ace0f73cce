/*
 * Sets up the hour hand of the clock chooser: AbstractHandChooser does the painting and reads this
 * hand's length, width, center offset, color and origin unit count through the overridden getters.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.models.HourTimeChooserModel;

import java.awt.Color;
import java.awt.Dimension;

/**
 * 
 * TimeUnitChooserComponent for rendering the hand of a Clock Hands-style time
 * selector for the Ambit clock domain.
 */
public class HourHandChooser extends AbstractHandChooser {

	private static final long serialVersionUID = -1697304226152387112L;

	private static final int HOUR_HAND_LENGTH = 28;
	private static final int HOUR_HAND_WIDTH = 3;
	private static final int HOUR_HAND_CENTER_OFFSET = 3;

	private static final Color HOUR_HAND_COLOR = new Color(76, 100, 153);


	public HourHandChooser (HourTimeChooserModel model) {
		super(model);
		// With a length of 28 this gives 28*2-4+1 = 53 pixels on each side; the minute hand uses
		// the same formula without the +1.
		setPreferredSize(new Dimension(HOUR_HAND_LENGTH*2-4+1,
		                               HOUR_HAND_LENGTH*2-4+1));
	}

    
	@Override
    protected int getNumUnitsToOriginAngle () {
		// Unit count the base class uses for the origin angle; the minute and second hands return
		// 15 here instead.
		return 3;
	}

	
	@Override
    protected Color getHandColor () {
		return HOUR_HAND_COLOR;
	}

	
	@Override
    protected int getHandWidth () {
		return HOUR_HAND_WIDTH;
	}

	
	@Override
    protected int getHandLength () {
		return HOUR_HAND_LENGTH;
	}

	
	@Override
    protected int getHandCenterOffset () {
		return HOUR_HAND_CENTER_OFFSET;
	}

} // end HourHandChooser (class)
