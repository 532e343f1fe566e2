/*
 * Keeps THEME_STYLES, a shared table of seven int constants.
 */
package model;

public abstract class ThemeStyles {

    /**
     * Being final fixes only the reference, so the elements themselves can still be reassigned.
     */
    public static final int[] THEME_STYLES =
            new int[]{
                    2131951836, 2131951916, 2131951924, 2131951913,
                    2131951655, 2131951897, 2131951908
            };
}
