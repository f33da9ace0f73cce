package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import com.palantir.hedgehog.ui.widgets.timechooser.AbstractTimeChooserComponent;
import com.palantir.hedgehog.ui.widgets.timechooser.models.TimeUnitChooserModel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.Calendar;

public abstract class AbstractHandChooser extends AbstractTimeChooserComponent {
    protected static Color SELECTED_OUTLINE_COLOR = Color.GREEN;
    private Shape hand;
    private Point center;

    private boolean drawIntermediateAngles;

    public AbstractHandChooser(TimeUnitChooserModel model) {
        super(model);
        // Hands wrap through the bigger field by drag logic instead, so the model must not roll
        // the unit on its own.
        model.setRoll(false);
        drawIntermediateAngles = true;
    }

    public Point getCenter() {
        return center;
    }

    public Shape getHand() {
        return hand;
    }

    protected void setCenter(Point p) {
        center = p;
    }

    protected void setHand(Shape shape) {
        hand = shape;
    }

    protected void setDrawIntermediateAngles(boolean drawIntermediate) {
        if (drawIntermediate != this.drawIntermediateAngles) {
            this.drawIntermediateAngles = drawIntermediate;
            repaint();
        }
    }

    protected abstract int getNumUnitsToOriginAngle();

    protected abstract Color getHandColor();

    protected abstract int getHandWidth();

    //from the center
    protected abstract int getHandLength();

    //negative indicates opposite the hand
    protected abstract int getHandCenterOffset();

    /**
     * @return double angle in degrees by which the hand is rotated clockwise,
     * including the fraction contributed by the next smaller calendar unit
     * when intermediate angles are drawn
     */
    protected double getAngleForHand() {
        // One unit's share of the dial, e.g. 60 units gives 6 degrees per unit.
        double singleUnitAngle = (360 / (double) getModel().getTotalNumUnits());
        double handAngle = singleUnitAngle * getModel().getCurrentUnitValue();
        if (drawIntermediateAngles) {
            // A return of -1 means no smaller unit exists, and the hand then sits exactly on its
            // unit.
            int smallerUnit = TimeUnitChooserModel.getPreviousCalendarUnit(this.getModel().getCalendarUnit());
            if (smallerUnit != -1) {
                if (intermediateAngleCal == null) {
                    intermediateAngleCal = Calendar.getInstance();
                }
                // The calendar is reused across paints and refilled from the spinner date each
                // time, so no state carries over.
                intermediateAngleCal.setTimeInMillis(this.getModel().getSpinnerModel().getDate().getTime());
                int currSmallerUnitValue = intermediateAngleCal.get(smallerUnit);
                int maxSmallerUnitValue = intermediateAngleCal.getActualMaximum(smallerUnit);
                // For example, 30 of the 60 minutes on the hour hand gives 0.5, which adds 15
                // degrees at 30 degrees per hour.
                double smallerUnitRatio = ((double) currSmallerUnitValue) / (maxSmallerUnitValue + 1);
                handAngle += (smallerUnitRatio * singleUnitAngle);
            }
        }
        return handAngle;
    }

    /**
     * The center must have been set by a paint first, or this throws on a null center.
     */
    protected int getUnitValueForPoint(Point point) {
        // The y axis grows downward on screen, so atan2 runs clockwise from the 3 o'clock
        // direction.
        double angle = Math.atan2((point.y - center.y), (point.x - center.x));
        int slice;
        int numSlices = getModel().getTotalNumUnits(); // depends on clock hand visual design
        // Angles from 0 to pi fall on the lower half, counted clockwise from 3 o'clock.
        if (angle >= 0 && angle <= Math.PI) {
            slice = (int) (angle / (2 * Math.PI / numSlices)); // lower half of the clock on screen
        } else {
            // Negative angles are counted back from the last slice, so just above 3 o'clock maps
            // to numSlices - 1.
            slice = numSlices - (int) ((Math.abs(angle) / (2 * Math.PI / numSlices))) - 1; // upper half of the clock on screen
        }

        // This shifts slices measured from 3 o'clock so that unit 0 lies at the origin angle, e.g.
        // 15 units for a 60-unit dial.
        return (slice + getNumUnitsToOriginAngle()) % numSlices;
    }

    @Override
    protected void paintComponent(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        Graphics2D graphics = (Graphics2D) g;
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Point center = new Point(width / 2, height / 2);
        // The center is stored here so that hit testing and drag direction use the same point as
        // the drawn hand.
        setCenter(center);

        graphics.setColor(getHandColor());

        //angle in degrees by which the upright hand is rotated clockwise
        double angle = getAngleForHand();

        // we rotate an affine transform to the proper angle around the center
        AffineTransform rotation = AffineTransform.getRotateInstance(Math.toRadians(angle), center.x, center.y);

        //the unrotated hand points straight up from the center
        final Rectangle handRect = new Rectangle(center.x - getHandWidth() / 2 + 1,
                center.y + getHandCenterOffset() - getHandLength(),
                getHandWidth(),
                getHandLength());

        Shape hand = rotation.createTransformedShape(handRect);
        // The rotated shape is kept for hit testing, and it is null until the first paint.
        setHand(hand);
        graphics.fill(hand);
        // Only the active hand gets the outline.
        if (getModel().isActive()) {
            graphics.setColor(SELECTED_OUTLINE_COLOR);
            graphics.draw(hand);
        }
    }

    /**
     * This is transient because a Calendar is rebuilt on demand.
     */
    private transient  Calendar intermediateAngleCal;
}
