package com.albelix.v2.mfaui;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.e0_2;

import xm.v0_2;

/**
 * Restart lambda that recomposes MFAOTPInputComponent_FshNVzU with its captured arguments and
 * default mask.
 */
public final class MfaOtpInputLambda implements ln.e {
	public final e0_2 modifier;
	public final int otpLength;
	public final ln.c_2 onValueChange;
	public final ln.c_2 onComplete;
	public final long borderColor;
	public final long focusedColor;
	public final long textColor;
	public final long cursorColor;
	public final int changedFlags;
	public final int defaultFlags;
	public MfaOtpInputLambda(int otpLength, ln.c_2 onValueChange, ln.c_2 onComplete, long borderColor, long focusedColor, long textColor, long cursorColor, e0_2 modifier, int changedFlags, int defaultFlags) {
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
		v_2 composer = (v_2) obj;
		((Integer) obj2).intValue();
		// Bit 0 forces the recomposition; defaultFlags is passed through unchanged.
		int changed = z3_2.a(this.changedFlags | 1);
		MFAOTPInputComponentKt.MFAOTPInputComponent_FshNVzU(this.otpLength, this.onValueChange, this.onComplete, this.borderColor, this.focusedColor, this.textColor, this.cursorColor, this.modifier, composer, changed, this.defaultFlags);
		return v0_2.INSTANCE;
	}
}
