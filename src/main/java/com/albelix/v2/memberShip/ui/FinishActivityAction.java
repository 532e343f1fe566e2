/*
 * Finishes the held activity when it is not null and returns Unit; both kind branches behave
 * identically.
 */
package com.albelix.v2.memberShip.ui;

import android.app.Activity;

import kotlin.Unit;

public final class FinishActivityAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final Activity activity;

	public FinishActivityAction(Activity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				Activity activity = this.activity;
				// A null activity turns invoke into a no-op that still returns Unit.
				if (activity != null) {
					activity.finish();
				}
				return Unit.INSTANCE;
			default:
				Activity activity2 = this.activity;
				if (activity2 != null) {
					activity2.finish();
				}
				return Unit.INSTANCE;
		}
	}
}
