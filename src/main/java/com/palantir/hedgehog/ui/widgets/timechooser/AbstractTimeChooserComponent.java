package com.palantir.hedgehog.ui.widgets.timechooser;

import com.palantir.hedgehog.ui.widgets.timechooser.models.TimeUnitChooserModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * Component that shows one time unit of a model, the base of the hand, strip and text choosers.
 */
public abstract class AbstractTimeChooserComponent extends JComponent {

    private static final long serialVersionUID = 6384172260339530143L;

    private TimeUnitChooserModel model;

    /**
     * The model must not be null. The listener added below is an inner class holding this
     * component, so the model keeps the component reachable for as long as the model lives.
     */
    public AbstractTimeChooserComponent(TimeUnitChooserModel model) {
        this.model = model;
        // Registered for every property, so both time and active changes repaint.
        model.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                repaint();
            }
        });
    }

    public TimeUnitChooserModel getModel() {
        return model;
    }
}
