/*
 * Pointer-input handler for the challenge detail screen. It hands the pointer scope, the captured
 * swipe, offset and fling state holders and the $density value to y5_2.d, passing its own
 * continuation through. The handler completes once that call finishes.
 */
package com.albelix.v2.fitness.challengeDetail;

import androidx.compose.foundation.gestures.y5_2;
import androidx.compose.runtime.l2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.o0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import t1.AnnotatedString;

import kotlin.Unit;

public final class ChallengeDetailPointerHandler implements PointerInputEventHandler {
    public final l2_2 $swipeState;
    public final AnnotatedString $density;
    public final l2_2 $offsetState;
    public final l2_2 $flingState;

    public ChallengeDetailPointerHandler(l2_2 swipeState, AnnotatedString annotatedString, l2_2 offsetState, l2_2 flingState) {
        this.$swipeState = swipeState;
        this.$density = annotatedString;
        this.$offsetState = offsetState;
        this.$flingState = flingState;
    }

    @Override
    public final Object invoke(o0_2 pointerInputScope, Continuation continuation) {
        // The captured holders go into a fresh a_2 on each invocation, so the routine always sees
        // the current holder objects.
        Object d = y5_2.d(pointerInputScope, new androidx.compose.animation.core.a_2(this.$swipeState, this.$density, this.$offsetState, this.$flingState, 12), continuation);
        // If the call suspends, the COROUTINE_SUSPENDED marker must be returned unchanged so the
        // coroutine machinery can resume the handler later; otherwise the handler finishes with
        // Unit.
        if (d == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return d;
        }
        return Unit.INSTANCE;
    }
}
