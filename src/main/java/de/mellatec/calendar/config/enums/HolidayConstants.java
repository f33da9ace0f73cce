/*
 * Defines a fixed catalogue of calendar entries: statutory holidays, special days, four blocks of
 * action days, and time-shift and season markers. Each entry pairs a DateSeries with an int bit
 * code, a category string and an Event.EventType, and stores its localized title and description
 * from Msg when the enum initializes. Selections are expressed as int masks. Each group has its
 * own bit space starting at 1, and the static lists allByLaw, allSpecial and allAction1 to
 * allAction4 tie a mask to its group. Callers build a mask with getDefaultByLaw, getDefaultSpecial
 * or getByCountry, turn it back into constants with getByLaw, getSpecial or getAction, and call
 * toEvent on each one to get an Event.
 */
package de.mellatec.calendar.config.enums;

import de.mellatec.calendar.Event;
import de.mellatec.common.Msg;
import de.mellatec.common.calendar.Date;
import de.mellatec.common.calendar.DateSeries;
import de.mellatec.common.calendar.DateSeriesByDate;
import de.mellatec.common.calendar.DateSeriesByEasterSunday;
import de.mellatec.common.calendar.DateSeriesBySpecialDay;
import de.mellatec.common.calendar.DateSeriesByWeekday;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Declaration order is the order values() yields, so getByName returns the earliest declared
 * constant whose title matches, and reordering constants can change its answer when two titles
 * coincide. Bit codes repeat across groups: NEUJAHR, VALENTIN, AFRIKA, AIDS, AELTERE and SYSADMIN
 * all hold 1. A bitCode therefore means something only together with the list its constant sits
 * in.
 */
public enum HolidayConstants {

	// Holidays by law
	NEUJAHR(1, new DateSeriesByDate(new Date(2017, 0, 1), false, false, true
			), "Feiertag", Event.EventType.holiday_law), // New year
	/**
	 * The statutory group gives its 16 constants the powers of two from 1 (NEUJAHR) to 32768
	 * (WEIH2), one bit each. A law mask therefore fits in the low 16 bits, and getByLaw can test
	 * each constant with a single AND.
	 */
	HL3K(2, new DateSeriesByDate(new Date(2017, 0, 6), false, false, true
			), "Feiertag", Event.EventType.holiday_law), // Epiphány
	/**
	 * Movable entries such as this one get a DateSeriesByEasterSunday built from a sample date,
	 * while fixed entries use DateSeriesByDate. Both kinds land in the same DateSeries field, and
	 * toEvent passes either one on the same way.
	 */
	GRDO(4, new DateSeriesByEasterSunday(new Date(2017, 3, 13)), "Feiertag", Event.EventType.holiday_law), // Maundy
	/**
	 * KARFR, OSTERMO, CHRHIMMELF and PFINGSTMO are part of getDefaultByLaw. GRDO (4) is in no
	 * default and in no case of getByCountry, so it is selected only when a caller sets bit 4
	 * itself.
	 */
	KARFR(8, new DateSeriesByEasterSunday(new Date(2017, 3, 14)), "Feiertag", Event.EventType.holiday_law), // Good
																																					// friday
	OSTERMO(16, new DateSeriesByEasterSunday(new Date(2017, 3, 17
			)), "Ostern", Event.EventType.holiday_law), // Easter
	TDA(32, new DateSeriesByDate(new Date(2017, 4, 1), false, false, true
			), "Feiertag", Event.EventType.holiday_law), // Labour
																																		// day
	CHRHIMMELF(64, new DateSeriesByEasterSunday(new Date(2017, 4, 25)), "Feiertag", Event.EventType.holiday_law), // As
																																								// cension
																																								// day
	PFINGSTMO(128, new DateSeriesByEasterSunday(new Date(2017, 5, 5)), "Feiertag", Event.EventType.holiday_law), // Pentecost
	/**
	 * FRONLEICH (256) is not in getDefaultByLaw. It enters a mask only through getByCountry for
	 * BW, BY, HE, NW, RP and SL, or through a mask the caller builds.
	 */
	FRONLEICH(256, new DateSeriesByEasterSunday(new Date(2017, 5, 15
			)), "Feiertag", Event.EventType.holiday_law), // Corpus christi
	/**
	 * MHIMMELF (512) is added by getByCountry only in the SL case.
	 */
	MHIMMELF(512, new DateSeriesByDate(new Date(2017, 7, 15), false, false, true
			), "Feiertag", Event.EventType.holiday_law), // Ascension
																										// Mary
	TDDE(1024, new DateSeriesByDate(new Date(2017, 9, 3), false, false, true
			), "Feiertag", Event.EventType.holiday_law), // Day of german
																													// unity
	REFORM(2048, new DateSeriesByDate(new Date(2017, 9, 31), false, false, true
			), "Feiertag", Event.EventType.holiday_law), // Reformation
																										// day
	ALLERH(4096, new DateSeriesByDate(new Date(2017, 10, 1), false, false, true
			), "Feiertag", Event.EventType.holiday_law), // All saints
																										// day
	BUBT(8192, new DateSeriesBySpecialDay(new Date(2017, 10, 22),
			new Date(2017, 10, 23)), "Feiertag", Event.EventType.holiday_law), // Repentance
																																				// day
	WEIH1(16384, new DateSeriesByDate(new Date(2017, 11, 25), false, false, true
			), "Weihnachten", Event.EventType.holiday_law), // Christmas Day 1
	/**
	 * WEIH2 takes 32768, the last bit the law group uses. A further statutory constant would take
	 * 65536, and it must also be added to allByLaw, or getByLaw never returns it.
	 */
	WEIH2(32768, new DateSeriesByDate(new Date(2017, 11, 26), false, false, true
			), "Weihnachten",
			Event.EventType.holiday_law), // Christmas Day 2

	// Special holidays
	VALENTIN(1, new DateSeriesByDate(new Date(2017, 1, 14), false, false, true
			), "Valentinstag", Event.EventType.holiday_special), // Valentine's day
	/**
	 * The special group restarts at 1, so ROSENM shares bit 2 with HL3K. A special mask passed to
	 * getByLaw would therefore select statutory days instead.
	 */
	ROSENM(2, new DateSeriesByEasterSunday(new Date(2017, 1, 27)), "Karneval", Event.EventType.holiday_special), // Rose
																																								// monday
	FASCHING(4, new DateSeriesByEasterSunday(new Date(2017, 1, 28)), "Karneval", Event.EventType.holiday_special), // Carneval
	/**
	 * ROSENM, FASCHING, ASCHERM, FRAUEN, PALMS, MARTIN, VOLKSTRAUER, TOTENS and WEIBERFAST are
	 * left out of getDefaultSpecial. Their bits (2, 4, 8, 16, 32, 512, 1024, 2048 and 1048576)
	 * stay clear unless a caller sets them.
	 */
	ASCHERM(8, new DateSeriesByEasterSunday(new Date(2017, 2, 1)), "Karneval", Event.EventType.holiday_special), // Ash
																																							// Wednesday
	FRAUEN(16, new DateSeriesByDate(new Date(2017, 2, 8), false, false, true
			), "Feiertag",
			Event.EventType.holiday_special), // Intn'l
																													// women's
																													// day
	PALMS(32, new DateSeriesByEasterSunday(new Date(2017, 3, 9)), "Feiertag", Event.EventType.holiday_special), // Palm
																																								// sunday
	MUTTER(64, new DateSeriesByWeekday(new Date(2017, 4, 14), false),
			"Feiertag", Event.EventType.holiday_special), // Mother's day
	KINDER(128, new DateSeriesByDate(new Date(2017, 5, 1), false, false, true), "Feiertag", Event.EventType.holiday_special), // Chidldren's
																																					// day
	HALLOWEEN(256, new DateSeriesByDate(new Date(2017, 9, 31), false, false, true
			), "Halloween",
			Event.EventType.holiday_special), // Halloween
	MARTIN(512, new DateSeriesByDate(new Date(2017, 10, 11), false, false, true
			), "Feiertag", Event.EventType.holiday_special), // St. Martin's
																										// day
	VOLKSTRAUER(1024, new DateSeriesBySpecialDay(new Date(2017, 10, 19),
			new Date(2017, 10, 20)), "Feiertag", Event.EventType.holiday_special), // Mourning
																																								// of
																																								// the
																																								// people
	TOTENS(2048, new DateSeriesBySpecialDay(new Date(2017, 10, 26),
			new Date(2017, 10, 27)), "Feiertag", Event.EventType.holiday_special), // Eternal
																																				// mourning
	ADV1(4096, new DateSeriesBySpecialDay(new Date(2017, 11, 3),
			new Date(2017, 11, 4)), "Weihnachten", Event.EventType.holiday_special), // Advent
																																			// 1
	NIKO(8192, new DateSeriesByDate(new Date(2017, 11, 6), false, false, true), "Weihnachten", Event.EventType.holiday_special), // Nikolaus
	/**
	 * The Advent entries, like BUBT, VOLKSTRAUER and TOTENS, build a DateSeriesBySpecialDay from
	 * two sample dates whose day arguments differ by one, rather than from a single date.
	 */
	ADV2(16384, new DateSeriesBySpecialDay(new Date(2017, 11, 10), new Date(
			2017, 11, 11)), "Weihnachten", Event.EventType.holiday_special), // Advent 2
	ADV3(32768, new DateSeriesBySpecialDay(new Date(2017, 11, 17), new Date(
			2017, 11, 18)), "Weihnachten", Event.EventType.holiday_special), // Advent 3
	ADV4(65536, new DateSeriesBySpecialDay(new Date(2017, 11, 24), new Date(
			2017, 11, 25)), "Weihnachten", Event.EventType.holiday_special), // Advent 4
	HEILIGA(131072, new DateSeriesByDate(new Date(2017, 11, 24), false, false, true
			), "Weihnachten",
			Event.EventType.holiday_special), // Christmas Eve
	SILVESTER(262144, new DateSeriesByDate(new Date(2017, 11, 31), false, false, true
			), "Feiertag",
			Event.EventType.holiday_special), // Silvester
	/**
	 * WALPURGIS (524288) and WEIBERFAST (1048576) are declared last in the special group but sit
	 * at positions 8 and 4 of allSpecial. getSpecial returns constants in list order, not in order
	 * of bit value.
	 */
	WALPURGIS(524288, new DateSeriesByDate(new Date(2017, 3, 30), false, false, true), "Walpurgisnacht", Event.EventType.holiday_special), // Walpurgis
																																							// night
	WEIBERFAST(1048576, new DateSeriesByEasterSunday(new Date(2017, 1, 23))
			, "Karneval", Event.EventType.holiday_special), // Weiberfasnacht

	// Action days
	AFRIKA(1, new Date(2017, 0, 6)), ARTENSCHUTZ(2, new Date(2017, 2, 3)), AUTOFREI(
			4, new Date(2017, 8, 22)), BLUTSPENDE(8, new Date(2017
			, 5, 14)), BODEN(16, new Date(2017, 11, 5)), BUCH(
					32, new Date(2017, 3, 23)), DARWIN(64, new Date(
							2017, 1, 12)), ANTI_DIET(128, new Date(2017, 4, 6)), DROGEN(
									256, new Date(2017, 5, 26)), EHRENAMT(
											512, new Date(2017, 11, 5)), ERDE(1024, new Date(
													2017, 3, 22)), ERFINDER(
															2048, new Date(2017, 10, 9)), ERNAEHRUNG(4096, new Date(
																	2017, 9, 16)), FAHRRAD(8192, new Date(
																			2017, 5, 3)), F_D_MUSIQUE(
																					16384, new Date(2017, 5, 21)), GEBET(
																							32768, new DateSeriesByWeekday(new Date(
																									2017, 2, 3), false)), GESUNDHEIT(
																											65536, new Date(2017, 3, 7)), BIER(
																													131072, new DateSeriesByWeekday(new Date(
																															2017, 7, 4), false)), JAZZ(
																																	262144, new Date(2017, 3, 30)), KAUF_NIX(
																																			524288, new DateSeriesByWeekday(
																																					new Date(2017, 10, 25), false)), LACH(
																																							1048576,
																																							new DateSeriesByWeekday(new Date(2017, 4, 7),
																																									false)),
	/**
	 * The first action group uses all 32 bits of an int. After RADIO at 1073741824 (bit 30), SPIEL
	 * takes Integer.MIN_VALUE, which equals 1 << 31, the sign bit. That is why AIDS restarts at 1
	 * and getAction needs a separate bitCode2. Action entries given a plain Date go through the
	 * two-argument constructor.
	 */
	LEHRER(2097152, new Date(2017, 9, 5)), MAENNER(4194304, new Date(2017, 10, 3)), MEER(
			8388608, new Date(2017, 5, 8)), METEOROLOG(16777216, new Date(
			2017, 2, 23)), MUSEUM(33554432, new DateSeriesByWeekday(
			new Date(2017, 4, 21), false)), MUSIK(67108864, new Date(2017, 9, 1)), MAEDCHEN(
					134217728, new Date(2017, 9, 11)), NICHTRAUCH(268435456, new Date(
							2017, 4, 31)), PHILOSOPHIE(536870912, new DateSeriesByWeekday(
									new Date(2017, 10, 16), false)), RADIO(1073741824, new Date(
											2017, 1, 13)), SPIEL(Integer.MIN_VALUE, new Date(
													2017, 4, 28)), AIDS(1, new Date(2017, 11, 1)), ALZHEIMER(2, new Date(
															2017, 8, 21)), HAND_WASCH(4, new Date(2017, 9, 15)), HEPATITS(
																	8, new Date(2017, 6, 28)), KINDERBUCH(16, new Date(
																			2017, 3, 2)), FERNMELDE(
																					32, new Date(2017, 4, 17)), ANTI_KORRUP(
																							64, new Date(2017, 11, 9)), KRANKE(
																									128, new Date(2017, 1, 11)), KULTUR_ENTW(
																											256, new Date(2017, 4, 21)), LEPRA(512,
																													new DateSeriesByWeekday(
																															new Date(2017, 0, 29), false)),
	/**
	 * This line continues the second action group, with NIEREN at 1024. KREBS closes the group on
	 * Integer.MIN_VALUE, and AELTERE opens the third group at 1, which again runs up to SUIZID at
	 * Integer.MIN_VALUE.
	 */
	NIEREN(1024, new DateSeriesByWeekday(new Date(2017, 2, 9), false)), POLIO(
			2048, new Date(2017, 9, 28)), WFMA(4096, new Date(2017
					, 9, 7)), SOZ_KOMM(8192, new DateSeriesByEasterSunday(
							new Date(2017, 4, 28))), SPORT(16384, new Date(
									2017, 3, 6)), SPRACHEN(32768, new Date(2017, 8, 26)), TANZ(
											65536, new Date(2017, 3, 29)), TIERSCHUTZ(131072, new Date(
													2017, 9, 4)), TOILETTEN(262144, new Date(
															2017, 10, 19)), TOURISMUS(524288, new Date(
																	2017, 8, 27)), TUBERKULOSE(1048576,
																			new Date(2017, 2, 24)), UMWELT(2097152, new Date(
																					2017, 5, 5)), VEGAN(4194304, new Date(
																							2017, 10, 1)), VERBRAUCHER(8388608, new Date(
																									2017, 2, 15)), WASSER(16777216, new Date(
																											2017, 2, 22)), RHEUMA(33554432, new Date(
																													2017, 9, 12)), OSTEOP(
																															67108864, new Date(2017, 9,
																																	20)), WIND(134217728, new Date(
																																			2017, 5, 15)), WISSENSCH(
																																					268435456, new Date(
																																							2017, 10,
																																							10)), FEUCHT(
																																									536870912,
																																									new Date(
																																											2017,
																																											1,
																																											2)), MENSCHEN_RE(
																																													1073741824,
																																													new Date(
																																															2017,
																																															11,
																																															10)), KREBS(
																																																	Integer.MIN_VALUE,
																																																	new Date(
																																																			2017,
																																																			1,
																																																			4)), AELTERE(
																																																					1,
																																																					new Date(
																																																							2017,
																																																							9,
																																																							1)), ASTEROID(
																																																									2,
																																																									new Date(
																																																											2017,
																																																											5,
																																																											30)), AUDIO(
																																																													4,
																																																													new Date(
																																																															2017,
																																																															9,
																																																															27)), AUTISMUS(
																																																																	8,
																																																																	new Date(
																																																																			2017,
																																																																			3,
																																																																			2)), AUTISTIC(
																																																																					16,
																																																																					new Date(
																																																																							2017,
																																																																							5,
																																																																							18)), BAUM(
																																																																									32,
																																																																									new Date(
																																																																											2017,
																																																																											3,
																																																																											25)), BEHINDERTE(
																																																																													64,
																																																																													new Date(
																																																																															2017,
																																																																															11,
																																																																															3)), GEWALT_FRAU(
																																																																																	128,
																																																																																	new Date(
																																																																																			2017,
																																																																																			10,
																																																																																			25)), COMING_OUT(
																																																																																					256,
																																																																																					new Date(
																																																																																							2017,
																																																																																							9,
																																																																																							11)), DATENSCHUTZ(
																																																																																									512,
																																																																																									new Date(
																																																																																											2017,
																																																																																											0,
																																																																																											28)), DIABETES(
																																																																																													1024,
																																																																																													new Date(
																																																																																															2017,
																																																																																															10,
																																																																																															14)), DOCUMENT_FR(
																																																																																																	2048,
																																																																																																	new DateSeriesByWeekday(
																																																																																																			new Date(
																																																																																																					2017,
																																																																																																					2,
																																																																																																					29),
																																																																																																			false)), DOWN_SYND(
																																																																																																					4096,
																																																																																																					new Date(
																																																																																																							2017,
																																																																																																							2,
																																																																																																							21)), EPILEPSIE(
																																																																																																									8192,
																																																																																																									new Date(
																																																																																																											2017,
																																																																																																											9,
																																																																																																											5)), EUROPA_5(
																																																																																																													16384,
																																																																																																													new Date(
																																																																																																															2017,
																																																																																																															4,
																																																																																																															5)), EUROPA_9(
																																																																																																																	32768,
																																																																																																																	new Date(
																																																																																																																			2017,
																																																																																																																			4,
																																																																																																																			9)), GAESTE_F(
																																																																																																																					65536,
																																																																																																																					new Date(
																																																																																																																							2017,
																																																																																																																							1,
																																																																																																																							21)), GEWALTLOS(
																																																																																																																									131072,
																																																																																																																									new Date(
																																																																																																																											2017,
																																																																																																																											9,
																																																																																																																											2)), HAND_HYG(
																																																																																																																													262144,
																																																																																																																													new Date(
																																																																																																																															2017,
																																																																																																																															4,
																																																																																																																															5)), HEBAMMEN(
																																																																																																																																	524288,
																																																																																																																																	new Date(
																																																																																																																																			2017,
																																																																																																																																			4,
																																																																																																																																			5)), HOMOPHOBIE(
																																																																																																																																					1048576,
																																																																																																																																					new Date(
																																																																																																																																							2017,
																																																																																																																																							4,
																																																																																																																																							17)), KINDER_THEAT(
																																																																																																																																									2097152,
																																																																																																																																									new Date(
																																																																																																																																											2017,
																																																																																																																																											2,
																																																																																																																																											20)), MIGRANTEN(
																																																																																																																																													4194304,
																																																																																																																																													new Date(
																																																																																																																																															2017,
																																																																																																																																															11,
																																																																																																																																															18)), MUTTER_SPR(
																																																																																																																																																	8388608,
																																																																																																																																																	new Date(
																																																																																																																																																			2017,
																																																																																																																																																			1,
																																																																																																																																																			21)), MANDELA(
																																																																																																																																																					16777216,
																																																																																																																																																					new Date(
																																																																																																																																																							2017,
																																																																																																																																																							6,
																																																																																																																																																							18)), NOTRUF(
																																																																																																																																																									33554432,
																																																																																																																																																									new Date(
																																																																																																																																																											2017,
																																																																																																																																																											1,
																																																																																																																																																											11)), PARKING(
																																																																																																																																																													67108864,
																																																																																																																																																													new DateSeriesByWeekday(
																																																																																																																																																															new Date(
																																																																																																																																																																	2017,
																																																																																																																																																																	8,
																																																																																																																																																																	15),
																																																																																																																																																															false)), PIRATE(
																																																																																																																																																																	134217728,
																																																																																																																																																																	new Date(
																																																																																																																																																																			2017,
																																																																																																																																																																			8,
																																																																																																																																																																			19)), POESIE(
																																																																																																																																																																					268435456,
																																																																																																																																																																					new Date(
																																																																																																																																																																							2017,
																																																																																																																																																																							2,
																																																																																																																																																																							21)), PSORIASIS(
																																																																																																																																																																									536870912,
																																																																																																																																																																									new Date(
																																																																																																																																																																											2017,
																																																																																																																																																																											9,
																																																																																																																																																																											29)), MISSION(
																																																																																																																																																																													1073741824,
																																																																																																																																																																													new DateSeriesByWeekday(
																																																																																																																																																																															new Date(
																																																																																																																																																																																	2017,
																																																																																																																																																																																	9,
																																																																																																																																																																																	22),
																																																																																																																																																																															false)), SUIZID(
																																																																																																																																																																																	Integer.MIN_VALUE,
																																																																																																																																																																																	new Date(
																																																																																																																																																																																			2017,
																																																																																																																																																																																			8,
																																																																																																																																																																																			10)),

	/**
	 * The fourth action group holds only 16 constants, SYSADMIN at 1 to LEBER at 32768. Bits 65536
	 * and up are still free in this group, while groups one to three have no free bit left.
	 */
	SYSADMIN(1, new DateSeriesByWeekday(new Date(2017, 6, 28), false
			)), UEBERSETZER(2, new Date(2017, 8, 30)), BLINDE(4, new Date(
					2017, 9, 15)), GLUECK(8, new Date(2017, 2, 20)), HOSPIZ(16, new DateSeriesByWeekday(
							new Date(2017, 9, 14), false)), KNUDDEL(32, new Date(2017, 0, 21)), GESUND_ERN(
									64, new Date(2017, 2, 7)), RUECKEN(128, new Date(2017, 2, 15)), PARKINSON(
											256, new Date(2017, 3, 11)), ASTHMA(
													512, new DateSeriesByWeekday(
															new Date(2017, 4, 2), false)), CFS(1024, new Date(
																			2017, 4, 15)), ORGANSPENDE(2048, new DateSeriesByWeekday(
																					new Date(2017, 5, 3), false)), KOPFSCHMERZ(
																							4096, new Date(2017, 8, 5)), ZAHN(8192, new Date(
																									2017, 8, 25)), HERZ(16384, new Date(2017, 8, 29)), LEBER(
																											32768, new Date(2017, 10, 20)),

	/**
	 * Entries with bitCode 0 belong to no mask. isActive returns true for any config, because 0 &
	 * config equals 0. They are in none of the static lists, so getByLaw, getSpecial and getAction
	 * never return them, while getByName and values() still reach them.
	 */
	ZeitumstellungVor(0, new DateSeriesByWeekday(new Date(2017, 2,
			26), false), "Termin", Event.EventType.time_shift),
	ZeitumstellungNach(0, new DateSeriesByWeekday(new Date(2017, 9,
			29), false), "Termin", Event.EventType.time_shift),
	/**
	 * SPRING to WINTER differ only in their sample dates. All four carry EventType.season rather
	 * than the special type the two-argument constructors would have given them.
	 */
	SPRING(0, new DateSeriesByDate(new Date(2017, 2, 21), false, false, true
			), "Termin", Event.EventType.season),
	SUMMER(0, new DateSeriesByDate(new Date(2017, 5, 21), false, false, true
			), "Termin", Event.EventType.season),
	AUTUMN(0, new DateSeriesByDate(new Date(2017, 8, 23), false, false, true
			), "Termin", Event.EventType.season),
	WINTER(0, new DateSeriesByDate(new Date(2017, 11, 21), false, false, true
			), "Termin", Event.EventType.season);

	/**
	 * Localized text fetched from Msg under the key Holiday.<constant name>. getByName compares
	 * against it, so it serves as a lookup key as well as a label.
	 */
	private final String title;
	/**
	 * Fetched under Holiday.<constant name>.details and read only by getDescription.
	 */
	private final String description;
	/**
	 * A single power of two within its group, Integer.MIN_VALUE for bit 31, or 0 for the unmasked
	 * entries. The static filters require all of its bits to be set in the mask. Changing it
	 * changes which constant any existing mask value selects.
	 */
	private final int bitCode;
	/**
	 * toEvent passes this same instance to every Event it creates for the constant.
	 */
	private final DateSeries dateSeries;
	/**
	 * Holds Termin when a convenience constructor is used. toEvent copies it onto each Event.
	 */
	private final String category;
	/**
	 * The event kind. The convenience constructors set it to special; the explicit entries choose
	 * among holiday_law, holiday_special, time_shift and season.
	 */
	private final Event.EventType type;
	/**
	 * The static lists are fixed-size lists from Arrays.asList, built after all constants exist,
	 * since Java initializes enum constants before other static fields. Their element order fixes
	 * the order in which the filters return matches. The getAll methods return these same
	 * instances, so add or remove on a returned list throws UnsupportedOperationException.
	 */
	private static List<HolidayConstants> allByLaw = Arrays.asList(NEUJAHR,
			HL3K, GRDO, KARFR, OSTERMO, TDA, CHRHIMMELF, PFINGSTMO, FRONLEICH,
			MHIMMELF, TDDE, REFORM, ALLERH, BUBT, WEIH1, WEIH2);
	/**
	 * Holds the 21 special constants, whose bits run from 1 to 1048576.
	 */
	private static List<HolidayConstants> allSpecial = Arrays.asList(VALENTIN,
			ROSENM, FASCHING, WEIBERFAST, ASCHERM, FRAUEN, PALMS, WALPURGIS,
			MUTTER,
			KINDER, HALLOWEEN, MARTIN, VOLKSTRAUER, TOTENS, ADV1, NIKO, ADV2,
			ADV3, ADV4, HEILIGA, SILVESTER);
	/**
	 * Holds exactly 32 members, one per bit of bitCode1. A constant listed here must carry its bit
	 * in the first action group, or getAction would test it against the wrong mask.
	 */
	private static List<HolidayConstants> allAction1 = Arrays.asList(AFRIKA,
			ARTENSCHUTZ, AUTOFREI, BLUTSPENDE, BODEN, BUCH, DARWIN,
			ANTI_DIET,
			DROGEN, EHRENAMT, ERDE, ERFINDER, ERNAEHRUNG, FAHRRAD,
			F_D_MUSIQUE,
			GESUNDHEIT, JAZZ, LEHRER, MAENNER, MEER, METEOROLOG, MUSIK,
			MAEDCHEN, NICHTRAUCH, RADIO, SPIEL, BIER, GEBET, KAUF_NIX, LACH,
			MUSEUM, PHILOSOPHIE);
	/**
	 * Also holds 32 members, tested only against bitCode2. LEPRA, SOZ_KOMM and NIEREN come last
	 * even though their bits are 512, 8192 and 1024.
	 */
	private static List<HolidayConstants> allAction2 = Arrays.asList(AIDS,
			ALZHEIMER, HAND_WASCH, HEPATITS, KINDERBUCH, FERNMELDE,
			ANTI_KORRUP,
			KRANKE, KULTUR_ENTW, POLIO, WFMA, SPORT, SPRACHEN, TANZ,
			TIERSCHUTZ,
			TOILETTEN, TOURISMUS, TUBERKULOSE, UMWELT, VEGAN, VERBRAUCHER,
			WASSER, RHEUMA, OSTEOP, WIND, WISSENSCH, FEUCHT, MENSCHEN_RE, KREBS,
			LEPRA, SOZ_KOMM, NIEREN);
	/**
	 * Holds 32 members tested against bitCode3, with DOCUMENT_FR, PARKING and MISSION appended
	 * after SUIZID.
	 */
	private static List<HolidayConstants> allAction3 = Arrays.asList(AELTERE,
			ASTEROID, AUDIO, AUTISMUS, AUTISTIC, BAUM, BEHINDERTE,
			GEWALT_FRAU,
			COMING_OUT, DATENSCHUTZ, DIABETES, DOWN_SYND, EPILEPSIE,
			EUROPA_5,
			EUROPA_9, GAESTE_F, GEWALTLOS, HAND_HYG, HEBAMMEN, HOMOPHOBIE,
			KINDER_THEAT, MIGRANTEN, MUTTER_SPR, MANDELA, NOTRUF, PIRATE,
			POESIE,
			PSORIASIS, SUIZID, DOCUMENT_FR, PARKING, MISSION);
	/**
	 * Holds sixteen members, matching the sixteen bits the fourth action group uses.
	 */
	private static List<HolidayConstants> allAction4 = Arrays.asList(
			UEBERSETZER,
			BLINDE, GLUECK, KNUDDEL, GESUND_ERN, RUECKEN, PARKINSON, CFS,
			KOPFSCHMERZ, ZAHN, HERZ, LEBER, SYSADMIN, HOSPIZ, ASTHMA,
			ORGANSPENDE);

	/**
	 * Used by action days given a plain Date. It wraps the date in DateSeriesByDate with the same
	 * three flags the fixed statutory dates pass, and marks the entry as category Termin with type
	 * special.
	 */
	private HolidayConstants(int bitCode, Date date) {
		this(bitCode, new DateSeriesByDate(date, false, false, true),
				"Termin", Event.EventType.special);
	}

	/**
	 * Used by action days whose date is already a DateSeries, such as DateSeriesByWeekday or
	 * DateSeriesByEasterSunday. The series is kept as given, with the same Termin and special
	 * defaults.
	 */
	private HolidayConstants(int bitCode, DateSeries dateSeries) {
		this(bitCode, dateSeries, "Termin", Event.EventType.special);
	}

	/**
	 * Every constant ends up here. The two shorter constructors delegate to it, so the Msg lookups
	 * below run once per constant during class initialization.
	 */
	private HolidayConstants(int bitCode, DateSeries dateSeries,
			String category, Event.EventType type) {
		this.bitCode = bitCode;
		// name() already works here because Enum's own constructor has set it. The key uses the
		// constant name as declared, so renaming a constant changes its Msg key and the title
		// getByName matches.
		this.title = Msg.get("Holiday." + this.name());
		// Stored once like the title; getDescription never calls Msg again.
		this.description = Msg.get("Holiday." + this.name() + ".details");
		this.dateSeries = dateSeries;
		this.category = category;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getBitCode() {
		return bitCode;
	}

	/**
	 * True only when every bit of bitCode is also set in config. Example: with config 5, NEUJAHR
	 * (1) gives 5 & 1 = 1, so true; HL3K (2) gives 5 & 2 = 0 ≠ 2, so false. A bitCode of 0 always
	 * yields true. The method ignores groups, so a mask from another group can give true here.
	 */
	public boolean isActive(int config) {
		if ((bitCode & config) == bitCode) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a fresh Event on each call from the stored series, title and type, then sets the
	 * category. The second constructor argument is passed as null.
	 */
	public Event toEvent() {
		Event e = new Event(dateSeries, null, title, type);
		// Category is not among the Event constructor arguments used here, so it has to be set on
		// the new object afterwards.
		e.setCategory(category);
		return e;
	}

	/**
	 * Filters allByLaw by the mask and returns a new ArrayList in list order. Example:
	 * getByLaw(getDefaultByLaw()), that is getByLaw(50425), returns NEUJAHR, KARFR, OSTERMO, TDA,
	 * CHRHIMMELF, PFINGSTMO, TDDE, WEIH1 and WEIH2. A mask of 0 returns an empty list.
	 */
	public static List<HolidayConstants> getByLaw(int bitCode) {
		List<HolidayConstants> ret = new ArrayList<>();
		for (HolidayConstants h : allByLaw) {
			// With single-bit codes this equals testing one bit. Bits in the mask that no
			// statutory constant uses are ignored.
			if ((bitCode & h.getBitCode()) == h.getBitCode()) {
				ret.add(h);
			}
		}

		return ret;
	}

	/**
	 * Returns the shared fixed-size list itself, not a copy.
	 */
	public static List<HolidayConstants> getAllByLaw() {
		return allByLaw;
	}

	/**
	 * Same filter as getByLaw, but over allSpecial. Example: getSpecial(getDefaultSpecial())
	 * returns VALENTIN, WALPURGIS, MUTTER, KINDER, HALLOWEEN, ADV1, NIKO, ADV2, ADV3, ADV4,
	 * HEILIGA and SILVESTER, in allSpecial order.
	 */
	public static List<HolidayConstants> getSpecial(int bitCode) {
		List<HolidayConstants> ret = new ArrayList<>();
		for (HolidayConstants h : allSpecial) {
			if ((bitCode & h.getBitCode()) == h.getBitCode()) {
				ret.add(h);
			}
		}

		return ret;
	}

	public static List<HolidayConstants> getAllSpecial() {
		return allSpecial;
	}

	/**
	 * Takes one mask per action group and concatenates the matches group by group into one new
	 * list. Example: getAction(1, 1, 0, 0) returns AFRIKA followed by AIDS, because a mask of 0
	 * matches no constant with a nonzero code.
	 */
	public static List<HolidayConstants> getAction(int bitCode1, int bitCode2, int bitCode3, int bitCode4) {
		List<HolidayConstants> ret = new ArrayList<>();
		// bitCode1 is tested only against allAction1, bitCode2 only against allAction2, and so on.
		// Masks passed in the wrong slot select unrelated days, since the groups reuse the same
		// bit values.
		for (HolidayConstants h : allAction1) {
			// SPIEL's code is Integer.MIN_VALUE, so only a negative bitCode1 selects it. For
			// example, -1 has all 32 bits set and returns every member of allAction1.
			if ((bitCode1 & h.getBitCode()) == h.getBitCode()) {
				ret.add(h);
			}
		}

		for (HolidayConstants h : allAction2) {
			if ((bitCode2 & h.getBitCode()) == h.getBitCode()) {
				ret.add(h);
			}
		}

		for (HolidayConstants h : allAction3) {
			if ((bitCode3 & h.getBitCode()) == h.getBitCode()) {
				ret.add(h);
			}
		}

		// Only bits 1 to 32768 of bitCode4 can match, since the fourth group uses no higher bit.
		for (HolidayConstants h : allAction4) {
			if ((bitCode4 & h.getBitCode()) == h.getBitCode()) {
				ret.add(h);
			}
		}

		return ret;
	}

	/**
	 * Like the other getAll methods, returns the shared list behind the matching filter.
	 */
	public static List<HolidayConstants> getAllAction1() {
		return allAction1;
	}

	public static List<HolidayConstants> getAllAction2() {
		return allAction2;
	}

	public static List<HolidayConstants> getAllAction3() {
		return allAction3;
	}

	public static List<HolidayConstants> getAllAction4() {
		return allAction4;
	}

	/**
	 * Returns a holiday by its title. If no holiday is found, returns null.
	 * 
	 * @param title the holiday's title
	 * @return HolidayConstants or null
	 */
	public static HolidayConstants getByName(String title) {
		// Scans all constants in declaration order, including the bitCode 0 entries that no list
		// contains.
		for (HolidayConstants h : HolidayConstants.values()) {
			// Compares the localized title, not the constant name, so the result depends on the
			// Msg texts. A null argument never equals a title, so the scan ends by returning null.
			if (h.getTitle().equals(title)) {
				return h;
			}
		}
		return null;
	}

	/**
	 * ORs nine statutory bits: 1 | 8 | 16 | 32 | 64 | 128 | 1024 | 16384 | 32768 = 50425.
	 * getByCountry uses this as its minimum.
	 */
	public static int getDefaultByLaw() {
		return NEUJAHR.bitCode | KARFR.bitCode | OSTERMO.bitCode | TDA.bitCode | CHRHIMMELF.bitCode | PFINGSTMO.bitCode
				| TDDE.bitCode | WEIH1.bitCode | WEIH2.bitCode;
	}

	/**
	 * ORs twelve special bits: 1 | 64 | 128 | 256 | 4096 | 8192 | 16384 | 32768 | 65536 | 131072 |
	 * 262144 | 524288 = 1044929. The result is meant for getSpecial, not getByLaw.
	 */
	public static int getDefaultSpecial() {
		return VALENTIN.bitCode | WALPURGIS.bitCode | MUTTER.bitCode | KINDER.bitCode | HALLOWEEN.bitCode | NIKO.bitCode
				| ADV1.bitCode | ADV2.bitCode | ADV3.bitCode | ADV4.bitCode | HEILIGA.bitCode | SILVESTER.bitCode;
	}

	/**
	 * Builds a statutory mask by adding regional bits to the 50425 minimum. Example: HE adds
	 * FRONLEICH (256), giving 50681. None of the added bits are already in the minimum, so each OR
	 * here equals a plain sum.
	 */
	public static int getByCountry(Country c) {
		int minimum = getDefaultByLaw();
		// A null country gets the minimum, so callers need not check for null first.
		if (c == null) {
			return minimum;
		}

		switch (c) {
			case BW :
			case BY :
				// BW and BY share one case through fall-through: 50425 + 2 + 256 + 4096 = 54779.
				return minimum | HL3K.bitCode | FRONLEICH.bitCode | ALLERH.bitCode;
			case BB :
			case MV :
			case TH :
				// BB, MV and TH add REFORM: 50425 + 2048 = 52473.
				return minimum | REFORM.bitCode;
			case HE :
				return minimum | FRONLEICH.bitCode;
			case NW :
			case RP :
				// NW and RP: 50425 + 256 + 4096 = 54777.
				return minimum | FRONLEICH.bitCode | ALLERH.bitCode;
			case SL :
				// SL: 50425 + 256 + 512 + 4096 = 55289.
				return minimum | FRONLEICH.bitCode | MHIMMELF.bitCode | ALLERH.bitCode;
			case SN :
				// SN: 50425 + 2048 + 8192 = 60665.
				return minimum | REFORM.bitCode | BUBT.bitCode;
			case ST :
				// ST: 50425 + 2 + 2048 = 52475.
				return minimum | HL3K.bitCode | REFORM.bitCode;
			// Any Country constant not listed above gets only the minimum returned after the
			// switch.
			default :
				break;

		}

		return minimum;
	}

	/**
	 * Counts the set bits of a mask, which is how many constants of that mask's group it selects.
	 * Example: getNumberOfHolidays(50425) is 9; 0 gives 0 and -1 gives 32.
	 */
	public static int getNumberOfHolidays(int code) {
		int num = 0;
		// The loop covers all Integer.SIZE (32) positions. The test is != 0 rather than > 0
		// because at i = 31, 1 << i is Integer.MIN_VALUE and the AND comes out negative, so a > 0
		// test would miss SPIEL, KREBS and SUIZID.
		for (int i = 0; i < Integer.SIZE; i++) {
			if ((code & (1 << i)) != 0) {
				num++;
			}
		}
		return num;
	}

}
