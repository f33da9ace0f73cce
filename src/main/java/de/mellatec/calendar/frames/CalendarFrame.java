package de.mellatec.calendar.frames;

import de.mellatec.calendar.Calendar;
import de.mellatec.calendar.Event;
import de.mellatec.common.calendar.Date;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Main window of the calendar: one month at a time with its events day by day.
 */
public class CalendarFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private static final DateTimeFormatter MONTH_FORMAT = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.GERMAN);
	private static final DateTimeFormatter DAY_FORMAT = DateTimeFormatter.ofPattern("EE dd.MM.yyyy", Locale.GERMAN);

	private final Calendar calendar;
	private YearMonth month = YearMonth.now();
	private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
	private final DefaultListModel<String> entries = new DefaultListModel<>();

	/**
	 * Starts the calendar with the holidays chosen in kalender.properties in the working directory.
	 */
	public static void main(String[] args) {
		// Settings are read and holidays built on the main thread, before the first window exists.
		Calendar calendar = Calendar.withHolidays(readSettings("kalender.properties"));
		SwingUtilities.invokeLater(() -> {
			CalendarFrame frame = new CalendarFrame(calendar);
			// With a tray icon, closing only hides the frame so that its menu can bring it back;
			// without one, closing ends the program.
			frame.setDefaultCloseOperation(frame.addTrayIcon() ? HIDE_ON_CLOSE : EXIT_ON_CLOSE);
			frame.setVisible(true);
		});
	}

	/**
	 * @return the settings in the file, or none when there is no such file
	 */
	static Properties readSettings(String file) {
		Properties settings = new Properties();
		// Any IOException, whether a missing file or a read error, is ignored, and the settings
		// keep whatever had been loaded by then.
		try (InputStream in = new FileInputStream(file)) {
			settings.load(in);
		} catch (IOException e) {
			// Without a settings file the defaults apply.
		}
		return settings;
	}

	public CalendarFrame(Calendar calendar) {
		super("Kalender");
		this.calendar = calendar;
		JButton previousButton = new JButton("<");
		JButton nextButton = new JButton(">");
		previousButton.addActionListener(e -> showMonth(month.minusMonths(1)));
		nextButton.addActionListener(e -> showMonth(month.plusMonths(1)));
		JPanel head = new JPanel(new BorderLayout());
		head.add(previousButton, BorderLayout.WEST);
		head.add(monthLabel, BorderLayout.CENTER);
		head.add(nextButton, BorderLayout.EAST);
		add(head, BorderLayout.NORTH);
		add(new JScrollPane(new JList<>(entries)), BorderLayout.CENTER);
		// Each added event redraws the month shown at that moment.
		calendar.addChangeListener(e -> showMonth(month));
		showMonth(month);
		setSize(500, 600);
		setLocationRelativeTo(null);
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Shows the frame maximized and in front, also when it was closed or minimized.
	 */
	public void maximize() {
		// A minimized frame is first restored, since X11 ignores maximizing an iconic window.
		setExtendedState(NORMAL);
		setExtendedState(MAXIMIZED_BOTH);
		// setVisible brings back a frame hidden by HIDE_ON_CLOSE.
		setVisible(true);
		toFront();
	}

	private void showMonth(YearMonth shown) {
		month = shown;
		monthLabel.setText(shown.format(MONTH_FORMAT));
		entries.clear();
		// The loop includes the month's last day, and each day scans every event, so the work is
		// days times events.
		for (LocalDate day = shown.atDay(1); !day.isAfter(shown.atEndOfMonth()); day = day.plusDays(1)) {
			for (Event event : calendar.getEvents(new Date(day))) {
				// %tR prints the 24-hour time as hours and minutes, e.g. "09:05"; seconds and the
				// date part of the stored time are left out.
				String time = event.getTime() == null ? "" : String.format(" %tR", event.getTime());
				entries.addElement(day.format(DAY_FORMAT) + time + "  " + event.getTitle() + " (" + event.getCategory() + ")");
			}
		}
	}

	/**
	 * Puts an icon with the calendar's menu into the system tray, where there is one.
	 *
	 * @return whether the icon was added
	 */
	private boolean addTrayIcon() {
		if (!SystemTray.isSupported()) {
			return false;
		}
		// The icon is drawn at 16 by 16, and setImageAutoSize scales it to the tray's size.
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(1, 2, 14, 13);
		g.setColor(Color.RED);
		g.fillRect(1, 2, 14, 4);
		g.setColor(Color.DARK_GRAY);
		// drawRect covers width plus one and height plus one, so (1, 2, 13, 12) outlines exactly
		// the 14 by 13 area filled above.
		g.drawRect(1, 2, 13, 12);
		g.dispose();
		TrayIcon icon = new TrayIcon(image, "Kalender", new TrayIconMenu(this));
		icon.setImageAutoSize(true);
		try {
			// An AWTException means no icon, so the caller makes closing exit the program.
			SystemTray.getSystemTray().add(icon);
			return true;
		} catch (AWTException e) {
			return false;
		}
	}
}
