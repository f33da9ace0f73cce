/*
 * Labels the two meridiem values for a strip, with the text measured and drawn by TextTimePainter.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Draws AM/PM on the UI
 */
public class TextAMPMPainter extends TextTimePainter {

    public TextAMPMPainter() {
        this(new JLabel());
    }
    
    public TextAMPMPainter(JComponent component) {
        this(component, DEFAULT_CHOOSER_FONT);
    }
    
    public TextAMPMPainter(JComponent component, Font font) {
        super(component, font);
    }

    /**
     * Index 0 gives "AM" and 1 gives "PM", matching Calendar.AM and Calendar.PM; any other index
     * throws IllegalArgumentException, so callers must stay within the model's two values.
     */
    @Override
    protected String getStringForTime(int timeIndex) {
        if (timeIndex < 0 || timeIndex > 1) {
            throw new IllegalArgumentException("Error: timeIndex must be >= 0 and < 2, was: " + timeIndex);
        }
        
        String text;
        if (timeIndex == 0) {
            text = "AM";
        } else {
            text = "PM";
        }
               
        return text;
    }
}
