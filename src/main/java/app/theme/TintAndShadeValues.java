package app.theme;

/**
 * Tint and shade colors; tint02 has no accessor.
 */
public interface TintAndShadeValues {
    int tint01();
    int tint03();
    int shade01();
    int shade02();
    int shade03();
    int shade04();
    int shade05();

    /** Grey for disabled text and drag handles; the same shade as secondary text. */
    default int mutedGray() {
        return shade03();
    }

    /** Same grey as {@link #mutedGray()}. */
    default int greyColor() {
        return mutedGray();
    }

    /** Light tint for pressed rows. */
    default int lightTint() {
        return tint01();
    }

    /** Text on a tint-and-shade background: the darkest shade. */
    default int textColor() {
        return shade05();
    }

    /** The lightest tint, for light bands such as the filter row behind the bookings tabs. */
    default int light() {
        return tint01();
    }
    /** Property form of {@link #light()}. */
    default int getLight() {
        return light();
    }
    /** Outlines of cards and fields; the same tint as dividers. */
    default int outlineColor() {
        return tint03();
    }

    /** Property form of {@link #light()}: the lightest tint. */
    default int getLightest() {
        return light();
    }

    /** Property form of {@link #outlineColor()}. */
    default int getOutline() {
        return outlineColor();
    }

    /** Highlight, such as a selected item's border. */
    default int highlight() {
        return tint03();
    }

    /** Screen background behind cards. */
    default int backgroundColor() {
        return tint01();
    }

    /** Base fill of surfaces on the screen background, such as cards and sheet handles: the lightest tint. */
    default int baseColor() {
        return tint01();
    }

    /** Property form of {@link #baseColor()}. */
    default int getBaseColor() {
        return baseColor();
    }

    /** Property form of {@link #backgroundColor()}. */
    default int getBackground() {
        return backgroundColor();
    }

    /** Same as {@link #backgroundColor()}. */
    default int background() {
        return backgroundColor();
    }

    /** The background colour as an ARGB int, for Compose's Color(Int); same as {@link #backgroundColor()}. */
    default int colorInt() {
        return backgroundColor();
    }

    /** Same as {@link #colorInt()}. */
    default int colorValue() {
        return backgroundColor();
    }

    /** R8 name of {@link #outlineColor()} (the tint03 slot), kept for the screens that still call it. */
    default int a() {
        return outlineColor();
    }

    /** R8 name of {@link #backgroundColor()}: the screen background. */
    default int b() {
        return backgroundColor();
    }

    /** R8 name of {@link #mutedGray()}: placeholders and secondary text. */
    default int h() {
        return mutedGray();
    }

    /** The light tint, as behind slot tabs; the same tint as {@link #backgroundColor()}. */
    default int tint() {
        return tint01();
    }

    /** Fill of cards; property form, the same as {@link #baseColor()}. */
    default int getFillColor() {
        return baseColor();
    }

    /** Muted text, such as secondary lines under a title. */
    default int getSecondaryText() {
        return mutedGray();
    }
    default int muted() {
        return mutedGray();
    }
    /** Border stroke of cards; property form, the same as {@link #outlineColor()}. */
    default int getStrokeColor() {
        return outlineColor();
    }
}
