/*
 * Holds the saved state of a suspended fetchMembershipCard_yxL6bBk call on
 * MembershipCardRepositoryImpl: the I$ and L$ fields keep locals across suspension points, label
 * records the resume point, and result carries the value handed back in.
 */
package com.albelix.v2.memberShip.repository;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import xm.v_2;

public final class FetchMembershipCardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	int I$0;
	int I$1;
	Object L$0;
	Object L$1;
	Object L$2;
	Object L$3;
	int label;
	Object result;
	final MembershipCardRepositoryImpl this$0;

	public FetchMembershipCardContinuation(MembershipCardRepositoryImpl membershipCardRepositoryImpl, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.this$0 = membershipCardRepositoryImpl;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// By the Kotlin coroutine convention, the set sign bit tells the re-entered method that
		// this is a resume of an existing continuation, not a fresh call.
		this.label |= Integer.MIN_VALUE;
		Object fetchMembershipCard_yxL6bBk = this.this$0.fetchMembershipCard_yxL6bBk(null, 0, null, null, this);
		// The suspended marker passes through unchanged so the caller suspends too; any other
		// result is wrapped in v_2.
		return fetchMembershipCard_yxL6bBk == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? fetchMembershipCard_yxL6bBk : new v_2(fetchMembershipCard_yxL6bBk);
	}
}
