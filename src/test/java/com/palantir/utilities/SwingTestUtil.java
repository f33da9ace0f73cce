package com.palantir.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Drives Swing components in tests: runs code on the event thread, sends input events, paints
 * off screen and finds windows and components.
 */
public final class SwingTestUtil {

    private SwingTestUtil() {
    }

    /**
     * Runs the task on the event thread and waits; exceptions come back to the caller, while
     * Errors surface from invokeAndWait as InvocationTargetException. It must not be called on the
     * event thread itself, where invokeAndWait throws.
     */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** Lays the component out at its preferred size and paints it, as showing it would. */
    public static void paint(Component c) {
        // A preferred size of zero in either direction makes the BufferedImage constructor throw
        // IllegalArgumentException.
        c.setSize(c.getPreferredSize());
        c.doLayout();
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        c.paint(image.getGraphics());
    }

    public static void mouse(Component c, int id, int x, int y, int clicks) {
        // Always button 1 with its down mask; clicks becomes the click count. dispatchEvent
        // handles the event on the calling thread before returning.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, clicks,
                false, MouseEvent.BUTTON1));
    }

    public static void key(Component c, int keyCode) {
        // Sent straight to the component, as though it held the focus.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
                KeyEvent.CHAR_UNDEFINED));
    }

    /** Waits up to five seconds for a showing window that matches. */
    public static <T extends Window> T waitForWindow(Class<T> type, Predicate<T> match) throws Exception {
        // 50 polls of 100 ms make the five seconds; null means no window matched in that time.
        for (int i = 0; i < 50; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && match.test(type.cast(w))) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The first component of the type in the tree below c that matches, depth first. */
    public static <T> T find(Component c, Class<T> type, Predicate<T> match) {
        // Parents are tested before children, and match sees only instances of the type; null when
        // nothing matches.
        if (type.isInstance(c) && match.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
