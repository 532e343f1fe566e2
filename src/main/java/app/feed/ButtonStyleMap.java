/*
 * Holds a table, indexed by ButtonStyle ordinal, that gives each style a case number: DEFAULT 1,
 * LINK 2, FILLED 3, MULTI 4, so FILLED, ordinal 1, maps to 3. Each store is guarded so that a
 * constant absent at run time leaves its slot 0 instead of failing class initialisation.
 */
package app.feed;

public abstract class ButtonStyleMap {
    // Maps ButtonStyle ordinals to switch case indices
    public static final int[] $SwitchMap$app$feed$ButtonStyle = new int[ButtonStyle.values().length];

    static {
        try {
            $SwitchMap$app$feed$ButtonStyle[ButtonStyle.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$feed$ButtonStyle[ButtonStyle.LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$feed$ButtonStyle[ButtonStyle.FILLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$feed$ButtonStyle[ButtonStyle.MULTI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
