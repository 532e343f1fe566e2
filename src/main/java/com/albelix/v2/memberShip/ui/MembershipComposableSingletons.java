package com.albelix.v2.memberShip.ui;

import androidx.compose.ui.text.input.u0_2;

/**
 * Composable lambdas created once and shared, so recomposition reuses the same instances.
 */
public final class MembershipComposableSingletons {
	public static final MembershipComposableSingletons INSTANCE = new MembershipComposableSingletons();
	/**
	 * The key passed to composableLambdaInstance must stay unique per lambda; the second key is
	 * negative, matching its getter name.
	 */
	private static ln.e lambda514761656 = z0.l_2.composableLambdaInstance(514761656, false, new u0_2(23, (byte) 0));
	private static ln.e lambda1682962664 = z0.l_2.composableLambdaInstance(-1682962664, false, new u0_2(24, (byte) 0));

	public final ln.e getLambda$_1682962664$app_release() {
		return lambda1682962664;
	}

	public final ln.e getLambda$514761656$app_release() {
		return lambda514761656;
	}
}
