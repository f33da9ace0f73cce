package de.mellatec.calendar.config.enums;

/**
 * The sixteen German states by their codes.
 */
public enum Country {
	/**
	 * The "land" setting is matched against these names, so renaming a constant changes which
	 * settings are accepted.
	 */
	BW, BY, BE, BB, HB, HH, HE, MV, NI, NW, RP, SL, SN, ST, SH, TH
}
