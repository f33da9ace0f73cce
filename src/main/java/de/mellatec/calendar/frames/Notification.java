/*
 * Shows reminders and creates them. The constructor opens a small window with the text that stays
 * on top until OK is pressed or it is closed. openQuickNoti opens a form for a text and a time of
 * day. Its OK button passes today at that time to remind, which stores an appointment event with
 * the category "Erinnerung" in the calendar. remind then starts a one-shot Swing timer that opens
 * the reminder window.
 */
package de.mellatec.calendar.frames;

import com.palantir.hedgehog.ui.widgets.timechooser.clockhands.ClockTimeChooserButton;

import de.mellatec.calendar.Calendar;
import de.mellatec.calendar.Event;
import de.mellatec.common.calendar.Date;
import de.mellatec.common.calendar.DateSeriesByDate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.Timer;

/**
 * Window that shows the text of a reminder when its time has come.
 */
class Notification extends JFrame {

	private static final long serialVersionUID = 1L;

	Notification(String text) {
		super("Erinnerung");
		JLabel label = new JLabel(text, JLabel.CENTER);
		label.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		add(label, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		// Keeps the reminder above other windows so it is not hidden behind the calendar.
		setAlwaysOnTop(true);
		setVisible(true);
	}

	/**
	 * Opens the window "Neue Erinnerung", which makes a reminder for a time of today.
	 */
	public static void openQuickNoti(Calendar calendar) {
		JFrame frame = new JFrame("Neue Erinnerung");
		JTextField textField = new JTextField(20);
		SpinnerDateModel timeModel = new SpinnerDateModel();
		JSpinner timeSpinner = new JSpinner(timeModel);
		timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "HH:mm"));
		JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		timePanel.add(timeSpinner);
		// The clock popup edits timeModel directly, so the spinner shows whatever time is picked
		// on the clock.
		timePanel.add(ClockTimeChooserButton.createClockTimeChooserButtonPanel(timeModel));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Abbrechen");
		JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
		form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		form.add(new JLabel("Text"));
		form.add(textField);
		form.add(new JLabel("Uhrzeit"));
		form.add(timePanel);
		form.add(ok);
		form.add(cancel);
		ok.addActionListener(e -> {
			if (textField.getText().trim().isEmpty()) {
				JOptionPane.showMessageDialog(frame, "Bitte einen Text eingeben.");
				return;
			}
			// Only the time of day is kept, cut to whole minutes; for example a model value
			// holding some other day at 14:37:22 becomes 14:37, which is then placed on today.
			LocalTime time = timeModel.getDate().toInstant().atZone(ZoneId.systemDefault()).toLocalTime()
					.truncatedTo(ChronoUnit.MINUTES);
			// A time earlier than now still gives today, so the reminder shows at once instead of
			// tomorrow.
			remind(calendar, textField.getText().trim(), LocalDate.now().atTime(time));
			frame.dispose();
		});
		cancel.addActionListener(e -> frame.dispose());
		frame.add(form);
		frame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * Adds the reminder to the calendar and shows its text at its time, or at once when that time
	 * has passed.
	 */
	private static void remind(Calendar calendar, String text, LocalDateTime when) {
		java.util.Date time = java.util.Date.from(when.atZone(ZoneId.systemDefault()).toInstant());
		// With all three flags false, the series holds the reminder's day only.
		Event event = new Event(new DateSeriesByDate(new Date(when.toLocalDate()), false, false, false), time, text,
				Event.EventType.appointment);
		event.setCategory("Erinnerung");
		calendar.addEvent(event);
		// The delay is the milliseconds left until the reminder's time, or zero once that time has
		// passed; because the time always lies within today, the difference is less than
		// 86,400,000 and fits in an int. The Swing timer runs its action on the event dispatch
		// thread, where the window can be built.
		Timer timer = new Timer((int) Math.max(0, time.getTime() - System.currentTimeMillis()), e -> new Notification(text));
		// Without this the timer would fire again after each delay and open the reminder
		// repeatedly.
		timer.setRepeats(false);
		timer.start();
	}
}
