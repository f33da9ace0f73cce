/*
 * Tests the strip-based time chooser. Each strip lists the values of one time unit as rows, and
 * all strips edit one shared spinner date. The tests paint the chooser so the strips have bounds
 * and find a value's row by probing the strip. They then send presses, drags and key presses to
 * the chooser and read the fields back. A last test checks the text painters' strings and their
 * refusal of indexes outside their range.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.timestrips;

import static com.palantir.utilities.SwingTestUtil.find;
import static com.palantir.utilities.SwingTestUtil.key;
import static com.palantir.utilities.SwingTestUtil.mouse;
import static com.palantir.utilities.SwingTestUtil.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SpinnerDateModel;

import org.junit.Test;

public class TimeStripTimeChooserTest {

    private final SpinnerDateModel spinner = new SpinnerDateModel();

    /**
     * Reads one Calendar field of the spinner's date in the default time zone.
     */
    private int get(int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(spinner.getDate());
        return c.get(field);
    }

    /** A point of the strip's row for the value, in the chooser's coordinates. */
    private static Point row(TimeStripTimeChooser chooser, AbstractTimeStripChooser strip, int value) {
        // Scans the strip from top to bottom at x = 5 for the first pixel row whose unit equals
        // the value. The + 1 moves the point one pixel below that first row, and adding the
        // strip's position converts it to the chooser's coordinates.
        for (int y = 0; y < strip.getHeight(); y++) {
            if (strip.getTimeUnitAtPoint(new Point(5, y)) == value) {
                return new Point(strip.getX() + 5, strip.getY() + y + 1);
            }
        }
        // Fails the test when no pixel row of the strip maps to the value.
        throw new AssertionError("no row for " + value);
    }

    @Test
    public void clicksDragsAndKeysSetTheTime() {
        spinner.setValue(new GregorianCalendar(2026, Calendar.MARCH, 10, 9, 0, 0).getTime());
        // Built after the spinner's value is set, so the strips open at 9:00.
        TimeStripTimeChooser chooser = new TimeStripTimeChooser(spinner);
        paint(chooser);
        AbstractTimeStripChooser hours = find(chooser, HourChooserStrip.class, s -> true);
        AbstractTimeStripChooser minutes = find(chooser, FiveMinuteChooserStrip.class, s -> true);

        Point seven = row(chooser, hours, 7);
        // Pressing a row sets the hour at once, 9 to 7, and makes the hour strip active.
        mouse(chooser, MouseEvent.MOUSE_PRESSED, seven.x, seven.y, 1);
        assertEquals(7, get(Calendar.HOUR_OF_DAY));
        assertTrue(hours.getModel().isActive());
        // Row 8 of the five-minute strip stands for 8 * 5 = 40 minutes; dragging onto it from the
        // hour strip moves the activity across to that strip.
        Point forty = row(chooser, minutes, 8);
        mouse(chooser, MouseEvent.MOUSE_DRAGGED, forty.x, forty.y, 0);
        assertEquals(40, get(Calendar.MINUTE));
        assertTrue(minutes.getModel().isActive());
        assertFalse(hours.getModel().isActive());

        // Down steps the active strip one row later, 40 to 45; the two ups that follow take it to
        // 35.
        key(chooser, KeyEvent.VK_DOWN);
        assertEquals(45, get(Calendar.MINUTE));
        key(chooser, KeyEvent.VK_UP);
        key(chooser, KeyEvent.VK_UP);
        assertEquals(35, get(Calendar.MINUTE));
        key(chooser, KeyEvent.VK_RIGHT); // the last strip stays active
        assertTrue(minutes.getModel().isActive());
        // Left moves to the hour strip, and down then adds an hour, 7 to 8.
        key(chooser, KeyEvent.VK_LEFT);
        key(chooser, KeyEvent.VK_DOWN);
        assertEquals(8, get(Calendar.HOUR_OF_DAY));
        // One more left reaches the strip before the hours. Its down step moves 8 to 20, twelve
        // hours, and the asserts below show that the day is not carried.
        key(chooser, KeyEvent.VK_LEFT);
        key(chooser, KeyEvent.VK_DOWN);
        assertEquals(20, get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.MARCH, get(Calendar.MONTH));
        assertEquals(10, get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void enterAndDoubleClickDismissTheEditor() {
        TimeStripTimeChooser chooser = new TimeStripTimeChooser(spinner);
        paint(chooser);
        AtomicInteger dismissed = new AtomicInteger();
        // Dismissal is published as a property change under this name, so the counter sees each
        // one.
        chooser.addPropertyChangeListener("EVT_DISMISS_EDITOR", e -> dismissed.incrementAndGet());
        // Enter dismisses once; a single click at (5, 5) does not dismiss, while the same click
        // with a click count of 2 does.
        key(chooser, KeyEvent.VK_ENTER);
        assertEquals(1, dismissed.get());
        mouse(chooser, MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertEquals(1, dismissed.get());
        mouse(chooser, MouseEvent.MOUSE_CLICKED, 5, 5, 2);
        assertEquals(2, dismissed.get());
    }

    @Test
    public void paintersGiveTheirStringsAndRejectIndexesOutOfRange() {
        // Each index is in the painter's own unit: 3725 s is 1 h 2 min 5 s, and the HHmm painter
        // reads 125 as 2 hours 5 minutes.
        assertEquals("01:02:05", new TextHHmmssPainter().getStringForTime(3725));
        assertEquals("02:05", new TextHHmmPainter().getStringForTime(125));
        // Hour index 0 reads as 12, and five-minute index 1 reads as 05, the index times five.
        assertEquals("12", new TextHourPainter().getStringForTime(0));
        assertEquals("11", new TextHourPainter().getStringForTime(11));
        assertEquals("05", new TextFiveMinutePainter().getStringForTime(1));
        assertEquals("55", new TextFiveMinutePainter().getStringForTime(11));
        assertEquals("AM", new TextAMPMPainter().getStringForTime(0));
        assertEquals("PM", new TextAMPMPainter().getStringForTime(1));
        TextTimePainter[] painters = { new TextHHmmssPainter(), new TextHHmmPainter(), new TextHourPainter(),
            new TextFiveMinutePainter(), new TextAMPMPainter() };
        // Values just past each range: 59 * 3600 + 59 * 60 + 60 = 216000 is one after 59:59:59,
        // and 3600 is one after 59:59 for HHmm. The hour and five-minute painters stop below 12,
        // and the AM/PM painter below 2.
        int[] firstOutOfRange = { 59 * 3600 + 59 * 60 + 60, 59 * 60 + 60, 12, 12, 2 };
        for (int i = 0; i < painters.length; i++) {
            // Both -1 and the value past the range must throw IllegalArgumentException; any other
            // outcome, including a different exception, fails the test.
            for (int index : new int[] { -1, firstOutOfRange[i] }) {
                try {
                    painters[i].getTimeDimensions(index);
                    fail(painters[i].getClass().getSimpleName() + " accepted " + index);
                } catch (IllegalArgumentException expected) {
                    // the painter refuses the index
                }
            }
        }
    }
}
