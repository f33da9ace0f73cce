/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds, with the text measured and
 * drawn by TextTimePainter.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Draws hours, minutes and seconds on the UI
 */
public class TextHHmmssPainter extends TextTimePainter {
    
    /**
     * Maximum value of time, in seconds (59:59:59)
     */
    private static final int MAX_VAL = 59 * 3600 + 59 * 60 + 59;
    
    public TextHHmmssPainter() {
        this(new JLabel());
    }
    
    public TextHHmmssPainter(Font font) {
        this(new JLabel(), font);
    }
    
    public TextHHmmssPainter(JComponent component) {
        this(component, DEFAULT_CHOOSER_FONT);
    }
    
    public TextHHmmssPainter(JComponent component, Font font) {
        super(component, font);
    }

    /**
     * Peels off seconds, then minutes, by remainder and division by 60, e.g. 3725 gives 5 seconds,
     * 3720 / 60 = 62, then 2 minutes and 60 / 60 = 1 hour, so "01:02:05"; anything outside 0 to
     * MAX_VAL (215999) throws.
     */
    @Override
    protected String getStringForTime(int timeIndex) {
        if (timeIndex < 0 || timeIndex > MAX_VAL) {
            throw new IllegalArgumentException("Error: timeIndex must be >= 0 and <= " + MAX_VAL + ", was: " + timeIndex);
        }
        
        final int sec = timeIndex % 60;
        timeIndex -= sec;
        timeIndex /= 60;
        
        final int min = timeIndex % 60; 
        timeIndex -= min;
        
        final int hour = timeIndex / 60;
        
        return String.format("%02d:%02d:%02d", hour, min, sec);
    }
    

}
