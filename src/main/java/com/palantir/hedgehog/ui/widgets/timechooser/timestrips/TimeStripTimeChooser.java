package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import com.palantir.hedgehog.ui.widgets.timechooser.TimeChooserCollectionModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.AMPMTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.FiveMinuteTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.HourTimeChooserModel;
import com.palantir.utilities.FullMouseAdapter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

/**
 * This class is a {@link JPanel} that displays a horizontal row of different time
 * chooser strips. When the model is updated through the user interaction with
 * the strips, events will be fired through the provided model.
 * 
 */
public class TimeStripTimeChooser extends JPanel
{

    private static final long serialVersionUID = -9221015601418041845L;

    /**
     * Only registered on this panel, so it works only while the panel has focus; setFocusable in
     * the constructor allows that.
     */
    private KeyAdapter keyListener = new KeyAdapter()
    {

        @Override
        public void keyPressed(KeyEvent e)
        {

            // Left and right move between strips; up and down step the active strip's value, with
            // up subtracting one unit.
            if (e.getKeyCode() == KeyEvent.VK_KP_RIGHT || e.getKeyCode() == KeyEvent.VK_RIGHT)
            {

                model.makeNextChooserActive();

            } else if (e.getKeyCode() == KeyEvent.VK_KP_LEFT || e.getKeyCode() == KeyEvent.VK_LEFT)
            {

                model.makePreviousChooserActive();

            } else if (e.getKeyCode() == KeyEvent.VK_KP_UP || e.getKeyCode() == KeyEvent.VK_UP)
            {

                model.getActiveChooser().getModel().addUnits(-1);

            } else if (e.getKeyCode() == KeyEvent.VK_KP_DOWN || e.getKeyCode() == KeyEvent.VK_DOWN)
            {

                model.getActiveChooser().getModel().addUnits(1);

            } else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ACCEPT)
            {

                endEdit();

            }

        }

    };

    /**
     * One adapter serves as the mouse, wheel and motion listener, so presses and drags share the
     * same selection logic.
     */
    private FullMouseAdapter mouseListener = new FullMouseAdapter()
    {

        @Override
        public void mousePressed(MouseEvent e)
        {

            selectTimeAtMousePoint(e);

        }

        @Override
        public void mouseClicked(MouseEvent e)
        {

            // A double click ends editing; its first press has already selected the time under the
            // pointer through mousePressed.
            if (e.getClickCount() >= 2)
                TimeStripTimeChooser.this.endEdit();

        }

        @Override
        public void mouseDragged(MouseEvent e)
        {

            selectTimeAtMousePoint(e);

        }

        // Wheel rotation is passed straight through, so one notch adds or subtracts one unit of
        // the active strip.
        @Override
        public void mouseWheelMoved(MouseWheelEvent e)
        {

            TimeStripTimeChooser.this.model.getActiveChooser().getModel().addUnits(e.getWheelRotation());

        }

        // Finds the strip under the pointer, makes it active and sets its value to the unit under
        // the point; points outside every strip change nothing.
        private void selectTimeAtMousePoint(MouseEvent e)
        {

            // Taking focus on press lets the arrow keys and Enter reach keyListener after a mouse
            // selection.
            TimeStripTimeChooser.this.requestFocusInWindow();

            // Determine which chooser the point is over, then determine
            // which part of the chooser that the point is over
            for (AbstractTimeStripChooser currChooser : TimeStripTimeChooser.this.model.getChoosers())
            {

                // Event points are in this panel's coordinates, so each strip needs them converted
                // before contains and getTimeUnitAtPoint can use them.
                Point pointInChooserCoords = SwingUtilities.convertPoint(TimeStripTimeChooser.this, e.getPoint(), currChooser);

                if (currChooser.contains(pointInChooserCoords))
                {

                    // Set the chooser as active and adjust the time correctly based on
                    // where the mouse is over the chooser
                    TimeStripTimeChooser.this.model.setActiveChooser(currChooser);
                    int unit = currChooser.getTimeUnitAtPoint(pointInChooserCoords);
                    // A unit of -1 means no unit lies under the point, so the strip becomes active
                    // but its value is left alone.
                    if (unit != -1)
                    {

                        currChooser.getModel().setCurrentUnitValue(unit);

                    }
                    // Only the first strip containing the point is handled, even if strips overlap
                    // by the negative inset.
                    break;

                }

            }

        }

    };

    /**
     * Holds the time strips shown by this {@link TimeStripTimeChooser} and tracks
     * which of them is active.
     */
    private TimeChooserCollectionModel<AbstractTimeStripChooser> model;

    /**
     * Creates a new {@link TimeStripTimeChooser} that edits the time held in the
     * provided Date model.
     * 
     * @param spinnerModel
     *            - the {@link SpinnerDateModel} to base this component off
     */
    public TimeStripTimeChooser(SpinnerDateModel spinnerModel)
    {

        super(new GridBagLayout());

        setOpaque(false);

        initStrips(spinnerModel);

        layoutChoosers();

        // Listeners go on the panel itself, so mouse points arrive in panel coordinates and are
        // mapped to strips afterwards.
        addKeyListener(keyListener);
        addMouseListener(mouseListener);
        addMouseWheelListener(mouseListener);
        addMouseMotionListener(mouseListener);

        setFocusable(true);

    }

    /**
     * Creates the strips that will be used to modify the time and stores them in
     * the model
     * 
     * @param spinnerModel
     *            the {@link SpinnerDateModel} to update with the changed time
     */
    private void initStrips(SpinnerDateModel spinnerModel)
    {

        // The order strips are added here sets both left-to-right layout and the order of next and
        // previous chooser moves.
        model = new TimeChooserCollectionModel<AbstractTimeStripChooser>();

        // All three strip models wrap the same spinner model, so a change in any strip updates the
        // one shared date.
        AMPMChooserStrip ampmChooser = new AMPMChooserStrip(new AMPMTimeChooserModel(spinnerModel));
        HourChooserStrip hourChooser = new HourChooserStrip(new HourTimeChooserModel(spinnerModel));
        FiveMinuteChooserStrip fiveMinuteChooser = new FiveMinuteChooserStrip(new FiveMinuteTimeChooserModel(spinnerModel));

        model.addTimeChooser(ampmChooser);
        model.addTimeChooser(hourChooser);
        model.addTimeChooser(fiveMinuteChooser);

        // The AM/PM strip starts active, so keys and wheel act on it until another strip is
        // chosen.
        model.setActiveChooser(ampmChooser);

    }

    /**
     * Lays out the TimeChoosers on this panel
     */
    private void layoutChoosers()
    {

        // Take the GridBagLayout from this panel and lay out the
        // strips next to each other

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.VERTICAL;
        c.insets.set(0, 0, 0, 0);

        boolean first = true;

        for (AbstractTimeStripChooser chooser : model.getChoosers())
        {

            add(chooser, c);
            c.gridx++;
            if (first)
            {

                // After the first strip every later one overlaps its left neighbour by one pixel,
                // likely so adjacent borders draw as a single line.
                c.insets.set(0, -1, 0, 0);
                first = false;

            }

        }

    }

    private void endEdit()
    {

        // Null old and new values still fire because PropertyChangeSupport only suppresses equal
        // non-null values; listeners use the name as a dismiss signal.
        firePropertyChange("EVT_DISMISS_EDITOR", null, null);

    }

}
