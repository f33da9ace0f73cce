/*
 * Paints the static analog clock face that sits behind the hands: a white disc, twelve hour ticks
 * with minute dots between them, and a gradient ring around the rim. paintComponent fills the
 * disc, then draws the ticks inside an inset rectangle, then paints the ring last so it lies over
 * anything already drawn near the edge. Every shape is computed from the component's current size,
 * with 80 by 80 as the preferred size.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

import javax.swing.JComponent;

public class ClockBackground extends JComponent {
    private static final long serialVersionUID = 2133564141301814993L;
    private static final int NUM_HOUR_HASH_MARKS = 12;
    private static final int NUM_MINUTE_HASH_MARKS = 60;
    private static final int HOUR_PIXELS_ABOVE_ARC = 4;
    private static final int HOUR_PIXELS_BELOW_ARC = 2;
    private static final int HOUR_HASH_LENGTH = 7;
    private static final int MINUTE_HASH_SIZE = 1;

    private static final int SPACING_BETWEEN_BORDER_AND_CONTENT = 1;
    private static final int OUTER_CIRCLE_WIDTH = 4;

    private static final Dimension DEFAULT_CLOCK_DIMENSION = new Dimension(80, 80);

    private static final Color   OUTER_CIRCLE_START_COLOR = new Color(236, 236, 236);
    private static final Color   END_CIRCLE_END_COLOR = new Color(136, 136, 136);
    private static final Color   OUTER_OUTLINE_COLOR = new Color(125, 125, 125);
    private static final Color   INNER_OUTLINE_COLOR = new Color(145, 145, 145);
    private static final Color   HASH_COLOR = new Color(54, 78, 114);
    private static final Color   CLOCK_FILL_COLOR = Color.WHITE;

    public ClockBackground() {
        setPreferredSize(DEFAULT_CLOCK_DIMENSION);
    }

    @Override
    protected void paintComponent(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        Graphics2D graphics = (Graphics2D) g;
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        fillClockBackground(graphics, width, height);

        // Ticks are laid out in a rectangle inset by 10 pixels. At the default 80 by 80 it is
        // 80-10-8-1 = 61 pixels square at (10,10), so its center is 10+30 = 40, matching the
        // component's center, and drawClock's radius is 30-2 = 28.
        drawClock(graphics, new Rectangle(10, 10, width - 10 - (2 * OUTER_CIRCLE_WIDTH) - SPACING_BETWEEN_BORDER_AND_CONTENT, 
                    height - 10 -(2 * OUTER_CIRCLE_WIDTH) - SPACING_BETWEEN_BORDER_AND_CONTENT));

        drawOuterClockOutline(graphics, width, height);
    }

    private void fillClockBackground(Graphics2D graphics, int width, int height) {
        // Uses the same width-1 by height-1 ellipse as the ring's outer circle, so the white disc
        // lines up with the ring.
        Shape clockCircle = new Ellipse2D.Double(0, 0, width - 1, height - 1);
        graphics.setColor(CLOCK_FILL_COLOR);
        graphics.fill(clockCircle);
    }

    private void drawOuterClockOutline(Graphics2D graphics, int width, int height) {
        Shape outerCircle = new Ellipse2D.Double(0, 0, width - 1, height - 1);
        // The inner circle is inset by OUTER_CIRCLE_WIDTH on each side. At 80 by 80 it is 71
        // pixels across starting at 4, giving an inner radius of 35.5, just beyond the hour ticks,
        // which end 28+7 = 35 pixels from the center.
        Shape innerCircle = new Ellipse2D.Double(OUTER_CIRCLE_WIDTH, OUTER_CIRCLE_WIDTH,
            width - (2 * OUTER_CIRCLE_WIDTH) - SPACING_BETWEEN_BORDER_AND_CONTENT, 
            height - (2 * OUTER_CIRCLE_WIDTH) - SPACING_BETWEEN_BORDER_AND_CONTENT);
        //subtract inner circle from outer circle to get the outline shape
        Area circleOutline = new Area(outerCircle);
        circleOutline.subtract(new Area(innerCircle));
        // The gradient runs diagonally from light at the top-left corner to dark at the
        // bottom-right, shading the ring as if lit from above left.
        graphics.setPaint(new GradientPaint(0, 0, OUTER_CIRCLE_START_COLOR,
                width, height, END_CIRCLE_END_COLOR));

        graphics.fill(circleOutline);
        // Both outlines are stroked after the gradient fill so the ring's edges stay crisp on top
        // of it.
        graphics.setColor(OUTER_OUTLINE_COLOR);
        graphics.draw(outerCircle);
        graphics.setColor(INNER_OUTLINE_COLOR);
        graphics.draw(innerCircle);
    }

    private void drawClock(Graphics2D graphics, Rectangle clockCircleBounds) {
        Point center = new Point(clockCircleBounds.x + clockCircleBounds.width / 2,
                clockCircleBounds.y + clockCircleBounds.height / 2);

        //not using the actual radius of the circle because
        // we want to account for half of the surrounding pixels (AA)
        int radius = clockCircleBounds.width / 2 - 2;

        // The two passes never draw at the same angle, because drawMinuteHashes skips every angle
        // where an hour tick sits.
        drawHourHashes(graphics, radius, center);

        drawMinuteHashes(graphics, radius, center);
    }

    private void drawHourHashes(Graphics2D graphics, int r, Point c) {
        graphics.setColor(HASH_COLOR);
        // Angle 0 points to 3 o'clock and steps 30 degrees counterclockwise, so 12 steps cover the
        // full 360 degrees.
        int currDegAngle = 0;
        int incrementDeg = 30;
        for (int i = 0; i < NUM_HOUR_HASH_MARKS; i++) {
            double currAngle = Math.toRadians(currDegAngle);

            //find where intersection of circle and currAngle
            int circleX = (int) (c.x + (r * Math.cos(currAngle)));
            // Sine is subtracted because screen y grows downward, so positive angles rise on
            // screen.
            int circleY = (int) (c.y - (r * Math.sin(currAngle)));

            //find the end of the hash mark, extending outward from the circle
            int hashEndX = (int) (circleX + HOUR_HASH_LENGTH * Math.cos(currAngle));
            // The tick extends HOUR_HASH_LENGTH pixels outward along the same direction. At 0
            // degrees with center (40,40) and radius 28 it runs from (68,40) to (75,40); the int
            // casts truncate the coordinates.
            int hashEndY = (int) (circleY - HOUR_HASH_LENGTH * Math.sin(currAngle));

            graphics.drawLine(circleX, circleY, hashEndX, hashEndY);
            currDegAngle += incrementDeg;
        }
    }

    private void drawMinuteHashes(Graphics2D graphics, int r, Point c) {
        graphics.setColor(HASH_COLOR);
        int currDegAngle = 0;
        int incrementDeg = 6;

        // With 60 minute positions and 12 hours this is 5: indices 0, 5, 10 and so on fall on
        // multiples of 30 degrees, so 48 dots are drawn.
        int overlapMod = NUM_MINUTE_HASH_MARKS / NUM_HOUR_HASH_MARKS;
        for (int i = 0; i < NUM_MINUTE_HASH_MARKS; i++) {

            //we skip drawing the minute markers which would overlap on hour marker
            if (i % overlapMod != 0) {
                double currAngle = Math.toRadians(currDegAngle);
                //find where intersection of circle and currAngle
                int circleX = (int) (c.x + (r * Math.cos(currAngle)));
                int circleY = (int) (c.y - (r * Math.sin(currAngle)));
                // A 1 by 1 rectangle serves as a single-pixel dot at the computed point on the
                // circle.
                graphics.fillRect(circleX, circleY, MINUTE_HASH_SIZE, MINUTE_HASH_SIZE);
            }
            currDegAngle += incrementDeg;
        }
    }

}
