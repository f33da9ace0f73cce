/*
 * Tests the popup button with the clock and the time strip choosers. Each test puts the button
 * beside a time label in a shown frame, clicks it, and finds the popup dialog by the type of its
 * content pane. The tests check where the popup appears, that a key press in it changes the shared
 * spinner model, and that Escape, Enter or lost focus closes it.
 */
package com.palantir.hedgehog.ui.widgets.timechooser;

import static com.palantir.utilities.SwingTestUtil.find;
import static com.palantir.utilities.SwingTestUtil.key;
import static com.palantir.utilities.SwingTestUtil.onEdt;
import static com.palantir.utilities.SwingTestUtil.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.palantir.hedgehog.ui.widgets.timechooser.clockhands.ClockTimeChooser;
import com.palantir.hedgehog.ui.widgets.timechooser.clockhands.ClockTimeChooserButton;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TimeStripTimeChooser;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TimeStripTimeChooserButton;
import com.palantir.utilities.TimeChooserTestPanel;
import com.palantir.utilities.TimeLabel;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpinnerDateModel;

import org.junit.After;
import org.junit.Test;

public class DefaultTimeChooserButtonComponentTest {

    private final SpinnerDateModel spinner = new SpinnerDateModel();
    private JFrame frame;
    private JButton button;
    private TimeLabel label;

    /**
     * Disposes the frame on the event dispatch thread after each test, so no window carries over
     * into the next test.
     */
    @After
    public void closeFrame() throws Exception {
        onEdt(() -> {
            frame.dispose();
            return null;
        });
    }

    /** Shows the button beside a time label, as the example does, and clicks it. */
    private JDialog clickButton(Function<SpinnerDateModel, JPanel> buttonPanel, Class<?> chooserType)
            throws Exception {
        // Every test starts at 9:00 exactly, so each key press leads to a known new hour.
        spinner.setValue(new GregorianCalendar(2026, Calendar.MARCH, 10, 9, 0, 0).getTime());
        onEdt(() -> {
            TimeChooserTestPanel panel = new TimeChooserTestPanel(spinner, buttonPanel.apply(spinner));
            // Takes the first JButton found in the panel as the chooser button.
            button = find(panel, JButton.class, b -> true);
            label = find(panel, TimeLabel.class, l -> true);
            frame = new JFrame();
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            return null;
        });
        // The frame must be showing before the click, since startEdit converts the popup position
        // to screen coordinates relative to the button.
        waitForWindow(JFrame.class, f -> f == frame);
        onEdt(() -> {
            button.doClick();
            return null;
        });
        // startEdit makes the chooser the dialog's content pane, which is how the popup is told
        // apart from other dialogs.
        return waitForWindow(JDialog.class, d -> chooserType.isInstance(d.getContentPane()));
    }

    private void press(JDialog popup, int keyCode) throws Exception {
        onEdt(() -> {
            key(popup.getContentPane(), keyCode);
            return null;
        });
    }

    @Test
    public void clockPopsUpOnTheButtonAndEditsTheModel() throws Exception {
        JDialog popup = clickButton(ClockTimeChooserButton::createClockTimeChooserButtonPanel, ClockTimeChooser.class);
        Point buttonCenter = button.getLocationOnScreen();
        buttonCenter.translate(button.getWidth() / 2, button.getHeight() / 2);
        Point popupCenter = popup.getLocationOnScreen();
        popupCenter.translate(popup.getWidth() / 2, popup.getHeight() / 2);
        // The clock popup is expected to sit centered on the button, within 2 pixels.
        assertTrue(buttonCenter.distance(popupCenter) <= 2);

        press(popup, KeyEvent.VK_RIGHT); // the hour hand starts active
        // Right moves the active hour forward by one, from 9 to 10.
        assertTrue(label.getText().contains(" 10:00:00 "));
        // The label has to show the model's date as toString gives it, which proves the popup
        // wrote into the shared model.
        assertEquals(spinner.getDate().toString(), label.getText());
        // Escape is bound in the chooser's focused-window input map to the action that calls
        // endEdit and disposes the dialog.
        press(popup, KeyEvent.VK_ESCAPE);
        assertFalse(popup.isShowing());
    }

    @Test
    public void stripsPopUpBelowTheButtonAndCloseOnEnter() throws Exception {
        JDialog popup = clickButton(TimeStripTimeChooserButton::createTimeStripTimeChooserButtonPanel,
                TimeStripTimeChooser.class);
        Point below = button.getLocationOnScreen();
        below.translate(0, button.getHeight());
        // The strip chooser uses the default getPopupCoords, so the popup's top-left corner
        // matches the button's bottom-left corner exactly.
        assertEquals(below, popup.getLocationOnScreen());

        press(popup, KeyEvent.VK_DOWN); // the AM/PM strip starts active
        // Switching the AM/PM strip turns 9:00 into 21:00.
        assertTrue(label.getText().contains(" 21:00:00 "));
        // In the base class, the dialog closes only through endEdit; Enter has to lead there.
        press(popup, KeyEvent.VK_ENTER);
        assertFalse(popup.isShowing());
    }

    @Test
    public void popupClosesWhenItLosesTheFocus() throws Exception {
        JDialog popup = clickButton(TimeStripTimeChooserButton::createTimeStripTimeChooserButtonPanel,
                TimeStripTimeChooser.class);
        onEdt(() -> {
            // Calls the popup's focus listeners directly with a lost-focus event, which reaches
            // the handler that startEdit registered, without depending on real focus changes.
            for (java.awt.event.WindowFocusListener l : popup.getWindowFocusListeners()) {
                l.windowLostFocus(new WindowEvent(popup, WindowEvent.WINDOW_LOST_FOCUS, frame));
            }
            return null;
        });
        assertFalse(popup.isShowing());
    }
}
