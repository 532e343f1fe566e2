package com.albelix.mfaui.animation;

import bn.Continuation;

import kotlin.coroutines.intrinsics.i_2;

import kotlinx.coroutines.flow.o_2;
import kotlinx.coroutines.flow.p_2;

import xm.Unit;

/**
 * Wraps every downstream collector in a LottieCompletionCollector before collecting upstream.
 */
public final class MappedFlow implements o_2 {
    public final o_2 upstream;

    public MappedFlow(o_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(p_2 collector, Continuation continuation) {
        LottieCompletionCollector mapped = new LottieCompletionCollector(collector);
        Object r = upstream.collect(mapped, continuation);
        // Passes the suspension marker through untouched; any other result is reported as Unit.
        return r == i_2.getCOROUTINE_SUSPENDED() ? r : Unit.INSTANCE;
    }
}
