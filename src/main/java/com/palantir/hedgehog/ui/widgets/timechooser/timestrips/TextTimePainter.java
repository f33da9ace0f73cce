/*
 * Implements TimePainter for text labels: each value index becomes a string through
 * getStringForTime, which subclasses override and which by default prints the index in decimal.
 * The same string is both measured with the font metrics of the given component and drawn, so
 * sizes and painting agree. Points passed in mark the label's top-left corner, and the ascent is
 * added to reach the text baseline.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import com.palantir.hedgehog.ui.widgets.timechooser.TimePainter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Abstract Text-based time painter
 */
public abstract class TextTimePainter implements TimePainter {

    /**
     * Plain 10-point dialog font that subclass constructors use when no font is given.
     */
    protected static final Font DEFAULT_CHOOSER_FONT = new Font(Font.DIALOG, Font.PLAIN, 10);
    
    /**
     * Supplies the font metrics and graphics used for measuring; it is never painted on here.
     */
    private JComponent component;
    
    private Font font;

    
    public TextTimePainter(JComponent component, Font font) {
        super();
        this.component = component;
        this.font = font;
    }

    public void paintTime(Graphics g, int timeIndex, Point p) {
        paintString(g, getStringForTime(timeIndex), p);
    }

    public Dimension getTimeDimensions(int timeIndex) {
        return getDimensionsForString(getStringForTime(timeIndex));
    }
    
    protected String getStringForTime(int timeIndex) {
        return "" + timeIndex;
    }
    
    private Dimension getDimensionsForString(String text) {
        final Rectangle2D bounds = component.getFontMetrics(font)
            .getStringBounds(text, component.getGraphics());
        
        // Casting to int truncates, so a string 11.7 pixels wide reports a width of 11.
        return new Dimension((int)bounds.getWidth(), (int)bounds.getHeight());
    }
   
    private void paintString(Graphics g, String text, Point p) {
        // Draw the label text in the painter's font, the one it was measured with.
        g.setFont(font);
        final LineMetrics metrics = g.getFontMetrics(font).getLineMetrics(text, g);
        
        // Adding the ascent turns p from the top of the text into its baseline, so the row
        // positions from the strip's layout mark the top of each label.
        final int baselineY = (int)(p.y + metrics.getAscent());
         
        g.drawString(text, p.x, baselineY);       
    }


}
