/*
 * Centers one ClockTimeChooser, built from a SpinnerDateModel and optionally a background
 * component, in a transparent single-cell GridBagLayout panel and hands it out through
 * getClockChooser.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;

/**
 * 
 * Transparent JPanel that centers a single ClockTimeChooser.
 */
public class ClockTimeChooserPanel extends JPanel {

	private static final long serialVersionUID = 2088999369634377850L;
	private ClockTimeChooser clockChooser;
    
	//constructor with model
	public ClockTimeChooserPanel (SpinnerDateModel spinnerModel)
    {
		this(new ClockTimeChooser(spinnerModel));
	}
	
	public ClockTimeChooserPanel (SpinnerDateModel spinnerModel, JComponent bg)
    {
		this(new ClockTimeChooser(spinnerModel, bg));
	}
	
	/**
	 * Both public constructors end here, so the layout and the stored chooser are set up the same
	 * way whichever one is called.
	 */
	private ClockTimeChooserPanel (ClockTimeChooser chooser) {
		super(new GridBagLayout());
		this.clockChooser = chooser;
		
		// Not opaque, so whatever is behind the panel shows around the chooser.
		setOpaque(false);

		GridBagConstraints c = new GridBagConstraints();
		
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.CENTER;
		// The weights of 1.0 give all spare space to the one cell while NONE keeps the chooser at
		// its preferred size, so CENTER places it in the middle.
		c.fill = GridBagConstraints.NONE;
		c.insets.set(0, 0, 0, 0);
		add(chooser, c);
	}
	
	public ClockTimeChooser getClockChooser () {
		return this.clockChooser;
	}

} // end ClockTimeChooserPanel (class)
