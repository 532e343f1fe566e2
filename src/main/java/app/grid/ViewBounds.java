package app.grid;

/**
 * Plain holder of four edges and an insets reference, with no logic.
 */
public final class ViewBounds {
    public ModuleLauncher insets;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
