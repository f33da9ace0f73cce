package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.models.SecondTimeChooserModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * 
 * TimeUnitChooserComponent for rendering the hand of a Clock Hands-style time
 * selector for the Ambit clock domain.
 */
public class SecondHandChooser extends AbstractHandChooser {

	private static final long serialVersionUID = -3487646336183346731L;

	private static final int HAND_LENGTH = 39;
	private static final int HAND_WIDTH = 2;
	private static final int BASE_WIDTH = 2*HAND_WIDTH;
	private static final int BASE_HEIGHT = 5;
	private static final int BASE_CENTER_OFFSET = BASE_HEIGHT;

	private static final Color BASE_COLOR = new Color(252, 175, 39);
	private static final Color HAND_COLOR = BASE_COLOR;


	public SecondHandChooser (SecondTimeChooserModel model) {
		super(model);
		
		// Preferred size is 39*2-6+1 = 73 pixels square.
		setPreferredSize(new Dimension(HAND_LENGTH*2-6+1, HAND_LENGTH*2-6+1));
		// The second hand only points at whole units and is never drawn between them.
		setDrawIntermediateAngles(false);
	}


	@Override
    protected int getNumUnitsToOriginAngle () {
		return 15;
	}

    
	@Override
    protected Color getHandColor () {
		return HAND_COLOR;
	}

    
	@Override
    protected int getHandWidth () {
		return HAND_WIDTH;
	}

    
	@Override
    protected int getHandLength () {
		return HAND_LENGTH;
	}

    
	@Override
    protected int getHandCenterOffset () {
		return BASE_CENTER_OFFSET;
	}

    
	/**
	 * Paints the second hand with the two-sided base.
	 *
	 * Note that while HourHandChooser and MinuteHandChooser inherit painting
	 * behavior from AbstractHandChooser, SecondHandChooser
	 * overrides the paint method to customize the rendering with a base (i.e.
	 * counterweight) as well as the hand itself.
	 */
	@Override
    protected void paintComponent (Graphics g) {
		int width = this.getWidth();
		int height = this.getHeight();
		Graphics2D graphics = (Graphics2D) g;
		
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
		                          RenderingHints.VALUE_ANTIALIAS_ON);
		
		Point center = new Point(width/2, height/2);
		// The centre is saved on every paint, so it follows the current size.
		this.setCenter(center);
		
		double angle = this.getAngleForHand();
		AffineTransform rotation = AffineTransform.getRotateInstance(
		        Math.toRadians(angle), center.x, center.y);
		
		graphics.setColor(HAND_COLOR);
		Rectangle handRect = new Rectangle(
		        center.x-HAND_WIDTH/2+HAND_WIDTH%2,
		        center.y+BASE_CENTER_OFFSET-HAND_LENGTH,
		        HAND_WIDTH,
		        HAND_LENGTH);
		Shape hand = rotation.createTransformedShape(handRect);
		// The rotated hand shape is saved, so it always matches what was last painted.
		this.setHand(hand);
		graphics.fill(hand);
		
		graphics.setColor(BASE_COLOR);
		Rectangle baseRect = new Rectangle(center.x-BASE_WIDTH/2,
	                                       center.y+BASE_CENTER_OFFSET,
	                                       BASE_WIDTH,
	                                       BASE_HEIGHT);
		// Hand and base share one rotation, so they always turn together about the same centre.
		Shape rotatedBaseRect = rotation.createTransformedShape(baseRect);
		graphics.fill(rotatedBaseRect);
		
		if (this.getModel().isActive()) {
			// Apply the selected outline color.
			graphics.setColor(SELECTED_OUTLINE_COLOR);
			
			Area area = new Area(hand);
			// Combine hand and base so the outline traces both.
			area.add(new Area(rotatedBaseRect));
			graphics.draw(area);
		}
	}

} // end SecondHandChooser (class)
