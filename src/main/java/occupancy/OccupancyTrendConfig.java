/*
 * Holds one value, the screen title, fixed at construction and read back unchanged; no blank or
 * null check is made here.
 */
package occupancy;

/**
 * Settings of the occupancy trend screen that come from its module; a blank title means the
 * screen shows its default title.
 */
public final class OccupancyTrendConfig {
    private final String screenTitle;

    public OccupancyTrendConfig(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public String getScreenTitle() {
        return screenTitle;
    }
}
