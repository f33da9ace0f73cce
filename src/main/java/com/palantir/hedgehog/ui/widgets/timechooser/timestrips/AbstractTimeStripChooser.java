/*
 * Draws every value of a time-unit model as a vertical column inside a bordered box, highlights
 * the model's current value and maps points back to value indexes. A TimePainter supplies each
 * label's size and drawing, and the preferred size, the gaps and the hit rectangles all come from
 * those sizes. Painting fills timeBounds as it lays out the labels and getTimeUnitAtPoint reads
 * them, so hit testing follows the most recent paint. Label index i is compared directly with the
 * model's current unit value, so a painter's indexes must follow the model's numbering.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import com.palantir.hedgehog.ui.widgets.timechooser.AbstractTimeChooserComponent;
import com.palantir.hedgehog.ui.widgets.timechooser.TimePainter;
import com.palantir.hedgehog.ui.widgets.timechooser.models.TimeUnitChooserModel;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Generic strip chooser
 */
public abstract class AbstractTimeStripChooser extends AbstractTimeChooserComponent {
    
    private static final int PREFERRED_HORIZONTAL_SPACING = 4;
    
    private static final int PREFERRED_VERTICAL_SPACING = 3;

    private static final Color SELECTION_COLOR = Color.BLUE;
    
    private static final Color BOX_STROKE_COLOR = Color.BLACK;
    
    private static final Color BOX_FILL_COLOR = Color.WHITE;
    
    private static final Color NORMAL_TIME_COLOR = Color.BLACK;
    
    private static final Color SELECTED_TIME_COLOR = Color.WHITE;

    private static final float INACTIVE_OPACITY = 0.4f;

    private TimePainter painter;
    
    /**
     * Hit rectangle for each value index, rewritten on every paint and empty until the first one.
     */
    private Rectangle[] timeBounds;
    
    public AbstractTimeStripChooser(TimeUnitChooserModel model, TimePainter painter) {
        super(model);
        // paintTimes indexes this array by the model's value count, which has no setter, so the
        // length stays in step with the model.
        this.timeBounds = new Rectangle[model.getTotalNumUnits()];
        for (int i = 0; i < timeBounds.length; i++) {
            timeBounds[i] = new Rectangle();
        }
        // The painter must be set before computePreferredSize runs, because it measures every
        // label through the painter.
        this.painter = painter;
        setPreferredSize(computePreferredSize());
    }

    /**
     * Paints the box first, then the labels; the composite is set only after the box, so the
     * border and fill stay solid while the labels fade to 40% opacity for an inactive model.
     */
    @Override
    protected void paintComponent(Graphics g) {
        final int width = getWidth();
        final int height = getHeight();
        
        paintBox(g, width, height);
        
        Graphics2D graphics = (Graphics2D) g;
        
        // de-emphasize the times while the model is inactive
        if (!getModel().isActive()) {
            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                INACTIVE_OPACITY));
        }
                
        paintTimes(graphics, width, height);
    }
    
    /**
     * Returns the index of the first value whose rectangle from the last paint contains pt, or -1;
     * before any paint the empty rectangles match no point, so it returns -1.
     */
    public int getTimeUnitAtPoint(Point pt) {
        int timeUnit = -1;
        
        for (int i = 0; i < timeBounds.length; i++) {
            if (timeBounds[i].contains(pt)) {
                timeUnit = i;
                break;
            }
        }
        
        return timeUnit;
    }
    
    /**
     * The preferred size stays the one measured with the constructor's painter; the new painter is
     * used from the next paint.
     */
    protected void setPainter(TimePainter painter) {
        this.painter = painter;
    }
    
    private void paintBox(Graphics g, int width, int height) {
        // fill
        g.setColor(BOX_FILL_COLOR);
        g.fillRect(0, 0, width, height);
        
        // stroke
        g.setColor(BOX_STROKE_COLOR);
        // Width and height minus one keep the one-pixel border inside the component.
        g.drawRect(0, 0, width - 1, height - 1);
    }
    
    private void paintTimes(Graphics2D graphics, int width, int height) {
        final int totalTimeHeight = computeTotalTimeHeight();
        
        // Spreads the height left after all labels over the n+1 gaps above, between and below
        // them, e.g. height 185 with twelve 12-pixel labels gives (185 - 144) / 13 = 3, and the
        // remainder of the integer division falls below the last label.
        final int verticalSpacing = (height - totalTimeHeight) / (getModel().getTotalNumUnits() + 1);
                   
        final int currentlySelectedTime = getModel().getCurrentUnitValue();
        
        // all time labels are visually separated evenly with respect to each other
        // this variable keeps track of our progress and tells painter objects where
        // it is appropriate to render, based on the preferred dimensions they return
        int currY = verticalSpacing;
        
        for (int i = 0; i < getModel().getTotalNumUnits(); i++) {
            final Dimension currTimeDimensions = painter.getTimeDimensions(i);
            
            // center the current time
            final int startX = (width - currTimeDimensions.width) / 2 - 1;
            
            final Point currTimeOrigin = new Point(startX, currY);

            // update the bounding box for the current time
            // exclude the 1 pixel stroke
            timeBounds[i].setBounds(1, currY, width - 2, currTimeDimensions.height);
       
            // The selection band covers the same rectangle as the hit area, and the text colour is
            // switched afterwards so the label paints white on blue.
            if (i == currentlySelectedTime) {
                // fill in the selection background
                graphics.setColor(SELECTION_COLOR);
                graphics.fillRect(1, currY, width - 2, currTimeDimensions.height);
                graphics.setColor(SELECTED_TIME_COLOR);
            } else {
                graphics.setColor(NORMAL_TIME_COLOR);
            }                
            
            // The origin is the label's top-left corner; TextTimePainter shifts it down to the
            // baseline itself.
            painter.paintTime(graphics, i, currTimeOrigin);
            
            // update the currY to separate labels
            currY += currTimeDimensions.height + verticalSpacing;          
        }

    }

    private Dimension computePreferredSize() {
        // Four pixels of margin on each side of the widest label plus one border pixel each side,
        // e.g. widest 10 gives 10 + 8 + 2 = 20.
        final int preferredWidth = computeMaxTimeWidth() + PREFERRED_HORIZONTAL_SPACING * 2 + 2;
        // Label heights plus a 3-pixel gap above, between and below them plus two border pixels,
        // e.g. twelve 12-pixel labels give 144 + 39 + 2 = 185.
        final int preferredHeight = computeTotalTimeHeight() + PREFERRED_VERTICAL_SPACING * (getModel().getTotalNumUnits() + 1) + 2;
        return new Dimension(preferredWidth, preferredHeight);
    }
    
    /**
     * Sums every label height as measured by the painter; paintTimes subtracts this sum from the
     * real height to size the gaps.
     */
    private int computeTotalTimeHeight() {
        int totalHeight = 0;
        for (int i = 0; i < getModel().getTotalNumUnits(); i++) {
            totalHeight += painter.getTimeDimensions(i).height;
        }

        return totalHeight;
    }
 
    /**
     * Width of the widest label, or 0 if the model has no values.
     */
    private int computeMaxTimeWidth() {
        int maxWidth = 0;
        for (int i = 0; i < getModel().getTotalNumUnits(); i++) {
            int currWidth = painter.getTimeDimensions(i).width;
            if (currWidth > maxWidth) {
                maxWidth = currWidth;
            }
        }
        
        return maxWidth;
    }
}
