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

    default int backgroundColor() {
        return background();
    }
}
