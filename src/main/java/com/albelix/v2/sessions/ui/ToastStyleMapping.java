/*
 * Maps AlertStatus ordinals to case numbers: Error 1, Success 2, Warning 3, and 0 for any other
 * constant. Each entry is set in its own try, so a constant missing at run time leaves only its
 * own slot at 0.
 */
package com.albelix.v2.sessions.ui;

/** Switch table over the toast style enum. */
public abstract class ToastStyleMapping {
    public static final int[] $SwitchMap$uh$j_2;

    static {
        int[] iArr = new int[app.alert.style.AlertStatus.values().length];
        try {
            iArr[app.alert.style.AlertStatus.Error.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[app.alert.style.AlertStatus.Success.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[app.alert.style.AlertStatus.Warning.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$uh$j_2 = iArr;
    }
}
