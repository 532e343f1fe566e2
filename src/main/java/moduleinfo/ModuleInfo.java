/*
 * Immutable holder of one string, set in the constructor and returned as given; null is not
 * rejected.
 */
package moduleinfo;

/**
 * What a module screen needs to know about its module: the name shown in its navigation bar.
 */
public final class ModuleInfo {
    private final String displayName;

    public ModuleInfo(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
