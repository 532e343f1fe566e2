package app.inappmessage;

/**
 * Four message kinds; the enum constant order is the ordinal order used when values() is listed.
 */
public enum InAppMessageType {
	IN_APP_CUSTOM,
	IN_APP_BANNER,
	IN_APP_UNKNOWN,
	CUSTOM_ACTION;

	private static final dn.a_2 $ENTRIES = dn.b_2.enumEntries(values());

	public static dn.a_2 getEntries() {
		return $ENTRIES;
	}
}
