package com.palantir.hedgehog.ui.widgets.timechooser;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SwingUtilities;

/**
 * Small button that, when clicked, pops up a fresh chooser component which edits the button's
 * spinner model directly. The popup closes when the chooser fires "EVT_DISMISS_EDITOR", on Escape,
 * and when the user clicks elsewhere.
 *
 * @param <M> the spinner model edited by the chooser
 * @param <C> the chooser component shown in the popup
 */
public abstract class DefaultTimeChooserButtonComponent<M extends SpinnerModel, C extends JComponent> extends JButton {

    private static final long serialVersionUID = -7135806335104521530L;

    private static final Dimension BUTTON_SIZE = new Dimension(20, 20);

    private final M spinnerModel;

    private JDialog popup;

    private C chooser;

    /**
     * Wraps the button in a transparent panel, ready to be added beside a spinner.
     */
    public static JPanel createPanelForButton(DefaultTimeChooserButtonComponent<?, ?> button) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel.setOpaque(false);
        panel.add(button);
        return panel;
    }

    public DefaultTimeChooserButtonComponent(M spinnerModel) {
        // The label is a single ellipsis character; with the zero margin set below it fits in the
        // 20 by 20 button.
        super("\u2026");
        this.spinnerModel = spinnerModel;
        setMargin(new Insets(0, 0, 0, 0));
        setPreferredSize(BUTTON_SIZE);
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startEdit();
            }
        });
    }

    protected abstract C createChooserComponent(M model);

    protected abstract void afterStartEdit(C chooser);

    protected abstract void beforeEndEdit(C chooser);

    /**
     * @return where the popup's top-left corner lies, relative to the button; by default just
     *         below it
     */
    protected Point getPopupCoords(C chooser) {
        return new Point(0, getHeight());
    }

    private void startEdit() {
        // Every click builds a new chooser on the same spinner model, so edits reach the model at
        // once and no chooser state carries over from an earlier popup.
        chooser = createChooserComponent(spinnerModel);
        chooser.addPropertyChangeListener("EVT_DISMISS_EDITOR", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                endEdit();
            }
        });
        // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever the focus is inside the popup. The
        // action name matches the dismiss event's name, and the action map entry below supplies
        // its handler.
        chooser.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "EVT_DISMISS_EDITOR");
        chooser.getActionMap().put("EVT_DISMISS_EDITOR", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                endEdit();
            }
        });

        popup = new JDialog(SwingUtilities.getWindowAncestor(this));
        popup.setUndecorated(true);
        popup.setContentPane(chooser);
        // Pack comes before getPopupCoords, so an override can use the chooser's packed size, for
        // example to centre the popup on the button.
        popup.pack();
        Point p = getPopupCoords(chooser);
        // convertPointToScreen changes p in place, from button coordinates to screen coordinates.
        SwingUtilities.convertPointToScreen(p, this);
        popup.setLocation(p);
        // A click anywhere outside the popup takes the focus from it, which ends the edit.
        popup.addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(WindowEvent e) {
                endEdit();
            }
        });
        popup.setVisible(true);
        // The dialog is not modal, so setVisible returns at once and this hook runs while the
        // popup is showing.
        afterStartEdit(chooser);
    }

    private void endEdit() {
        if (popup != null) {
            // Clearing popup before beforeEndEdit and dispose makes any further call do nothing.
            // Disposing can take the focus away and fire windowLostFocus, and Escape and the
            // dismiss event can both arrive for the same popup.
            JDialog closing = popup;
            popup = null;
            // The chooser field is not cleared here; the next startEdit replaces it.
            beforeEndEdit(chooser);
            closing.dispose();
        }
    }
}
