/*
 * Restart lambda for OtpDigitField: it keeps that call's arguments so Compose can run it again
 * with a new Composer, marking the call as forced through bit 1 of the changed flags.
 */
package com.albelix.v2.mfaui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

public final class MfaContentLambda implements kotlin.jvm.functions.Function2 {
	public final boolean enabled;
	public final int changedFlags;
	public final String title;
	public final FocusRequester focusRequester;
	public final kotlin.jvm.functions.Function0 onBack;
	public final kotlin.jvm.functions.Function1 onCodeChange;
	/**
	 * The colors are Compose colors packed into long values.
	 */
	public final long containerColor;
	public final long contentColor;
	public final long borderColor;
	public final long disabledColor;
	public final Modifier modifier;
	/**
	 * The third argument is stored as onBack. Unlike the other lambdas, there is no default-flags
	 * mask, because OtpDigitField takes none.
	 */
	public MfaContentLambda(String title, kotlin.jvm.functions.Function1 onCodeChange, kotlin.jvm.functions.Function0 action, FocusRequester focusRequester, boolean enabled, long containerColor, long contentColor, long borderColor, long disabledColor, Modifier modifier, int changedFlags) {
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
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		// Arguments are passed in the constructor's order, so a new field must be added to both
		// the constructor and this call in the same position.
		MFAOTPInputComponentKt.OtpDigitField(this.title, this.onCodeChange, this.onBack, this.focusRequester, this.enabled, this.containerColor, this.contentColor, this.borderColor, this.disabledColor, this.modifier, composer, changed);
		return Unit.INSTANCE;
	}
}
