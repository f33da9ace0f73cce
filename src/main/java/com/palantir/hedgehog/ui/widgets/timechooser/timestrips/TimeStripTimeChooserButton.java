package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import com.palantir.hedgehog.ui.widgets.timechooser.DefaultTimeChooserButtonComponent;

import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;

/**
 * Button which allows you to use a Time Strip Time Chooser to edit a Date quickly in a Spinner.
 */
public class TimeStripTimeChooserButton extends DefaultTimeChooserButtonComponent<SpinnerDateModel, TimeStripTimeChooser> {
    
    private static final long serialVersionUID = 2889834559760625420L;
    
    /**
     * Returns a JPanel containing a TimeStripTimeChooserButton.
     * 
     * @param model in which to store the time selected on the chooser.
     * @return panel holding the newly created button
     */
    public static JPanel createTimeStripTimeChooserButtonPanel(SpinnerDateModel model) {
        // Wraps the button in the panel built by the superclass helper rather than returning the
        // button alone.
        return createPanelForButton(new TimeStripTimeChooserButton(model));
    }

    /**
     * @see DefaultTimeChooserButtonComponent#DefaultTimeChooserButtonComponent(SpinnerDateModel)
     * @param model in which to store the time selected on the chooser.
     */
    public TimeStripTimeChooserButton(SpinnerDateModel model) {
        super(model);
    }

    /**
     * @see DefaultTimeChooserButtonComponent#createChooserComponent(SpinnerDateModel)
     */
    @Override
    protected TimeStripTimeChooser createChooserComponent(SpinnerDateModel model) {
        // Each edit gets a fresh chooser bound to the button's spinner model, so changes land in
        // that model directly.
        return new TimeStripTimeChooser(model);
    }

    /**
     * @see DefaultTimeChooserButtonComponent#afterStartEdit(TimeChooserComponent)
     * Gives the chooser the focus after it is created.
     */
    @Override
    protected void afterStartEdit(TimeStripTimeChooser editorComponent) {
        // Focus is needed because the chooser only reacts to keys while it owns focus.
        editorComponent.requestFocusInWindow();
    }

    /**
     * @see DefaultTimeChooserButtonComponent#beforeEndEdit(TimeChooserComponent)
     * Does nothing.
     */
    @Override
    protected void beforeEndEdit(TimeStripTimeChooser editorComponent) {
    }

}
