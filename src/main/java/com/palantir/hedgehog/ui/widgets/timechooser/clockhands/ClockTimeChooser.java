/*
 * Assembles an analog time picker as a panel with no layout manager: a center pin, one hand
 * chooser each for hours, minutes and optionally seconds, an optional text field, and a
 * background, all placed with explicit bounds. Every chooser model is built on the same
 * SpinnerDateModel passed in. A TimeChooserCollectionModel tracks which hand is active; a mouse
 * press picks the hand under the pointer, a drag moves it by angle, and the wheel and arrow keys
 * step the active hand or move the activity to another hand. Swing paints lower-index children on
 * top, so the order of add calls sets the stacking.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.TimeChooserCollectionModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.AMPMTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.Hour24TimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.HourTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.MinuteTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.SecondTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TextHHmmPainter;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TextHHmmssPainter;
import com.palantir.utilities.FullMouseAdapter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class ClockTimeChooser extends JPanel {
    
    /**
     * Selects the text field shown below the center: an AM/PM toggle, the selected time as text,
     * or nothing.
     */
    public enum CLOCK_LABEL { AM_PM, SELECTED_TIME, NONE };

    private KeyAdapter keyListener = new KeyAdapter() {

        @Override
        public void keyPressed(KeyEvent e) {
            // With a hand active, Left and Right step it by one unit while Up and Down move the
            // activity to the previous or next chooser; other keys are ignored.
            AbstractHandChooser activeChooser = model.getActiveChooser();
            if (activeChooser != null) {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_KP_RIGHT) {
                    activeChooser.getModel().addUnits(1);
                } else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_KP_LEFT) {
                    activeChooser.getModel().addUnits(-1);
                } else {
                    if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_KP_UP) {
                        model.makePreviousChooserActive();
                    } else if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_KP_DOWN) {
                        model.makeNextChooserActive();
                    }
                }
            } else {
                // With no hand active, Up activates the first chooser added (the hour hand) and
                // Down the last one (seconds when shown, otherwise minutes).
                List<AbstractHandChooser> choosers = model.getChoosers();
                if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_KP_UP) {
                    model.setActiveChooser(choosers.get(0));
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_KP_DOWN) {
                    model.setActiveChooser(choosers.get(choosers.size() - 1));
                }
            }
        }
    };
    
    private FullMouseAdapter mouseListener = new FullMouseAdapter() {
        
        // These two fields persist across the events of one press, drag and release gesture;
        // lastPoint holds the previous pointer position so each drag can judge its direction.
        private boolean editingTime = false;
        private Point lastPoint = null;

        
        @Override
        public void mousePressed(MouseEvent e) {
            // Focus is requested so that the key listener receives arrow keys after a click. The
            // hit result is passed to setActiveChooser even when it is null because no hand was
            // hit, and a drag only edits if a hand was hit.
            requestFocusInWindow();
            Point p = e.getPoint();
            AbstractHandChooser clickedChooser = getTopChooserAtPoint(p);
            model.setActiveChooser(clickedChooser);
            if (clickedChooser != null) {
                lastPoint = p;
                editingTime = true;
            }
        }
        
        @Override
        public void mouseReleased(MouseEvent e) {
            editingTime = false;
            lastPoint = null;
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (editingTime)
            {
                Point currPoint = e.getPoint();
                
                // When the pointer enters a different unit, the drag direction decides whether the
                // bigger field also changes. For example, a minute hand at 58 dragged clockwise to
                // 1 gives 1 < 58, so it has crossed the top and the bigger field is incremented.
                // Dragging counterclockwise from 2 to 59 decrements it instead.
                int currUnit = model.getActiveChooser().getModel().getCurrentUnitValue();
                int unitForCurrPoint = model.getActiveChooser().getUnitValueForPoint(currPoint);
                if (currUnit != unitForCurrPoint) {
                    if (isClockwiseDrag(currPoint)) {
                        if (unitForCurrPoint > currUnit) {
                            model.getActiveChooser().getModel().setCurrentUnitValue(unitForCurrPoint);
                        } else {
                            model.getActiveChooser().getModel().setCurrentValueAndIncrementBiggerField(unitForCurrPoint);
                        }
                    } else {
                        if (unitForCurrPoint < currUnit) {
                            model.getActiveChooser().getModel().setCurrentUnitValue(unitForCurrPoint);
                        } else {
                            model.getActiveChooser().getModel().setCurrentValueAndDecrementBiggerField(unitForCurrPoint);
                        }
                    }
                }
                // Updated on every drag event, even when the unit did not change, so the direction
                // always compares consecutive pointer positions.
                lastPoint = currPoint;
            }
        }
        
        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            AbstractHandChooser activeChooser = model.getActiveChooser();
            if (activeChooser != null) {
                // One wheel event may report several notches, so the hand moves by that many
                // units, and backward when the rotation is negative.
                activeChooser.getModel().addUnits(e.getWheelRotation());
            }
        }
        
        @Override
        public void mouseClicked(MouseEvent e) {
            Point p = e.getPoint();
            AbstractHandChooser clickedChooser = getTopChooserAtPoint(p);
            if (clickedChooser == null) {
                // A click that misses every hand but lands inside the text field adds one unit to
                // that field's model. Its bounds and the event point are both in this panel's
                // coordinates.
                if (ampm != null && ampm.getBounds().contains(p)) {
                    ampm.getModel().addUnits(1);
                }
            }
        }

        //the sign of the z component of the cross product of the two
        // center-relative vectors gives the rotation direction (y grows downward)
        private boolean isClockwiseDrag(Point currPoint)
        {
            Point c = model.getActiveChooser().getCenter();
            Point lastPointFromCenter = new Point(lastPoint.x-c.x, lastPoint.y-c.y);
            Point currPointFromCenter = new Point(currPoint.x-c.x, currPoint.y-c.y);
            
            // Example: a previous point 10 pixels right of center and a current point 10 pixels
            // below it give 10*10 - 0*0 = 100 > 0, which is a move from 3 o'clock toward 6
            // o'clock, i.e. clockwise. A zero result, from collinear points, counts as
            // counterclockwise.
            int crossProductZ = ((lastPointFromCenter.x * currPointFromCenter.y) -
                 (lastPointFromCenter.y * currPointFromCenter.x));
            if (crossProductZ > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    };
    
    private TimeChooserCollectionModel<AbstractHandChooser> model;
    private TextTimeChooser ampm;
    /**
     * Both withSeconds and label must be assigned before initChoosers runs, since it reads them to
     * decide which choosers and which text field to build.
     */
    private boolean withSeconds = true;
    private CLOCK_LABEL label;

    public ClockTimeChooser(SpinnerDateModel spinnerModel) {
        this(spinnerModel, new ClockBackground());
    }

    public ClockTimeChooser(SpinnerDateModel spinnerModel, JComponent bg) {
        this(spinnerModel, bg, true);
    }

    public ClockTimeChooser(SpinnerDateModel spinnerModel, JComponent bg, boolean withSeconds) {
        this(spinnerModel, bg, withSeconds, CLOCK_LABEL.AM_PM);
    }

    public ClockTimeChooser(SpinnerDateModel spinnerModel, JComponent bg, boolean withSeconds, CLOCK_LABEL label) {
        // Passing null as the layout manager means children appear only where layoutPanel places
        // them with setBounds.
        super(null);
        setOpaque(false);
        this.withSeconds = withSeconds;
        this.label = label;

        // The choosers must exist before computePreferredSize, which asks the collection model for
        // their largest preferred size.
        initChoosers(spinnerModel);

        Dimension preferredSize = computePreferredSize(bg);
        setPreferredSize(preferredSize);
        layoutPanel(bg, preferredSize);
        addKeyListener(keyListener);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
        addMouseWheelListener(mouseListener);
        setFocusable(true);
    }
    
    /**
     * Activates the first chooser added, which is the hour hand.
     */
    public void startEdit( ){
        model.setActiveChooser( model.getChoosers().get(0) );
    }

    public void setAMPMTextColor(Color color) {
        if (ampm != null) {
            this.ampm.setTextColor(color);
        }
    }

    private void initChoosers(SpinnerDateModel spinnerModel) {
        // Adding order fixes each chooser's list index (hour 0, minute 1, second 2), which the Up
        // and Down keys and getTopChooserAtPoint rely on.
        model = new TimeChooserCollectionModel<AbstractHandChooser>(true);
        model.addTimeChooser(new HourHandChooser(new HourTimeChooserModel(spinnerModel)));
        model.addTimeChooser(new MinuteHandChooser(new MinuteTimeChooserModel(spinnerModel)));
        if (withSeconds) model.addTimeChooser(new SecondHandChooser(new SecondTimeChooserModel(spinnerModel)));

        // The ampm field is null under NONE, so its users check for null.
        switch(this.label) {
            case AM_PM:
                ampm = new TextAMPMChooser(new AMPMTimeChooserModel(spinnerModel));
                break;
            case SELECTED_TIME:
                // The time label reads hours from a 24-hour model; the variant with seconds uses a
                // 9-point dialog font, while the variant without seconds uses its painter's
                // default.
                ampm = (withSeconds)
                    ? new TextTimeChooser(new Hour24TimeChooserModel(spinnerModel), new MinuteTimeChooserModel(spinnerModel), 
                        new SecondTimeChooserModel(spinnerModel), new TextHHmmssPainter(new Font(Font.DIALOG, Font.PLAIN, 9)))
                    : new TextTimeChooser(new Hour24TimeChooserModel(spinnerModel), new MinuteTimeChooserModel(spinnerModel),
                        new TextHHmmPainter());
                break;
            default:
                ampm = null;
                break;
        }
   }

    private Dimension computePreferredSize(JComponent bg) {
        // Width and height are maximized independently, so the result can take its width from one
        // component and its height from another.
        Dimension maxChooserDimension = model.getMaximalPreferredSize();
        int maxWidth = maxChooserDimension.width;
        int maxHeight = maxChooserDimension.height;
        if (bg != null) {
            Dimension bgDimensions = bg.getPreferredSize();
            if (bgDimensions.width > maxWidth) {
                maxWidth = bgDimensions.width;
            }
            if (bgDimensions.height > maxHeight) {
                maxHeight = bgDimensions.height;
            }
        }
        return new Dimension(maxWidth, maxHeight);
    }

    private void layoutPanel(JComponent bg, Dimension preferredSize) {
        int width = preferredSize.width; 
        int height = preferredSize.height;

        CenterClockPin pin = new CenterClockPin();
        add(pin);
        // At 80 by 80 the 6 by 6 pin sits at (37,37), centered on the panel. It is added first, so
        // it paints above the hands.
        pin.setBounds((width) / 2 - 3, (height) / 2 - 3, 6, 6);//center the 6x6 pin on the panel

        for (AbstractHandChooser chooser : model.getChoosers()) {
            add(chooser);
            // Each hand covers the whole panel, so the center it computes while painting (half its
            // width and height) matches the panel center where the pin sits.
            chooser.setBounds(0, 0, width, height);
        }

        if (ampm != null) {
            add(ampm);
            Dimension ampmPreferredSize = ampm.getPreferredSize();
            // The text field is centered horizontally with its bottom edge at three quarters of
            // the height; for an 80 pixel tall panel it ends at y = 60.
            ampm.setBounds(width / 2 - ampmPreferredSize.width / 2, 3 * height / 4 - ampmPreferredSize.height,
                            ampmPreferredSize.width, ampmPreferredSize.height);
        }

        if (bg != null) {
            // Added last, the background has the highest index and therefore paints beneath every
            // other child.
            add(bg);
            bg.setBounds(0, 0, width, height);
        }
    }

    private AbstractHandChooser getTopChooserAtPoint(Point p) {
        AbstractHandChooser clickedChooser = null;
        List<AbstractHandChooser> choosers = model.getChoosers();
        // Scans from the last chooser added, so where hands overlap the seconds hand is found
        // before the minute and hour hands.
        for (int i = choosers.size() - 1; i >= 0; i--) {
            AbstractHandChooser currentChooser = choosers.get(i);
            // The hand shape is stored in the chooser's own coordinates, so the panel point is
            // converted before the hit test.
            Point pointInChooserCoords = SwingUtilities.convertPoint(ClockTimeChooser.this, p, currentChooser);
            if (currentChooser.getHand().contains(pointInChooserCoords)) {
                clickedChooser = currentChooser;
                break;
            }
        }
        return clickedChooser;
    }

    private static final long serialVersionUID = 9078177744706467752L;


}
