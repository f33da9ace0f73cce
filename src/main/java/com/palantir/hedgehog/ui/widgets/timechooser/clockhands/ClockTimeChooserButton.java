package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.DefaultTimeChooserButtonComponent;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;

/**
 * 
 * Swing Button Component for ClockTimeChooser.
 * 
 * See DefaultTimeChooserButtonComponent and ClockTimeChooser for more details.
 * 
 */
public class ClockTimeChooserButton extends
        DefaultTimeChooserButtonComponent<SpinnerDateModel, ClockTimeChooser> {

	private static final long serialVersionUID = 219947680179677286L;


	/*
	 * Factory method for creating a button panel that when clicked will reveal
	 * a ClockTimeChooser popup window.
	 * 
	 * This method creates, initializes, and wraps a ClockTimeChooserButton in a
	 * JPanel, appropriate for adding to a Swing component.
	 */
	public static JPanel createClockTimeChooserButtonPanel (
	        SpinnerDateModel model)
    {
		// The button is only handed out inside the panel built by the superclass, never on its
		// own.
		return ClockTimeChooserButton.createPanelForButton(
		        new ClockTimeChooserButton(model));
	}
    
    
	/*
	 * Protected constructor for access by derived classes.
	 * 
	 * To obtain new instances, use the factory
	 * createClockTimeChooserButtonPanel().
	 */
	protected ClockTimeChooserButton (SpinnerDateModel model) {
		super(model);
	}
    
    
	@Override
    protected Point getPopupCoords (ClockTimeChooser chooser) {
		Dimension chooserSize = chooser.getPreferredSize();
		
		// Center the chooser popup on the button.
		Point buttonCenter = new Point(this.getWidth()/2, this.getHeight()/2);
		// Offsets are relative to the button, so they go negative when the chooser is larger than
		// the button; with an 80x80 chooser on a 20x20 button this gives (-30,-30).
		return new Point(buttonCenter.x-chooserSize.width/2,
		                 buttonCenter.y-chooserSize.height/2);
	} // end getPopupCoords()
    
    
	@Override
    protected ClockTimeChooser createChooserComponent (SpinnerDateModel model)
    {
		return new ClockTimeChooser(model);
	}

    
	@Override
    protected void afterStartEdit (ClockTimeChooser chooser) {
		chooser.startEdit();
		// Editing starts before focus is requested, so the chooser is already editing when it gets
		// keyboard focus.
		chooser.requestFocusInWindow();
	} // end afterStartEdit()

    
	@Override
    protected void beforeEndEdit (ClockTimeChooser chooser) {
		/* nothing to do */
	}

} // end ClockTimeChooserButton (class)
