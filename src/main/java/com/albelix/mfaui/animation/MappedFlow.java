/*
 * Flow that wraps each collector in a LottieCompletionCollector before collecting upstream, so
 * every upstream value passes through that collector's emit.
 */
package com.albelix.mfaui.animation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        LottieCompletionCollector mapped = new LottieCompletionCollector(collector);
        Object r = upstream.collect(mapped, continuation);
        // The suspension marker is passed on; a finished collection returns Unit.
        return r == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : Unit.INSTANCE;
    }
}
