/*
 * Reads android.os.Build$VERSION.SDK_INT by reflection once, at class load. sdkVersion keeps that
 * value only when it is a positive Integer; otherwise, including after any Throwable, it is null.
 */
package android;

public final class AndroidSdk {

    public static final AndroidSdk INSTANCE = new AndroidSdk();
    public static final Integer sdkVersion;

    static {
        Integer num = null;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable unused) {
            num = null;
        }
        sdkVersion = num != null && num.intValue() > 0 ? num : null;
    }
}
