/*
 * Adapts the three captured values into a PointerInputEventHandler: invoke runs y5_2.d in the
 * given scope and turns its completion into Unit.
 */
package com.albelix.v2.raldelor.ui;

import android.content.Context;

import androidx.compose.foundation.gestures.y5_2;
import androidx.compose.runtime.l2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import com.albelix.v2.sessionDetail.SessionDetailOneArgCallbacks;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import text.TextContent;

/**
 * Pointer input handler that hands the scope to y5_2.d along with a SessionDetailOneArgCallbacks built
 * from the holder, the context and the state.
 */
public final class WelvaNorPointerHandler implements PointerInputEventHandler {
    /**
     * Holder, context and state are captured at construction and passed unchanged into a new
     * SessionDetailOneArgCallbacks on every invoke.
     */
    public final TextContent holder;
    public final Context context;
    public final l2_2 state;

    public WelvaNorPointerHandler(TextContent holder, Context context, l2_2 state) {
        this.holder = holder;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object result = y5_2.d(scope, new SessionDetailOneArgCallbacks(this.holder, this.context, this.state, 1), continuation);
        // COROUTINE_SUSPENDED must go back to the caller unchanged so the coroutine suspends. Any
        // other result means y5_2.d has finished, and that result is replaced by Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
