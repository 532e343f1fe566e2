package app.platform;

public final class ModernPlatformBuilder {
    /**
     * Returns null when ModernPlatform.isSupported is false, which lets PlatformLoader fall back.
     */
    public final PlatformCompanion buildIfSupported() {
        if (ModernPlatform.isSupported) {
            return new ModernPlatform();
        } else {
            return null;
        }
    }
}
