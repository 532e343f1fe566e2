/*
 * Holds one composable lambda for the challenges screens, created when the class loads and
 * returned by getLambda.
 */
package com.albelix.v2.fitness.challenges;

import androidx.compose.material3.CachedComposableBody;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ChallengeComposables {
    public static final ChallengeComposables INSTANCE = new ChallengeComposables();
    /**
     * The group key and the false untracked flag are fixed here, and the static field gives every
     * caller the same instance.
     */
    private static ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(708020250, false, new CachedComposableBody(7));

    public final ComposableLambda getLambda() {
        return lambda;
    }
}
