/*
 * Tests the calendar's main frame and its tray menu end to end. Each test builds a frame over a
 * calendar with the BY state setting and chooses menu items by index. It then fills the windows
 * they open and reads the results from the frame's list and month label. All Swing work runs on
 * the event thread through onEdt, and windows that appear on their own are polled for with
 * waitForWindow. Quitting is tested in a child JVM that runs this class's main, so that the
 * program's end can be checked from outside.
 */
package de.mellatec.calendar.frames;

import static com.palantir.utilities.SwingTestUtil.find;
import static com.palantir.utilities.SwingTestUtil.onEdt;
import static com.palantir.utilities.SwingTestUtil.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.mellatec.calendar.Calendar;
import de.mellatec.calendar.Event;
import de.mellatec.common.calendar.Date;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CalendarFrameTest {

    /**
     * Both fields are set on the event thread before each test and are used by the helpers below.
     */
    private CalendarFrame frame;
    private TrayIconMenu menu;

    /** Run in a JVM of its own: shows the calendar and chooses "Kalender beenden". */
    public static void main(String[] args) throws Exception {
        // Quitting from inside the event thread is expected to end this JVM with status 0, which
        // quitEndsTheProgram checks from the parent process.
        SwingUtilities.invokeAndWait(() -> {
            CalendarFrame frame = new CalendarFrame(Calendar.withHolidays(new Properties()));
            frame.setVisible(true);
            TrayIconMenu menu = new TrayIconMenu(frame);
            // Item 5 is the quit entry; the chosen menu item is passed as the event's source.
            menu.actionPerformed(new ActionEvent(menu.getItem(5), ActionEvent.ACTION_PERFORMED, ""));
        });
    }

    @Before
    public void showCalendar() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("land", "BY");
        // Frame and menu are built on the event thread; the frame is not made visible here.
        onEdt(() -> {
            frame = new CalendarFrame(Calendar.withHolidays(settings));
            menu = new TrayIconMenu(frame);
            return null;
        });
    }

    @After
    public void closeWindows() throws Exception {
        // Disposes every window, including dialogs and notifications a test left open, so that
        // none of them reach the next test.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    /**
     * Index into the tray menu; the tests use 0 to open the frame, 2 for a new event, 3 for a new
     * reminder and 5 to quit.
     */
    private void choose(int item) throws Exception {
        onEdt(() -> {
            menu.actionPerformed(new ActionEvent(menu.getItem(item), ActionEvent.ACTION_PERFORMED, ""));
            return null;
        });
    }

    private static void click(Window w, String text) throws Exception {
        onEdt(() -> {
            // If no button has exactly this text, find returns null, and the exception from
            // doClick is rethrown by onEdt.
            find(w, AbstractButton.class, b -> text.equals(b.getText())).doClick();
            return null;
        });
    }

    /**
     * Converts the local date-time to a Date through the system time zone, because the spinner's
     * date model holds Date values.
     */
    private static void fill(Window w, String text, LocalDateTime time) throws Exception {
        onEdt(() -> {
            // A spinner's editor holds a text field of its own, so fields whose parent is that
            // editor are skipped and the first other field gets the text.
            find(w, JTextField.class, f -> !(f.getParent() instanceof JSpinner.DefaultEditor)).setText(text);
            ((SpinnerDateModel) find(w, JSpinner.class, s -> true).getModel())
                    .setValue(java.util.Date.from(time.atZone(ZoneId.systemDefault()).toInstant()));
            return null;
        });
    }

    /** Clicks the button, which is to refuse with a message; closes the message and returns it. */
    private static String refusal(Window w, String button) throws Exception {
        // Uses invokeLater rather than onEdt: the click opens a modal message, and waiting for the
        // click to finish would block until the message was closed.
        SwingUtilities.invokeLater(() -> find(w, AbstractButton.class, b -> button.equals(b.getText())).doClick());
        // Polls for a showing dialog that contains an option pane; if none shows within five
        // seconds, the null result makes the next line fail.
        JDialog message = waitForWindow(JDialog.class, d -> find(d, JOptionPane.class, p -> true) != null);
        // The message is read before the dialog is disposed, and only the dialog's text is
        // returned.
        String text = (String) find(message, JOptionPane.class, p -> true).getMessage();
        onEdt(() -> {
            message.dispose();
            return null;
        });
        return text;
    }

    private List<String> entries() throws Exception {
        // Copies the frame's list entries as strings on the event thread; the first JList found in
        // the frame is taken as the event list.
        return onEdt(() -> {
            JList<?> list = find(frame, JList.class, l -> true);
            List<String> ret = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                ret.add((String) list.getModel().getElementAt(i));
            }
            return ret;
        });
    }

    private String monthShown() throws Exception {
        // The month label is the label whose text is one word, a space and four digits, such as
        // "Januar" followed by a year.
        return onEdt(() -> find(frame, JLabel.class, l -> l.getText().matches("\\S+ \\d{4}")).getText());
    }

    /**
     * Titles of the calendar's events on one day, in the order getEvents gives them.
     */
    private static List<String> titles(Calendar c, LocalDate day) {
        List<String> ret = new ArrayList<>();
        for (Event e : c.getEvents(new Date(day))) {
            ret.add(e.getTitle());
        }
        return ret;
    }

    @Test
    public void startShowsThisMonthAndPagesAcrossTheYearsEnd() throws Exception {
        YearMonth now = YearMonth.now();
        // The expected heading is the German full name of the current month followed by the year.
        assertEquals(String.format(java.util.Locale.GERMAN, "%tB %d",
                java.util.Date.from(now.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant()), now.getYear()),
                monthShown());
        // One click per month from now through December, 12 - m + 1 clicks; from November that is
        // two clicks, which reach January of the next year.
        for (int i = now.getMonthValue(); i <= 12; i++) {
            click(frame, ">");
        }
        assertEquals("Januar " + (now.getYear() + 1), monthShown());
        // The new year's first entry ends with Neujahr on day 1; two spaces separate the date from
        // the title, and the category follows in brackets.
        assertTrue(entries().get(0).endsWith(".01." + (now.getYear() + 1) + "  Neujahr (Feiertag)"));
        // One step back lands on December, whose list must contain Heiligabend.
        click(frame, "<");
        assertEquals("Dezember " + now.getYear(), monthShown());
        assertTrue(entries().stream().anyMatch(e -> e.contains("24.12." + now.getYear() + "  Heiligabend")));
    }

    @Test
    public void openBringsTheFrameBackMaximized() throws Exception {
        choose(0);
        assertTrue(frame.isShowing());
        // Checked only where the toolkit supports maximizing in both directions, since otherwise
        // that state can't be reached.
        if (Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
            assertEquals(Frame.MAXIMIZED_BOTH, frame.getExtendedState());
        }
    }

    @Test
    public void newWeeklyEventShowsOnItsDayAndTheLaterWeeks() throws Exception {
        choose(2);
        // Item 2 opens the editor, which is found by its title among the showing windows.
        EditEvent edit = waitForWindow(EditEvent.class, w -> "Neues Ereignis".equals(w.getTitle()));
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Starts on the month's first day at 19:30, so the weekly series falls on days 1, 8, 15
        // and 22 of the shown month.
        fill(edit, "Chorprobe", first.atTime(19, 30));
        onEdt(() -> {
            find(edit, JComboBox.class, c -> true).setSelectedItem("wöchentlich");
            return null;
        });
        click(edit, "Speichern");
        // A successful save closes the editor.
        assertFalse(edit.isShowing());
        List<String> shown = new ArrayList<>();
        for (String e : entries()) {
            if (e.contains("19:30  Chorprobe (Termin)")) {
                // Characters 4 and 5 of each matching entry hold its day of the month.
                shown.add(e.substring(4, 6));
            }
        }
        // Only the first four are compared, since a month may have a fifth week.
        assertEquals(List.of("01", "08", "15", "22"), shown.subList(0, 4));
        // The event stored on the first day carries the category and type the editor gives new
        // events.
        Event saved = frame.getCalendar().getEvents(new Date(first)).stream()
                .filter(e -> "Chorprobe".equals(e.getTitle())).findFirst().get();
        assertEquals("Termin", saved.getCategory());
        assertEquals(Event.EventType.appointment, saved.getType());
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        choose(2);
        EditEvent edit = waitForWindow(EditEvent.class, w -> true);
        List<String> before = entries();
        // Saving without a title must show this message, add no entry and keep the editor open.
        assertEquals("Bitte einen Titel eingeben.", refusal(edit, "Speichern"));
        assertEquals(before, entries());
        assertTrue(edit.isShowing());
    }

    @Test
    public void repeatChoicesBecomeTheSeriesFlags() throws Exception {
        // Uses its own calendar with no settings, apart from the frame's. Each choice gets its own
        // editor, and the choice's name is used as the title, so each series can be told apart.
        Calendar c = Calendar.withHolidays(new Properties());
        List<String> choices = List.of("keine", "wöchentlich", "monatlich", "jährlich");
        for (String choice : choices) {
            EditEvent edit = onEdt(() -> new EditEvent(c));
            // All four events start on a 31st of January at 10:00.
            fill(edit, choice, LocalDateTime.of(2026, 1, 31, 10, 0));
            onEdt(() -> {
                find(edit, JComboBox.class, b -> true).setSelectedItem(choice);
                return null;
            });
            click(edit, "Speichern");
        }
        assertTrue(titles(c, LocalDate.of(2026, 1, 31)).containsAll(choices));
        // Nothing falls on the day before the start.
        assertEquals(Collections.emptyList(), titles(c, LocalDate.of(2026, 1, 30)));
        // Seven days later, only the weekly series recurs.
        assertEquals(List.of("wöchentlich"), titles(c, LocalDate.of(2026, 2, 7)));
        // Two months on, on the 31st again, only the monthly series shows.
        assertEquals(List.of("monatlich"), titles(c, LocalDate.of(2026, 3, 31)));
        // A year later, the monthly and yearly series both fall on the 31st, and the one-off event
        // does not.
        assertTrue(titles(c, LocalDate.of(2027, 1, 31)).containsAll(List.of("monatlich", "jährlich")));
        assertFalse(titles(c, LocalDate.of(2027, 1, 31)).contains("keine"));
    }

    @Test
    public void reminderIsListedAndPopsUpWhenItsTimeHasPassed() throws Exception {
        // Item 3 opens the reminder window, a JFrame that is found by its title.
        choose(3);
        JFrame noti = waitForWindow(JFrame.class, w -> "Neue Erinnerung".equals(w.getTitle()));
        // Midnight today has already passed, so the reminder is due as soon as it is saved.
        fill(noti, "Tee ist fertig", LocalDate.now().atTime(0, 0));
        click(noti, "OK");
        assertFalse(noti.isShowing());
        // Its Notification window is polled for until it shows, for up to five seconds.
        Notification shown = waitForWindow(Notification.class, w -> true);
        assertNotNull(shown);
        assertNotNull(find(shown, JLabel.class, l -> "Tee ist fertig".equals(l.getText())));
        // The list shows the reminder with its time and the category Erinnerung.
        assertTrue(entries().stream().anyMatch(e -> e.endsWith(" 00:00  Tee ist fertig (Erinnerung)")));
        Event reminder = frame.getCalendar().getEvents(new Date(LocalDate.now())).stream()
                .filter(e -> "Erinnerung".equals(e.getCategory())).findFirst().get();
        // A reminder does not repeat: the next day is not among its dates.
        assertFalse(reminder.getDates().contains(new Date(LocalDate.now().plusDays(1))));
    }

    @Test
    public void emptyReminderTextIsRefused() throws Exception {
        choose(3);
        JFrame noti = waitForWindow(JFrame.class, w -> "Neue Erinnerung".equals(w.getTitle()));
        List<String> before = entries();
        // Pressing OK with no text must show this message and add nothing to the list.
        assertEquals("Bitte einen Text eingeben.", refusal(noti, "OK"));
        assertEquals(before, entries());
    }

    @Test
    public void quitEndsTheProgram() throws Exception {
        // Starts a second JVM that runs this class's main with the same class path; its output is
        // discarded.
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), CalendarFrameTest.class.getName())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Waits up to a minute for the child to end. destroyForcibly then stops a child that is
        // still running so it can't outlive the test. Only a child that ended with exit status 0
        // passes.
        boolean ended = p.waitFor(60, TimeUnit.SECONDS);
        p.destroyForcibly();
        assertTrue(ended);
        assertEquals(0, p.exitValue());
    }
}
