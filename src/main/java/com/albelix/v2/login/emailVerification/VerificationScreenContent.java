/*
 * Captures every argument of EmailField at construction, including the value and label texts, the
 * change and action callbacks, five colors and a supporting text, and forwards them when Compose
 * invokes this function with a composer. The incoming flag Integer is only dereferenced through
 * getClass, which throws if it is null, and the change flags are built from the constant 1 on each
 * call.
 */
package com.albelix.v2.login.emailVerification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerificationScreenContent implements Function2 {

    public final String value;
    public final String label;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final Function0 onAction;
    /**
     * The five colors arrive as long values, the packed form Compose uses for colors, and are
     * forwarded in the same order without change.
     */
    public final long textColor;
    public final long labelColor;
    public final long borderColor;
    public final long focusedColor;
    public final long containerColor;
    public final String supportingText;

    public VerificationScreenContent(String str, String str2, kotlin.jvm.functions.Function1 onValueChange, Function0 onAction,
                                     long j6, long j7, long j8, long j9, long j10, String str3, int i) {
        this.value = str;
        this.label = str2;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
        this.textColor = j6;
        this.labelColor = j7;
        this.borderColor = j8;
        this.focusedColor = j9;
        this.containerColor = j10;
        this.supportingText = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Because the input is constant, every invocation passes the same flags whatever obj2
        // held.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
        EmailVerificationScreenKt.EmailField(value, label, onValueChange, onAction, textColor, labelColor, borderColor,
                focusedColor, containerColor, supportingText, $composer, $changed);
        return Unit.INSTANCE;
    }
}
