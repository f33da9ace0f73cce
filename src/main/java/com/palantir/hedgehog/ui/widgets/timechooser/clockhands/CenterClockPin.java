/*
 * Paints a small round pin: an oval filled with a vertical gradient from a light top color to a
 * dark bottom color, then outlined in black. The preferred size is 6 by 6 pixels, but painting
 * scales to whatever bounds the component is given.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class CenterClockPin extends JComponent {
    private static final long serialVersionUID = -2369738505441088602L;
    private static final Color   PIN_TOP_COLOR = new Color(205, 236, 245);
    private static final Color   PIN_BOTTOM_COLOR = new Color(41, 84, 149);
    private static final Color   OVAL_OUTLINE_COLOR = Color.BLACK;
    private static final Dimension DEFAULT_SIZE = new Dimension(6, 6);

    public CenterClockPin() {
        setPreferredSize(DEFAULT_SIZE);
    }

    @Override
    protected void paintComponent(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        Graphics2D graphics = (Graphics2D) g;
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        GradientPaint gradient = new GradientPaint(width / 2, 0, PIN_TOP_COLOR, width / 2, height,
                PIN_BOTTOM_COLOR);
        graphics.setPaint(gradient);
        graphics.fillOval(0, 0, width, height);

        graphics.setColor(OVAL_OUTLINE_COLOR);
        // The outline uses width-1 and height-1 because drawOval covers one pixel more than the
        // given width and height, so the full size would lose the right and bottom edges.
        graphics.drawOval(0, 0, width-1, height-1);
    }
}
