/*
 * Labels the twelve values of the 12-hour field, with the text measured and drawn by
 * TextTimePainter.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Draws hours on the UI
 */
public class TextHourPainter extends TextTimePainter {

    public TextHourPainter() {
        this(new JLabel());
    }
    
    public TextHourPainter(Font font) {
        this(new JLabel(), font);
    }
    
    public TextHourPainter(JComponent component) {
        this(component, DEFAULT_CHOOSER_FONT);
    }
    
    public TextHourPainter(JComponent component, Font font) {
        super(component, font);
    }

    /**
     * Accepts only 0 to 11 and throws otherwise; index 0 shows as "12", matching Calendar.HOUR
     * where 0 is twelve o'clock, and the others print as plain numbers, e.g. 7 gives "7".
     */
    @Override
    protected String getStringForTime(int timeIndex) {
        if (timeIndex < 0 || timeIndex > 11) {
            throw new IllegalArgumentException("Error: timeIndex must be >= 0 and < 12, was: " + timeIndex);
        }
        
        if (timeIndex == 0) {
            timeIndex = 12;
        }
        
        return "" + timeIndex; 
    }
    

}
