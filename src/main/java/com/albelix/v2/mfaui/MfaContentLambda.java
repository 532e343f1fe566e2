package com.albelix.v2.mfaui;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.e0_2;
import androidx.compose.ui.focus.n0_2;

import xm.v0_2;

/**
 * Restart lambda that re-invokes OtpDigitField with the captured arguments; onBack holds the
 * action parameter.
 */
public final class MfaContentLambda implements ln.e {
	public final boolean enabled;
	public final int changedFlags;
	public final String title;
	public final n0_2 focusRequester;
	public final ln.a_2 onBack;
	public final ln.c_2 onCodeChange;
	public final long containerColor;
	public final long contentColor;
	public final long borderColor;
	public final long disabledColor;
	public final e0_2 modifier;
	public MfaContentLambda(String title, ln.c_2 onCodeChange, ln.a_2 action, n0_2 focusRequester, boolean enabled, long containerColor, long contentColor, long borderColor, long disabledColor, e0_2 modifier, int changedFlags) {
		this.title = title;
		this.onCodeChange = onCodeChange;
		this.onBack = action;
		this.focusRequester = focusRequester;
		this.enabled = enabled;
		this.containerColor = containerColor;
		this.contentColor = contentColor;
		this.borderColor = borderColor;
		this.disabledColor = disabledColor;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		v_2 composer = (v_2) obj;
		((Integer) obj2).getClass();
		// Sets bit 0 to force recomposition, as the other restart lambdas do.
		int changed = z3_2.a(this.changedFlags | 1);
		MFAOTPInputComponentKt.OtpDigitField(this.title, this.onCodeChange, this.onBack, this.focusRequester, this.enabled, this.containerColor, this.contentColor, this.borderColor, this.disabledColor, this.modifier, composer, changed);
		return v0_2.INSTANCE;
	}
}
