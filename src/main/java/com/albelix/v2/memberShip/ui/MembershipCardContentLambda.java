package com.albelix.v2.memberShip.ui;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.e0_2;

import membership.MembershipCardModel;
import xm.v0_2;

/**
 * Restart lambda that recomposes MembershipCardContent__jt2gSs with the arguments it captured.
 */
public final class MembershipCardContentLambda implements ln.e {
	public final e0_2 modifier;
	public final MembershipCardModel cardData;
	public final float widthDp;
	public final float heightDp;
	public final int changedFlags;
	public final int defaultFlags;
	public MembershipCardContentLambda(e0_2 modifier, MembershipCardModel cardData, float widthDp, float heightDp, int changedFlags, int defaultFlags) {
		this.modifier = modifier;
		this.cardData = cardData;
		this.widthDp = widthDp;
		this.heightDp = heightDp;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		v_2 composer = (v_2) obj;
		((Integer) obj2).intValue();
		// Forcing bit 0 of the changed flags marks this as a forced recomposition call.
		int changed = z3_2.a(this.changedFlags | 1);
		MembershipUiKt.MembershipCardContent__jt2gSs(this.modifier, this.cardData, this.widthDp, this.heightDp, composer, changed, this.defaultFlags);
		return v0_2.INSTANCE;
	}
}
