/*
 * Window with a form for a title, a date and time, and a repeat choice; saving turns the form into
 * an appointment event and adds it to the calendar. The date spinner and the time strip button
 * share dateModel, so a change made in either one shows in the other. The constructor packs and
 * shows the window itself, so creating the object is all it takes to open it.
 */
package de.mellatec.calendar.frames;

import com.palantir.hedgehog.ui.widgets.timechooser.timestrips.TimeStripTimeChooserButton;

import de.mellatec.calendar.Calendar;
import de.mellatec.calendar.Event;
import de.mellatec.common.calendar.Date;
import de.mellatec.common.calendar.DateSeriesByDate;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.time.ZoneId;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

/**
 * Window that makes a new event in the calendar.
 */
class EditEvent extends JFrame {

	private static final long serialVersionUID = 1L;

	private final JTextField titleField = new JTextField(20);
	private final SpinnerDateModel dateModel = new SpinnerDateModel();
	private final JComboBox<String> repeatBox = new JComboBox<>(new String[] { "keine", "wöchentlich", "monatlich", "jährlich" });

	public EditEvent(Calendar calendar) {
		super("Neues Ereignis");
		JButton saveButton = new JButton("Speichern");
		JButton cancelButton = new JButton("Abbrechen");
		JSpinner dateSpinner = new JSpinner(dateModel);
		dateSpinner.setEditor(new JSpinner.DateEditor(dateSpinner, "dd.MM.yyyy HH:mm"));
		JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		datePanel.add(dateSpinner);
		// The popup edits dateModel directly, so the spinner shows the time picked in the strips
		// without further wiring.
		datePanel.add(TimeStripTimeChooserButton.createTimeStripTimeChooserButtonPanel(dateModel));
		JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
		form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		form.add(new JLabel("Titel"));
		form.add(titleField);
		form.add(new JLabel("Datum und Uhrzeit"));
		form.add(datePanel);
		form.add(new JLabel("Wiederholung"));
		form.add(repeatBox);
		form.add(saveButton);
		form.add(cancelButton);
		// The calendar is only handed to save; the window keeps no reference to it.
		saveButton.addActionListener(e -> save(calendar));
		cancelButton.addActionListener(e -> dispose());
		add(form);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void save(Calendar calendar) {
		// A blank title shows a message and returns, keeping the window open for correction.
		if (titleField.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, "Bitte einen Titel eingeben.");
			return;
		}
		// The index follows the box's order: 0 no repeat, 1 weekly, 2 monthly, 3 yearly; for
		// example index 2 gives the flags false, true, false below.
		int repeat = repeatBox.getSelectedIndex();
		// The day is read in the system time zone, while the event keeps the full date as its time
		// of day.
		Date day = new Date(dateModel.getDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
		Event event = new Event(new DateSeriesByDate(day, repeat == 1, repeat == 2, repeat == 3), dateModel.getDate(),
				titleField.getText().trim(), Event.EventType.appointment);
		event.setCategory("Termin");
		// addEvent notifies the calendar's listeners, so a window showing the month can refresh
		// and list the new appointment.
		calendar.addEvent(event);
		dispose();
	}
}
