/*
 * Sits between a flow and its downstream collector, so the downstream sees an emission only at or
 * near the end of a playing animation. A pair that is let through is forwarded unchanged, as the
 * same object.
 */
package com.albelix.mfaui.animation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes on only the (progress, isPlaying) pairs of a playing animation that has reached 99 %
 * progress; every other pair is dropped.
 */
public final class LottieCompletionCollector implements FlowCollector {
    public final FlowCollector downstream;

    public LottieCompletionCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Each value must be a kotlin Pair of a Float and a Boolean. Any other value makes these
        // casts throw ClassCastException.
        Pair pair = (Pair) value;
        float progress = ((Float) pair.getFirst()).floatValue();
        boolean isPlaying = ((Boolean) pair.getSecond()).booleanValue();
        // For example, (0.995, true) is forwarded. (1.0, false) is dropped, because a stopped
        // animation does not count even at full progress.
        if (isPlaying && progress >= 0.99f) {
            return downstream.emit(value, continuation);
        }
        // A dropped pair returns Unit at once, so the upstream does not suspend for it.
        return Unit.INSTANCE;
    }
}
