package com.palantir.hedgehog.ui.widgets.timechooser;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The ordered choosers of one time chooser panel, and which one of them is active.
 */
public class TimeChooserCollectionModel<T extends AbstractTimeChooserComponent> {

    private final List<T> choosers = new ArrayList<T>();

    private T activeChooser;

    private final boolean wrapAround;

    public TimeChooserCollectionModel() {
        this(false);
    }

    /**
     * @param wrapAround true if moving to the next or previous chooser wraps around at the ends
     */
    public TimeChooserCollectionModel(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    /**
     * Adds a chooser at the end; it starts inactive.
     */
    public void addTimeChooser(T chooser) {
        choosers.add(chooser);
        // activeChooser is left as it is, even if it is this chooser.
        chooser.getModel().setActive(false);
    }

    public List<T> getChoosers() {
        // This is the live list. Choosers added through it skip the setActive(false) done by
        // addTimeChooser.
        return choosers;
    }

    public T getActiveChooser() {
        return activeChooser;
    }

    /**
     * Makes the given chooser the only active one; null leaves none active.
     */
    public void setActiveChooser(T chooser) {
        activeChooser = chooser;
        for (T curr : choosers) {
            curr.getModel().setActive(curr == chooser);
        }
    }

    public void makeNextChooserActive() {
        moveActiveChooser(1);
    }

    public void makePreviousChooserActive() {
        moveActiveChooser(-1);
    }

    /**
     * @return the largest preferred width and the largest preferred height of the choosers
     */
    public Dimension getMaximalPreferredSize() {
        Dimension max = new Dimension(0, 0);
        for (T chooser : choosers) {
            Dimension d = chooser.getPreferredSize();
            max.width = Math.max(max.width, d.width);
            max.height = Math.max(max.height, d.height);
        }
        return max;
    }

    private void moveActiveChooser(int step) {
        // indexOf gives -1 for a null or unknown active chooser. Step 1 then selects the first
        // chooser, and step -1 gives -2.
        int index = choosers.indexOf(activeChooser) + step;
        if (wrapAround) {
            // Example with 4 choosers: 4 wraps to 0, -1 to 3, and -2 to 2. At least one chooser is
            // needed, because with none the modulo throws ArithmeticException.
            index = (index + choosers.size()) % choosers.size();
        }
        // Without wrapping, a step past either end leaves the active chooser unchanged.
        if (index >= 0 && index < choosers.size()) {
            setActiveChooser(choosers.get(index));
        }
    }
}
