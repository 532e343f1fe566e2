/*
 * Forwards to AppHelpers.INSTANCE through a single instance with a private constructor, so callers
 * use OrdinalHelper.INSTANCE.getOrdinalSuffix(n).
 */
package com.albelix.v2.utility;

/**
 * Java entry point to the English ordinal suffix of a number ("st", "nd", "rd" or "th"), for
 * ranks shown as 1st, 2nd and so on.
 */
public final class OrdinalHelper {
    public static final OrdinalHelper INSTANCE = new OrdinalHelper();

    private OrdinalHelper() {
    }

    public String getOrdinalSuffix(int number) {
        return AppHelpers.INSTANCE.getOrdinalSuffix(number);
    }
}
