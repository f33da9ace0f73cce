package com.palantir.utilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;

/**
 * An empty-ish JPanel for displaying a time chooser with an associated label.
 * 
 * 
 */
public class TimeChooserTestPanel extends JPanel
{

    private static final long serialVersionUID = -589722982339914895L;

    /**
     * Creates a {@link TimeChooserTestPanel} from the provided {@link
     * SpinnerDateModel} and chooser, with a {@link TimeLabel} aligned on the right.
     * 
     * @param model
     *            - DateSpinner used to store the time in the chooser
     * @param chooser
     *            {@link JComponent} representing the chooser used to modify the time in the model
     */
    public TimeChooserTestPanel(SpinnerDateModel model, JComponent chooser)
    {

        this(model, chooser, false);

    }

    /**
     * Creates a {@link TimeChooserTestPanel} from the provided text and chooser, with a
     * {@link JLabel} showing the text aligned on the right.
     * 
     * @param label
     *            - the text to include in the label
     * @param chooser
     *            - {@link JComponent} representing the chooser used to modify the time in the model
     */
    public TimeChooserTestPanel(String label, JComponent chooser)
    {

        this(new JLabel(label), chooser, false);

    }

    /**
     * Creates a {@link TimeChooserTestPanel} from the provided {@link JLabel} and chooser, with the
     * label aligned on the right.
     * 
     * @param label
     *            - the label for this component
     * @param chooser
     *            {@link JComponent} representing the chooser used to modify the time in the model
     */
    public TimeChooserTestPanel(JLabel label, JComponent chooser)
    {

        this(label, chooser, false);

    }

    /**
     * Creates a {@link TimeChooserTestPanel} from the provided {@link SpinnerDateModel} and
     * chooser, with a {@link TimeLabel} aligned on the right, side or below depending on the
     * vertical flag.
     * 
     * @param model
     *            - DateSpinner used to store the time in the chooser
     * @param chooser
     *            {@link JComponent} representing the chooser used to modify the time in the model
     * @param vertical
     *            - true if you want the label below, else to the right
     */
    public TimeChooserTestPanel(SpinnerDateModel model, JComponent chooser, boolean vertical)
    {

        // The label follows this model, so its text tracks every change the chooser makes.
        this(new TimeLabel(model), chooser, vertical);

    }

    /**
     * Creates a {@link TimeChooserTestPanel} from the provided {@link JLabel} and chooser, with the
     * label aligned on the right, side or below depending on the vertical flag.
     * 
     * @param label
     *            - the label for this component
     * @param chooser
     *            {@link JComponent} representing the chooser used to modify the time in the model
     * @param vertical
     *            - true if you want the label below, else to the right
     */
    public TimeChooserTestPanel(JLabel label, JComponent chooser, boolean vertical)
    {

        super(new GridBagLayout());

        setOpaque(false);

        GridBagConstraints c = GenericTestFrame.createInitialConstraints();
        // Starts from the shared centred constraints, adding a five-pixel gap around both chooser
        // and label.
        c.insets.set(5, 5, 5, 5);

        add(chooser, c);

        // Vertical puts the label in the next row under the chooser; otherwise it goes in the next
        // column to its right.
        if (vertical)
            c.gridy++;
        else
            c.gridx++;

        add(label, c);

    }

}
