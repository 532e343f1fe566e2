/*
 * Stores the arguments of a resend-code button composable and issues the call again when Compose
 * invokes it with a composer. It sets the lowest bit of the stored changed flags so the restarted
 * call is not skipped.
 */
package com.albelix.v2.login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ResendCodeButtonContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final int count;
    public final kotlin.jvm.functions.Function0 onResend;
    public final String text;
    public final int changed;
    public final int defaults;

    public ResendCodeButtonContent(boolean enabled, int count, kotlin.jvm.functions.Function0 onResend, String text, int changed, int defaults) {
        this.enabled = enabled;
        this.count = count;
        this.onResend = onResend;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        VerificationUiKt.ResendCodeButton(this.enabled, this.count, this.onResend, this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
