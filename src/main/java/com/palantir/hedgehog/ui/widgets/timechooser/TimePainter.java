package com.palantir.hedgehog.ui.widgets.timechooser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Paints one value of a time unit, such as an hour or a minute, and tells the space it takes.
 */
public interface TimePainter {

    /**
     * Paints the value with its top-left corner at the given point.
     */
    void paintTime(Graphics g, int timeIndex, Point p);

    /**
     * @return the width and height that painting the value takes
     */
    Dimension getTimeDimensions(int timeIndex);
}
