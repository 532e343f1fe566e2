/*
 * Every constant is the same SectionType instance, so == comparisons and switches agree with
 * SectionType. values() returns SectionType's own array, a fresh copy on each call. The private
 * constructor prevents instances.
 */
package models;

import app.challenge3.SectionType;

/**
 * The explore screen's section types under the name the explore switch map (SectionTypeSwitchMap)
 * uses; the constants are the SectionType ones, so ordinals agree.
 */
public final class SectionTypeExplore {
    public static final SectionType BANNER_SLIDER = SectionType.BANNER_SLIDER;
    public static final SectionType ACTIVITY_GRID = SectionType.ACTIVITY_GRID;
    public static final SectionType IMAGE_INFO = SectionType.IMAGE_INFO;
    public static final SectionType IMAGE_LEFT = SectionType.IMAGE_LEFT;
    public static final SectionType UNKNOWN = SectionType.UNKNOWN;

    public static SectionType[] values() {
        return SectionType.values();
    }

    private SectionTypeExplore() {
    }
}
