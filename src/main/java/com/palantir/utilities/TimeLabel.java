package com.palantir.utilities;

import javax.swing.JLabel;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is a {@link JLabel} that associates itself with a {@link SpinnerDateModel} and
 * monitors that model to display the current date. Note: updates the text of the label to reflect
 * the current time displayed in the {@link SpinnerDateModel} when the label is attached to a model.
 * 
 * 
 */
public class TimeLabel extends JLabel
{

    private static final long serialVersionUID = -8016059817043327527L;

    /**
     * The {@link SpinnerDateModel} whose date is displayed in the label.
     */
    private SpinnerDateModel model;

    /**
     * Creates a new {@link TimeLabel} that represents the time displayed in the provided {@link
     * SpinnerDateModel}.
     * 
     * @param model
     *            the {@link SpinnerDateModel} to listen to and display information about
     */
    public TimeLabel(SpinnerDateModel model)
    {

        // Rejects null at once, since both the initial text and every later update read the
        // model's date.
        if (model == null)
            throw new IllegalArgumentException("Error: provided model must be non-null");

        this.model = model;
        // Text is set once here because the listener only fires on later changes.
        setText(model.getDate().toString());

        // The model holds a reference to this label through the listener for as long as the model
        // lives; it is never removed.
        model.addChangeListener(modelListener);

    }

    // Listens to changes in the model
    private final ChangeListener modelListener = new ChangeListener()
    {

        @Override
        public void stateChanged(ChangeEvent e)
        {

            // Shows Date.toString, which includes date and time zone, not only the time.
            setText(model.getDate().toString());

        } // end stateChanged

    };

}
