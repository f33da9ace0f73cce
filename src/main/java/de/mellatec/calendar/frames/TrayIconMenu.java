/*
 * Builds the tray icon's popup menu and handles all four of its items in one listener, which opens
 * the calendar window, starts a new event or reminder, or ends the program.
 */
package de.mellatec.calendar.frames;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrayIconMenu extends PopupMenu implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Every action except exit reads this window, so a null here fails only once an item is
	 * clicked.
	 */
	private CalendarFrame cf;
	private MenuItem maxItem = new MenuItem("Kalender öffnen");
	private MenuItem exitItem = new MenuItem("Kalender beenden");
	private MenuItem newEventItem = new MenuItem("Neues Ereignis");
	private MenuItem newNotifyItem = new MenuItem("Neue Erinnerung");

	public TrayIconMenu(CalendarFrame cf) {
		super("Kalender Optionen:");
		maxItem.addActionListener(this);
		exitItem.addActionListener(this);
		newEventItem.addActionListener(this);
		newNotifyItem.addActionListener(this);
		add(maxItem);
		addSeparator();
		add(newEventItem);
		add(newNotifyItem);
		addSeparator();
		add(exitItem);
		this.cf = cf;
	}

	@Override
	public void actionPerformed(ActionEvent a) {
		// The clicked item is picked by the event source; any other source does nothing.
		if (a.getSource().equals(maxItem)) {
			cf.maximize();
		} else if (a.getSource().equals(exitItem)) {
			// Ends the whole JVM directly, without closing the window first.
			System.exit(0);
		} else if (a.getSource().equals(newEventItem)) {
			new EditEvent(cf.getCalendar());
		} else if (a.getSource().equals(newNotifyItem)) {
			Notification.openQuickNoti(cf.getCalendar());
		}
	}

}
