package de.mellatec.common;

import java.util.ResourceBundle;

/**
 * Looks up the program's texts in the bundle de/mellatec/common/messages.properties.
 */
public class Msg {

	/**
	 * The bundle is loaded once, when the class is first used; if the bundle is missing, that
	 * first use throws MissingResourceException.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("de.mellatec.common.messages");

	private Msg() {
	}

	/**
	 * Returns the text for the key, or the key itself when the bundle has no such key.
	 */
	public static String get(String key) {
		return BUNDLE.containsKey(key) ? BUNDLE.getString(key) : key;
	}
}
