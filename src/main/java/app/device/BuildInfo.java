/*
 * Reads Android's SDK level once at class load by reflection, so the class also loads off Android;
 * a failed lookup gives null.
 */
package app.device;

public final class BuildInfo {

    public static final BuildInfo INSTANCE = new BuildInfo();
    public static final Integer sdkVersion;

    static {
        Integer version;
        try {
            Object v = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            version = (v instanceof Integer) ? (Integer) v : null;
        } catch (Throwable e) {
            // Lookup failed: leave null.
            version = null;
        }
        // Zero, negative or non-Integer values also become null.
        sdkVersion = (version != null && version > 0) ? version : null;
    }
}
