/*
 * Turns each SectionTypeExplore constant into a case number, from BANNER_SLIDER as 1 through
 * UNKNOWN as 5 in the listed order, so code can switch on an int; the table is filled once at
 * class load.
 */
package com.albelix.v2.fitness.explore;

import models.SectionTypeExplore;

public abstract class SectionTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array has one slot per enum constant, indexed by ordinal, and any slot not set below
        // keeps the default 0.
        int[] mapping = new int[SectionTypeExplore.values().length];
        // Catching NoSuchFieldError leaves a slot at 0 instead of failing class loading when that
        // constant is absent from the enum at run time.
        try {
            mapping[SectionTypeExplore.BANNER_SLIDER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SectionTypeExplore.ACTIVITY_GRID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SectionTypeExplore.IMAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SectionTypeExplore.IMAGE_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SectionTypeExplore.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
