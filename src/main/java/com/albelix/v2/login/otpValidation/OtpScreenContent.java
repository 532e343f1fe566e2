/*
 * Captures every argument of the OTP screen content composable and replays the call when Compose
 * invokes it with a composer. The arguments include five colour values held as long and a
 * dark-theme flag. There is one target and no kind switch. The constructor accepts a changed value
 * but never stores it, and invoke sends a constant through updateChangedFlags instead.
 */
package com.albelix.v2.login.otpValidation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.albelix.v2.login.model.VerificationStrings;

import kotlin.Unit;

public final class OtpScreenContent implements kotlin.jvm.functions.Function2 {
    public final String email;

    public final kotlin.jvm.functions.Function1 state;
    public final boolean isLoading;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final boolean isEnabled;
    public final int errorCount;
    public final kotlin.jvm.functions.Function0 onResend;
    public final String code;
    public final kotlin.jvm.functions.Function0 onBack;
    public final VerificationStrings strings;
    /**
     * Colours are carried in Compose's packed long form and forwarded to ScreenContent as they
     * are.
     */
    public final long colorPrimary;
    public final long colorSecondary;
    public final long colorError;
    public final long colorSurface;
    public final long colorText;
    public final boolean isDark;

    /**
     * The trailing changed argument is not kept, so it has no effect on what invoke passes on.
     */
    public OtpScreenContent(String email, kotlin.jvm.functions.Function1 state, boolean isLoading, kotlin.jvm.functions.Function0 onSubmit, boolean isEnabled, int errorCount, kotlin.jvm.functions.Function0 onResend, String code, kotlin.jvm.functions.Function0 onBack, VerificationStrings strings, long colorPrimary, long colorSecondary, long colorError, long colorSurface, long colorText, boolean isDark, int changed) {
        this.email = email;
        this.state = state;
        this.isLoading = isLoading;
        this.onSubmit = onSubmit;
        this.isEnabled = isEnabled;
        this.errorCount = errorCount;
        this.onResend = onResend;
        this.code = code;
        this.onBack = onBack;
        this.strings = strings;
        this.colorPrimary = colorPrimary;
        this.colorSecondary = colorSecondary;
        this.colorError = colorError;
        this.colorSurface = colorSurface;
        this.colorText = colorText;
        this.isDark = isDark;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The constant 49 is odd, so its lowest bit, the force bit, is set. This matches the
        // changed | 1 pattern used by the other wrappers, even though no stored flags are used.
        OtpVerificationComposables.ScreenContent(this.email, this.state, this.isLoading, this.onSubmit, this.isEnabled, this.errorCount, this.onResend, this.code, this.onBack, this.strings, this.colorPrimary, this.colorSecondary, this.colorError, this.colorSurface, this.colorText, this.isDark, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
