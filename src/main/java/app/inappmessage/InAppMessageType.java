/*
 * The four in-app message kinds, plus a Kotlin EnumEntries list built once from values() and
 * returned by getEntries.
 */
package app.inappmessage;

public enum InAppMessageType {
	IN_APP_CUSTOM,
	IN_APP_BANNER,
	IN_APP_UNKNOWN,
	CUSTOM_ACTION;

	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

	public static kotlin.enums.EnumEntries getEntries() {
		return $ENTRIES;
	}
}
