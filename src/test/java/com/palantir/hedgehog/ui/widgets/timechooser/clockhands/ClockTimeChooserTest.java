/*
 * Tests for the clock-face time chooser. They drive it with mouse, key and wheel events and read
 * the result back from one shared spinner date model. Each test builds a chooser whose hands and
 * label all edit that one model, then paints it off screen so the hands get bounds and a centre. A
 * test then finds a hand by type and presses the centre of its shape. Assertions read calendar
 * fields from the spinner, so each step in a test builds on the time left by the step before.
 */
package com.palantir.hedgehog.ui.widgets.timechooser.clockhands;

import static com.palantir.utilities.SwingTestUtil.key;
import static com.palantir.utilities.SwingTestUtil.mouse;
import static com.palantir.utilities.SwingTestUtil.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.palantir.hedgehog.ui.widgets.timechooser.models.HourTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.models.MinuteTimeChooserModel;
import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TextHHmmssPainter;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SpinnerDateModel;

import org.junit.Test;

public class ClockTimeChooserTest {

    /**
     * Shared by every chooser and model a test makes; JUnit creates a new test instance for each
     * test method, so no time carries over between tests.
     */
    private final SpinnerDateModel spinner = new SpinnerDateModel();

    /**
     * Sets the spinner before building the chooser, then paints it; the paint gives the chooser
     * and its hands the size and layout that the point lookups below rely on.
     */
    private ClockTimeChooser clockAt(int hour, int minute, ClockTimeChooser.CLOCK_LABEL label) {
        spinner.setValue(new GregorianCalendar(2026, Calendar.MARCH, 10, hour, minute, 0).getTime());
        ClockTimeChooser clock = new ClockTimeChooser(spinner, new ClockBackground(), true, label);
        paint(clock);
        return clock;
    }

    /**
     * Reads one Calendar field of the spinner's current date in the default time zone; for
     * example, HOUR_OF_DAY gives 16 after one right-arrow step from 15:00.
     */
    private int get(int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(spinner.getDate());
        return c.get(field);
    }

    /**
     * Depth-first search for the first AbstractHandChooser below the chooser that is an instance
     * of the given class.
     */
    private static AbstractHandChooser hand(ClockTimeChooser clock, Class<?> type) {
        return com.palantir.utilities.SwingTestUtil.find(clock, AbstractHandChooser.class, type::isInstance);
    }

    /**
     * Centre of the bounding box of the hand's shape; the tests send this point to the chooser
     * itself as a press position.
     */
    private static Point onHand(AbstractHandChooser hand) {
        Rectangle b = hand.getHand().getBounds();
        return new Point((int) b.getCenterX(), (int) b.getCenterY());
    }

    @Test
    public void clickSelectsHandAndKeysAndWheelStepIt() {
        ClockTimeChooser clock = clockAt(15, 0, ClockTimeChooser.CLOCK_LABEL.AM_PM);
        AbstractHandChooser hourHand = hand(clock, HourHandChooser.class);
        AbstractHandChooser minuteHand = hand(clock, MinuteHandChooser.class);
        Point p = onHand(hourHand);
        // A press on a hand makes that hand's model active and leaves the other hands inactive.
        mouse(clock, MouseEvent.MOUSE_PRESSED, p.x, p.y, 1);
        assertTrue(hourHand.getModel().isActive());
        assertFalse(minuteHand.getModel().isActive());

        // With the hour hand active, right steps its value by one hour, 15 to 16, and down moves
        // the activity to the minute hand.
        key(clock, KeyEvent.VK_RIGHT);
        assertEquals(16, get(Calendar.HOUR_OF_DAY));
        key(clock, KeyEvent.VK_DOWN);
        assertTrue(minuteHand.getModel().isActive());
        // Left on the minutes steps back across the hour, so 16:00 becomes 15:59 and the hour
        // field is carried too.
        key(clock, KeyEvent.VK_LEFT);
        assertEquals(15, get(Calendar.HOUR_OF_DAY));
        assertEquals(59, get(Calendar.MINUTE));
        // The last argument is the wheel rotation: 2 steps the active minute hand forward twice,
        // 15:59 to 16:01, again carrying into the hour.
        clock.dispatchEvent(new MouseWheelEvent(clock, MouseEvent.MOUSE_WHEEL, 0, 0, 40, 40, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 2));
        assertEquals(16, get(Calendar.HOUR_OF_DAY));
        assertEquals(1, get(Calendar.MINUTE));

        // The background's edge is off every hand.
        mouse(clock, MouseEvent.MOUSE_PRESSED, 2, 40, 1);
        assertFalse(hourHand.getModel().isActive());
        assertFalse(minuteHand.getModel().isActive());
    }

    @Test
    public void upAndDownWrapAroundTheHands() {
        ClockTimeChooser clock = clockAt(9, 0, ClockTimeChooser.CLOCK_LABEL.NONE);
        // startEdit is called instead of a press; up then lands on the second hand, and down from
        // there goes back to the hour hand, so the hand order wraps both ways.
        clock.startEdit();
        key(clock, KeyEvent.VK_UP);
        assertTrue(hand(clock, SecondHandChooser.class).getModel().isActive());
        key(clock, KeyEvent.VK_DOWN);
        assertTrue(hand(clock, HourHandChooser.class).getModel().isActive());
    }

    @Test
    public void draggingTheMinuteHandPastTwelveCarriesIntoTheHour() {
        // Starts at 3:45 so that the drags can cross twelve in both directions.
        ClockTimeChooser clock = clockAt(3, 45, ClockTimeChooser.CLOCK_LABEL.AM_PM);
        Point p = onHand(hand(clock, MinuteHandChooser.class));
        mouse(clock, MouseEvent.MOUSE_PRESSED, p.x, p.y, 1);
        // Drag positions are in the chooser's coordinates; the asserts pin the exact minute each
        // point maps to, one below the rough figure in the trailing notes.
        mouse(clock, MouseEvent.MOUSE_DRAGGED, 27, 18, 0); // about 55 minutes
        assertEquals(54, get(Calendar.MINUTE));
        mouse(clock, MouseEvent.MOUSE_DRAGGED, 52, 18, 0); // about 5 minutes
        // Crossing twelve clockwise during the drag adds an hour: 3:54 becomes 4:04.
        assertEquals(4, get(Calendar.HOUR_OF_DAY));
        assertEquals(4, get(Calendar.MINUTE));
        // Back counterclockwise past twelve.
        mouse(clock, MouseEvent.MOUSE_DRAGGED, 27, 18, 0);
        // Crossing back takes the hour away again, so 4:04 returns to 3:54.
        assertEquals(3, get(Calendar.HOUR_OF_DAY));
        assertEquals(54, get(Calendar.MINUTE));
    }

    @Test
    public void clickingTheLabelTogglesAmPm() {
        ClockTimeChooser clock = clockAt(9, 0, ClockTimeChooser.CLOCK_LABEL.AM_PM);
        TextAMPMChooser label = com.palantir.utilities.SwingTestUtil.find(clock, TextAMPMChooser.class, c -> true);
        Rectangle b = label.getBounds();
        // A click on the centre of the AM/PM label toggles the half of the day, 9:00 to 21:00.
        mouse(clock, MouseEvent.MOUSE_CLICKED, (int) b.getCenterX(), (int) b.getCenterY(), 1);
        assertEquals(21, get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void selectedTimeLabelDrawsWithItsOwnFont() {
        Font small = new Font("Dialog", Font.PLAIN, 9);
        Graphics2D g = new BufferedImage(44, 9, BufferedImage.TYPE_INT_ARGB).createGraphics();
        g.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The time is given in seconds of the day: 14 * 3600 + 56 * 60 + 46 = 53806, which is
        // 14:56:46.
        new TextHHmmssPainter(small).paintTime(g, 14 * 3600 + 56 * 60 + 46, new Point(0, 0));
        // After painting, the graphics holds the painter's own 9-point font instead of the
        // 12-point font set beforehand.
        assertEquals(small, g.getFont());
    }

    @Test
    public void unitValueForPointCountsFromTwelveClockwise() {
        spinner.setValue(new GregorianCalendar(2026, Calendar.MARCH, 10, 0, 0, 0).getTime());
        HourHandChooser hour = new HourHandChooser(new HourTimeChooserModel(spinner));
        MinuteHandChooser minute = new MinuteHandChooser(new MinuteTimeChooserModel(spinner));
        // getCenter is read only after painting, because the paint sets the hand's size.
        paint(hour);
        Point c = hour.getCenter();
        // Moving one pixel off a direction picks the unit. Just below three o'clock (screen y
        // grows downward) gives 3, and just above gives 2. So each unit covers the sector that
        // starts at its mark, counted clockwise from twelve.
        assertEquals(3, hour.getUnitValueForPoint(new Point(c.x + 20, c.y + 1)));
        assertEquals(2, hour.getUnitValueForPoint(new Point(c.x + 20, c.y - 1)));
        assertEquals(6, hour.getUnitValueForPoint(new Point(c.x - 1, c.y + 20)));
        assertEquals(9, hour.getUnitValueForPoint(new Point(c.x - 20, c.y - 1)));
        // Just right of twelve is 0, and just left of twelve is 11, the last sector before the
        // wrap.
        assertEquals(0, hour.getUnitValueForPoint(new Point(c.x + 1, c.y - 20)));
        assertEquals(11, hour.getUnitValueForPoint(new Point(c.x - 1, c.y - 20)));
        paint(minute);
        c = minute.getCenter();
        // The minute hand splits the circle into 60 sectors the same way: just left of straight up
        // is 59, and just left of straight down is 30.
        assertEquals(59, minute.getUnitValueForPoint(new Point(c.x - 1, c.y - 30)));
        assertEquals(30, minute.getUnitValueForPoint(new Point(c.x - 1, c.y + 30)));
    }
}
