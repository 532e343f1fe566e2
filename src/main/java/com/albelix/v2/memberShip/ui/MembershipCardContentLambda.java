/*
 * Restart lambda for MembershipCardContent__jt2gSs: it captures that call's arguments so Compose
 * can run the call again later with a new Composer. The int passed to invoke is unboxed but not
 * used.
 */
package com.albelix.v2.memberShip.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import membership.MembershipCardModel;
import kotlin.Unit;

public final class MembershipCardContentLambda implements kotlin.jvm.functions.Function2 {
	public final Modifier modifier;
	public final MembershipCardModel cardData;
	public final float widthDp;
	public final float heightDp;
	public final int changedFlags;
	public final int defaultFlags;
	/**
	 * defaultFlags is forwarded unchanged and tells the callee which arguments took their default
	 * values.
	 */
	public MembershipCardContentLambda(Modifier modifier, MembershipCardModel cardData, float widthDp, float heightDp, int changedFlags, int defaultFlags) {
		this.modifier = modifier;
		this.cardData = cardData;
		this.widthDp = widthDp;
		this.heightDp = heightDp;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Bit 1 marks the restarted call as forced, so it runs instead of skipping on unchanged
		// inputs; updateChangedFlags then adjusts the remaining bits for the restart.
		int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		MembershipUiKt.MembershipCardContent__jt2gSs(this.modifier, this.cardData, this.widthDp, this.heightDp, composer, changed, this.defaultFlags);
		return Unit.INSTANCE;
	}
}
