/*
 * Edit-text filter that keeps a change only if the resulting text is empty or is an integer
 * between 0 and maxValue inclusive, on whichever side of zero maxValue lies.
 */
package com.albelix.utils;

import android.text.InputFilter;
import android.text.Spanned;

public final class IntRangeInputFilter implements InputFilter {
    public int maxValue;

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would read after the edit: dest before the change, then the
            // inserted source span, then dest after the change.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            int parseInt = Integer.parseInt(result);
            int bound = this.maxValue;
            // Returning null keeps the edit and returning "" drops it. With maxValue 100, typing
            // "5" after "12" gives 125, which is dropped. With maxValue -50 the allowed range is
            // -50..0, and with 0 only 0 passes.
            if (bound > 0 ? parseInt >= 0 && parseInt <= bound : parseInt >= bound && parseInt <= 0) {
                return null;
            }
            return "";
        } catch (NumberFormatException ignored) {
            return "";
        }
    }
}
