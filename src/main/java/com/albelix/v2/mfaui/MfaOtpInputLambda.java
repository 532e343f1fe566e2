/*
 * Restart lambda for MFAOTPInputComponent_FshNVzU: it captures the OTP length, the value-change
 * and completion callbacks, four colors and the modifier, and replays the call with a new
 * Composer. The changed flags get the forcing bit 1, and the default-flags mask is forwarded as
 * given.
 */
package com.albelix.v2.mfaui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class MfaOtpInputLambda implements kotlin.jvm.functions.Function2 {
	public final Modifier modifier;
	/**
	 * Number of digit boxes the component draws; it is passed through without any check.
	 */
	public final int otpLength;
	public final kotlin.jvm.functions.Function1 onValueChange;
	public final kotlin.jvm.functions.Function1 onComplete;
	public final long borderColor;
	public final long focusedColor;
	public final long textColor;
	public final long cursorColor;
	public final int changedFlags;
	public final int defaultFlags;
	public MfaOtpInputLambda(int otpLength, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onComplete, long borderColor, long focusedColor, long textColor, long cursorColor, Modifier modifier, int changedFlags, int defaultFlags) {
		this.otpLength = otpLength;
		this.onValueChange = onValueChange;
		this.onComplete = onComplete;
		this.borderColor = borderColor;
		this.focusedColor = focusedColor;
		this.textColor = textColor;
		this.cursorColor = cursorColor;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Setting bit 1 makes the replayed call run even if none of its inputs changed.
		int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		MFAOTPInputComponentKt.MFAOTPInputComponent_FshNVzU(this.otpLength, this.onValueChange, this.onComplete, this.borderColor, this.focusedColor, this.textColor, this.cursorColor, this.modifier, composer, changed, this.defaultFlags);
		return Unit.INSTANCE;
	}
}
