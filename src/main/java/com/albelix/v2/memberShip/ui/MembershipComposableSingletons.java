/*
 * Keeps two composable lambdas created once when the class loads, so every recomposition gets the
 * same instances. Each wraps a u0_2 built with 23 or 24 under a fixed key passed to
 * composableLambdaInstance.
 */
package com.albelix.v2.memberShip.ui;

import androidx.compose.ui.text.input.u0_2;

public final class MembershipComposableSingletons {
	public static final MembershipComposableSingletons INSTANCE = new MembershipComposableSingletons();
	private static kotlin.jvm.functions.Function2 lambda514761656 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(514761656, false, new u0_2(23, (byte) 0));
	private static kotlin.jvm.functions.Function2 lambda1682962664 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1682962664, false, new u0_2(24, (byte) 0));

	/**
	 * The _ in the name stands for the minus sign of the key -1682962664.
	 */
	public final kotlin.jvm.functions.Function2 getLambda$_1682962664$app_release() {
		return lambda1682962664;
	}

	public final kotlin.jvm.functions.Function2 getLambda$514761656$app_release() {
		return lambda514761656;
	}
}
