/*
 * Builds a lookup table from NPSActivity.ContentState ordinals to the case numbers 1 to 3, used
 * when switching on a state.
 */
package com.albelix.v2.nps;

public abstract class NpsActivityStateMapping {
    public static final int[] $SwitchMap$com$albelix$v2$nps$NPSActivity$ScreenState;

    static {
        int[] ordinals = new int[NPSActivity.ContentState.values().length];
        // Each write is guarded, so a constant that is absent at run time throws NoSuchFieldError
        // and its slot stays 0, like any unlisted state.
        try {
            ordinals[NPSActivity.ContentState.CheckingLicense.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[NPSActivity.ContentState.ConfigurationError.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[NPSActivity.ContentState.ShowNPS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$albelix$v2$nps$NPSActivity$ScreenState = ordinals;
    }
}
