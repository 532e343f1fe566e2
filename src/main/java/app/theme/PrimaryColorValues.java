package app.theme;

/**
 * Three color ints for a primary palette.
 */
public interface PrimaryColorValues {
    int brand();
    int onBackground();
    int background();

    /** The main primary colour: the brand colour. */
    default int main() {
        return brand();
    }

    /** Property form of {@link #main()}. */
    default int getMain() {
        return brand();
    }

    /** Accent, such as progress indicators: the brand colour. */
    default int accentColor() {
        return brand();
    }

    /** The primary colour as a colour int: the brand colour. */
    default int toColorInt() {
        return brand();
    }

    /** Same as {@link #toColorInt()}: the brand colour as an ARGB int. */
    /** The brand colour as an ARGB int, for Compose's Color(Int); same as {@link #brand()}. */
    default int toArgb() {
        return brand();
    }

    default int argb() {
        return brand();
    }

    /** Same as {@link #toColorInt()}. */
    default int colorValue() {
        return brand();
    }

    /** Text drawn on the primary background. */
    default int textColor() {
        return onBackground();
    }

    /** The light primary colour: the primary background. */
    default int light() {
        return background();
    }
    /** Property form of {@link #background()}. */
    default int getBackground() {
        return background();
    }
    /** Property form of {@link #light()}: light text over images. */
    default int getLight() {
        return light();
    }
    /** The colour drawn on top of the main primary colour. */
    default int getContrast() {
        return onBackground();
    }
    default int dark() {
        return getDark();
    }
    /** The dark primary colour, for text on light backgrounds: the on-background colour. */
    default int getDark() {
        return onBackground();
    }
    default int backgroundColor() {
        return background();
    }

    /** R8 name of {@link #background()}, the second primary colour. */
    default int b() {
        return background();
    }
}
