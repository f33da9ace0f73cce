package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.AbstractTimeChooserComponent;
import com.palantir.hedgehog.ui.widgets.timechooser.models.TimeUnitChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TextTimePainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * 
 * TimeUnitChooserComponent for rendering the digital style time selector for
 * the Ambit clock domain.
 */
public class TextTimeChooser extends AbstractTimeChooserComponent
{

	private static final long serialVersionUID = 5342673774167353529L;
	
	/**
	 * Black with alpha 90 of 255, so the text is drawn partly transparent.
	 */
	private static final Color DEFAULT_TEXT_COLOR = new Color(0,0,0,90);

	private TextTimePainter painter;
	private Color color;
	
	private boolean completeTime = false;
	
	//model of hour chooser if shown larger area, null otherwise
	private TimeUnitChooserModel hourModel  = null;
	private TimeUnitChooserModel minModel = null;

	// Constructor with no color specified.
	public TextTimeChooser (TimeUnitChooserModel model, TextTimePainter painter) {
		this(model, painter, DEFAULT_TEXT_COLOR);
	}
    
	//constructor with a minute chooser model specifying the chooser should paint
	//a complete time
	public TextTimeChooser (TimeUnitChooserModel hourModel,
	                        TimeUnitChooserModel minModel,
	                        TextTimePainter painter)
    {
		// The minute model becomes the main model, and the hour value is read separately when
		// painting.
		super (minModel);
		this.painter = painter;
		this.color = DEFAULT_TEXT_COLOR;
		// Fixed 28x10, matching the offsets used for the hour/minute case in paintComponent.
		this.setPreferredSize(new Dimension(28,10));
		
		completeTime = true;
		this.hourModel = hourModel;
	}
	
	//same as above but for full time with minutes and seconds
	public TextTimeChooser (TimeUnitChooserModel hourModel,
	                        TimeUnitChooserModel minModel,
	                        TimeUnitChooserModel secModel,
	                        TextTimePainter painter)
    {
		// The seconds model becomes the main model; hours and minutes are combined when painting.
		super (secModel);
		this.painter = painter;
		this.color = DEFAULT_TEXT_COLOR;
		// Fixed 44x9, matching the offsets used for the three-unit case in paintComponent.
		this.setPreferredSize(new Dimension(44,9));
		
		completeTime = true;
		this.hourModel = hourModel;
		this.minModel = minModel;
	}
	
	
	// Constructor with specified color.
	public TextTimeChooser (TimeUnitChooserModel model,
	                        TextTimePainter painter,
	                        Color color)
    {
		super(model);
		this.painter = painter;
		this.color = color;
		// Sizing needs the model and painter, so it must come after both are set.
		this.setPreferredSize(computePreferredSize());
	}
    
    
    /**
     * Sets the color used to paint the text and repaints.
     * 
     * @throws IllegalArgumentException if the color is null
     */
    public void setTextColor (Color c) {
	    if (c == null) {
	    	throw new IllegalArgumentException("Error: provided color must be non-null.");
	    }
	    this.color = c;
	    this.repaint();
    }

	@Override
    protected void paintComponent (Graphics g) {
		g.setColor(this.color);
		
		int width = this.getWidth();
		int height = this.getHeight();
		
		if (!completeTime)
		{
			int currUnit = this.getModel().getCurrentUnitValue();
			Dimension currUnitDimension = this.painter
                    .getTimeDimensions(currUnit);

			// Compute the center location before painting.
			int paintStartX = 0;
			// When the text is as wide as the component or wider, it starts at 0 rather than a
			// negative offset, so overflow is clipped on the right.
			if (currUnitDimension.width < width) {
				paintStartX = (width-currUnitDimension.width)/2;
			}

			int paintStartY = 0;
			if (currUnitDimension.height < height) {
				paintStartY = (height-currUnitDimension.height)/2;
			}

			this.painter.paintTime(g, currUnit, new Point(paintStartX, paintStartY));
		}
		else if (minModel == null) //hour/minute case
		{
			// Hours and minutes are folded into one minute count for the painter; 3 hours and 25
			// minutes gives 3*60+25 = 205.
			int currUnit = this.hourModel.getCurrentUnitValue()*60;
			currUnit += this.getModel().getCurrentUnitValue();
			// These offsets assume the fixed 28x10 text size set by the matching constructor.
			this.painter.paintTime(g, currUnit, new Point((width-28)/2, (height-10)/2));
		}
		else //hour/minute/second case
		{

			// Folded into total seconds; 1 hour, 2 minutes and 3 seconds gives 3600+120+3 = 3723.
			int currUnit = this.hourModel.getCurrentUnitValue()*60*60;
			currUnit += this.minModel.getCurrentUnitValue()*60;
			currUnit += this.getModel().getCurrentUnitValue();
			// The extra -1 raises the text one pixel above centre.
			this.painter.paintTime(g, currUnit, new Point((width-44)/2, (height-9)/2 -1));
		}
	}
	
	/**
	 * Returns the largest width and height over every unit value from 0 to totalNumUnits-1, plus
	 * one pixel each, so no value gets clipped; with no units this is 1x1.
	 */
	private Dimension computePreferredSize() {
		int maxWidth = 0;
		int maxHeight = 0;
		
		int totalNumUnits = this.getModel().getTotalNumUnits();
		for (int i = 0; i < totalNumUnits; i++) {
			Dimension curr = this.painter.getTimeDimensions(i);
			if (curr.width > maxWidth) {
				maxWidth = curr.width;
			}
			
			if (curr.height > maxHeight) {
				maxHeight = curr.height;
			}
		}

		return new Dimension(maxWidth+1, maxHeight+1);
	}

} // end TextTimeChooser (class)
