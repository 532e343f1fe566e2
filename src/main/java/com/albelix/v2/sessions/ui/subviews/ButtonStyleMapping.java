/*
 * Maps SessionCategory ordinals to case numbers: Primary 1, Secondary 2, and 0 for any other
 * constant. Each entry is set in its own try, so a constant missing at run time leaves only its
 * own slot at 0.
 */
package com.albelix.v2.sessions.ui.subviews;

import com.albelix.v2.sessions.viewmodel.SessionCategory;

/** Switch table over the list button style enum. */
public abstract class ButtonStyleMapping {
    public static final int[] $SwitchMap$com$albelix$v2$sessions$viewmodel$ListButtonStyle;

    static {
        int[] iArr = new int[SessionCategory.values().length];
        try {
            iArr[SessionCategory.Primary.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SessionCategory.Secondary.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$albelix$v2$sessions$viewmodel$ListButtonStyle = iArr;
    }
}
