/*
 * Maps each ProviderKind ordinal to a fixed int from 1 to 6 so that code can switch on plain ints,
 * while any kind not listed keeps 0.
 */
package app.map.binder;

import app.settings.ProviderKind;

public abstract class IdentityProviderSwitchMap {

    public static final int[] map = new int[ProviderKind.values().length];

    static {

        // Each entry has its own try so that a constant missing from the loaded enum throws
        // NoSuchFieldError and skips only that entry.
        try {
            map[ProviderKind.BRIGHTLIME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored){

        }

        try {
            map[ProviderKind.LEGEND.ordinal()] = 2;

        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[ProviderKind.INTRATECH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[ProviderKind.GLADSTONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[ProviderKind.EASYSOLUTION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[ProviderKind.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {

        }

    }

}
