/*
 * Creates an AndroidPlatform only while AndroidPlatform.b is true and otherwise returns null.
 * getTag forwards AndroidPlatform.c().
 */
package app.platform;

public final class AndroidPlatformBuilder {
    public final PlatformCompanion buildIfSupported() {
        if (AndroidPlatform.b) {
            return new AndroidPlatform();
        } else {
            return null;
        }
    }

    public final String getTag() {
        return AndroidPlatform.c();
    }
}
