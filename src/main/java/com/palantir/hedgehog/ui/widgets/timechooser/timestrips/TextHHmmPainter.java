/*
 * Formats a count of minutes as zero-padded hours and minutes, with the text measured and drawn by
 * TextTimePainter.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Draws hours and minutes on the UI
 */
public class TextHHmmPainter extends TextTimePainter {

    /**
     * Maximum value of time, in minutes (59:59)
     */
    private static final int MAX_VAL = 59 * 60 + 59;
    
    public TextHHmmPainter() {
        this(new JLabel());
    }
    
    public TextHHmmPainter(Font font) {
        this(new JLabel(), font);
    }
    
    public TextHHmmPainter(JComponent component) {
        this(component, DEFAULT_CHOOSER_FONT);
    }
    
    public TextHHmmPainter(JComponent component, Font font) {
        super(component, font);
    }

    /**
     * Splits the count by remainder and division by 60, e.g. 125 gives 5 minutes and 120 / 60 = 2
     * hours, so "02:05"; values outside 0 to MAX_VAL (3599, shown as "59:59") throw
     * IllegalArgumentException.
     */
    @Override
    protected String getStringForTime(int timeIndex) {
        if (timeIndex < 0 || timeIndex > MAX_VAL) {
            throw new IllegalArgumentException("Error: timeIndex must be >= 0 and <= " + MAX_VAL + ", was: " + timeIndex);
        }
        
        final int min = timeIndex % 60;
        timeIndex -= min;
        
        final int hour = timeIndex / 60; 
        
        return String.format("%02d:%02d", hour, min);
    }
    

}
