/*
 * Labels the twelve five-minute steps of an hour as two-digit minute strings, measured and drawn
 * by TextTimePainter.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Draws five minutes on the UI
 */
public class TextFiveMinutePainter extends TextTimePainter {
    
    public TextFiveMinutePainter() {
        this(new JLabel());
    }
    
    public TextFiveMinutePainter(Font font) {
        this(new JLabel(), font);
    }
    
    public TextFiveMinutePainter(JComponent component) {
        this(component, DEFAULT_CHOOSER_FONT);
    }
    
    public TextFiveMinutePainter(JComponent component, Font font) {
        super(component, font);
    }
    
    /**
     * Accepts only 0 to 11 and throws otherwise; the index is multiplied by 5 and padded to two
     * digits, so 1 gives "05", 7 gives "35" and 11 gives "55".
     */
    @Override
    protected String getStringForTime(int timeIndex) {
        if (timeIndex < 0 || timeIndex > 11) {
            throw new IllegalArgumentException("Error: timeIndex must be >= 0 and < 12, was: " + timeIndex);
        }
        
        // scale time
        timeIndex *= 5;
        
        String timeText = "" + timeIndex;
        
        // pad 0
        if (timeIndex < 10) {
            timeText = "0" + timeText;
        }
        
        return timeText;
    }
}
