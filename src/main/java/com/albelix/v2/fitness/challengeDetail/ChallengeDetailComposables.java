/*
 * Holds one composable lambda for the challenge detail screen, created when the class loads and
 * returned by getLambda.
 */
package com.albelix.v2.fitness.challengeDetail;

import androidx.compose.material3.CachedComposableBody;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ChallengeDetailComposables {
    public static final ChallengeDetailComposables INSTANCE = new ChallengeDetailComposables();
    /**
     * The integer is the composable's group key, and false marks it as untracked; since the field
     * is static, every caller gets the same instance.
     */
    private static ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(791700353, false, new CachedComposableBody(6));

    public final ComposableLambda getLambda() {
        return lambda;
    }
}
