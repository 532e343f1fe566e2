/*
 * Routes one-argument callbacks for scrolling, lazy layouts, semantics, context menus and drawing
 * through a single Function1. The integer kind, fixed at construction, picks the body that runs
 * against the captured object. Each invoke call casts both the captured value and its argument to
 * the types that body expects, so a kind paired with the wrong objects fails with
 * ClassCastException. Bodies that only act return Unit.INSTANCE; the others return a float, a
 * Boolean or a built object. Kind 28 builds a second instance of kind 29, which falls to the
 * default branch and draws the graphics layer that kind 28 recorded.
 */
package app.saveable;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.g0_2;
import androidx.compose.foundation.gestures.i1_2;
import androidx.compose.foundation.gestures.n4_2;
import androidx.compose.foundation.gestures.w4_2;
import androidx.compose.foundation.lazy.grid.f1_2;
import androidx.compose.foundation.lazy.grid.n0_2;
import androidx.compose.foundation.lazy.grid.y0_2;
import androidx.compose.foundation.lazy.layout.q1_2;
import androidx.compose.foundation.lazy.layout.z0_2;
import androidx.compose.foundation.lazy.u0_2;
import androidx.compose.foundation.r3_2;
import androidx.compose.foundation.text.input.internal.e2_2;
import androidx.compose.foundation.text.input.internal.s2_2;
import androidx.compose.foundation.text.s4_2;
import androidx.compose.foundation.text.selection.g1_2;
import androidx.compose.foundation.text.selection.h1_2;
import androidx.compose.foundation.text.z1_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.ri_2;
import androidx.compose.material3.t0_2;
import androidx.compose.material3.tf_2;
import androidx.compose.material3.ti_2;
import androidx.compose.material3.v5_2;
import androidx.compose.ui.graphics.k1_2;
import androidx.compose.ui.input.pointer.f0_2;
import androidx.compose.ui.layout.r0_2;
import androidx.compose.ui.semantics.b1_2;
import androidx.compose.ui.semantics.d1_2;
import androidx.compose.ui.semantics.e1_2;

import kotlin.Unit;
import core.ValueHolder;

import kotlin.jvm.functions.Function1;

import input.GestureEvent;

import java.util.List;

import androidx.appcompat.view.menu.MenuBuilder;

import ranges.Ranges;

/**
 * Single-argument lambda dispatch: {@code kind} selects which body runs against
 * the captured object {@code cap}.
 */
public final class ActionDispatchLambda implements Function1 {

    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own body, and every other
     * value, 29 included, runs the default layer-drawing body.
     */
    public final int kind;
    /**
     * The captured receiver. Its expected type depends on kind, and only kinds 14 and 28 test it
     * for null.
     */
    public final Object cap;

    /**
     * Takes the captured object first and the kind second, the reverse of the field order.
     */
    public ActionDispatchLambda(Object firstParam, int kind) {
        this.kind = kind;
        this.cap = firstParam;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing casts such as (Float) p1 throw NullPointerException on a null argument, as the
        // language requires.
        switch (kind) {
            case 0:
                return StateHolderImpl.onValue((StateHolderImpl) cap, p1);
            case 1:
                return g0_2.g0((g0_2) cap, (androidx.compose.ui.draw.m_2) p1);
            case 2:
                {
                    r3_2 scrollState = (r3_2) cap;
                    float delta = (Float) p1;
                    // Worked example: if g() gives 10, a holds 0.3, f() gives 20 and delta is 5.4,
                    // then target is 15.7 and nothing is clamped. Consumed is 5.7, i receives 16,
                    // a becomes -0.3 and 5.4 is returned. With f() at 12 the target clamps to 12,
                    // consumed is 2, a becomes 0 and 2 is returned.
                    float target = scrollState.g() + delta + scrollState.a;
                    float clamped = Ranges.coerceIn(target, 0.0F, scrollState.f());
                    // withinBounds is true only when clamping left the target unchanged. In that
                    // case the caller's full delta is reported; otherwise only the clamped
                    // consumed amount is.
                    boolean withinBounds = target == clamped;
                    float consumed = clamped - scrollState.g();
                    int rounded = Math.round(consumed);
                    scrollState.i(scrollState.g() + rounded);
                    // keep the fractional remainder for the next scroll
                    scrollState.a = consumed - rounded;
                    return withinBounds ? delta : consumed;
                }
            case 3:
                return i1_2.g0((i1_2) cap, (f0_2) p1);
            case 4:
                return n4_2.r0((n4_2) cap, (r0_2) p1);
            case 5:
                return w4_2.a((w4_2) cap, (GestureEvent) p1);
            case 6:
                {
                    androidx.compose.foundation.lazy.r0_2 measure = (androidx.compose.foundation.lazy.r0_2) cap;
                    // Passes the captured object's own field a as the second argument, so that
                    // value is read at each call rather than fixed when the lambda is built.
                    return measure.getAndMeasure_0kLqBqw((Integer) p1, measure.a);
                }
            case 7:
                return androidx.compose.foundation.lazy.i1_2.g((androidx.compose.foundation.lazy.i1_2) cap,
                        (Float) p1);
            case 8:
                {
                    u0_2 owner = (u0_2) cap;
                    List list = (List) p1;
                    // Builds the result from a list whose first two entries are Numbers, narrowed
                    // with intValue. A list with fewer than two entries throws
                    // IndexOutOfBoundsException, and extra entries are ignored.
                    return new androidx.compose.foundation.lazy.i1_2(((Number) list.get(0)).intValue(),
                            ((Number) list.get(1)).intValue(), owner);
                }
            case 9:
                return ((y0_2) cap).b((Integer) p1);
            case 10:
                return f1_2.g((f1_2) cap, (Float) p1);
            case 11:
                {
                    n0_2 owner = (n0_2) cap;
                    List list = (List) p1;
                    // Same two-entry list rule as kind 8, building f1_2 with the n0_2 as its
                    // owner.
                    return new f1_2(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue(), owner);
                }
            case 12:
                {
                    z0_2.a_2 owner = (z0_2.a_2) cap;
                    androidx.compose.runtime.f1_2 scope = (androidx.compose.runtime.f1_2) p1;
                    // The result depends only on the captured owner and the fixed tag 3. Kinds 13
                    // and 20 have the same shape, with tags 5 and 9 and other owner types.
                    return new androidx.activity.compose.c_2(owner, 3);
                }
            case 13:
                {
                    q1_2 owner = (q1_2) cap;
                    androidx.compose.runtime.f1_2 scope = (androidx.compose.runtime.f1_2) p1;
                    return new androidx.activity.compose.c_2(owner, 5);
                }
            case 14:
                {
                    StateRegistry registry = (StateRegistry) cap;
                    // A null registry makes every value count as saveable; otherwise the registry
                    // decides.
                    return registry != null ? registry.canBeSaved(p1) : true;
                }
            case 15:
                {
                    androidx.compose.foundation.text.selection.w_2 handle = (androidx.compose.foundation.text.selection.w_2) cap;
                    e1_2 receiver = (e1_2) p1;
                    d1_2 selectionHandleInfoKey = h1_2.getSelectionHandleInfoKey();
                    // Builds a Cursor handle entry anchored Middle with true as its last flag,
                    // passing handle.a() as read at this call. The receiver must be an r_2 for the
                    // set call below.
                    g1_2 handleInfo = new g1_2(z1_2.Cursor, handle.a(), androidx.compose.foundation.text.selection.f1_2.Middle,
                            true);
                    ((androidx.compose.ui.semantics.r_2) receiver).set(selectionHandleInfoKey, handleInfo);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    s4_2 scroller = (s4_2) cap;
                    float delta = (Float) p1;
                    // Example: with c() at 8 and b() at 10, a delta of 5 gives target 13, so delta
                    // becomes 2 and d receives 10. A delta of -12 gives target -4, so delta
                    // becomes -8 and d receives 0.
                    float target = scroller.c() + delta;
                    if (target > scroller.b()) {
                        delta = scroller.b() - scroller.c();
                    } else if (target < 0.0F) {
                        delta = -scroller.c();
                    }
                    // Commits c() plus the adjusted delta through d and returns that adjusted
                    // delta, so the caller sees only what fit. Unlike kind 2, no fractional
                    // remainder is kept between calls.
                    scroller.d(scroller.c() + delta);
                    return delta;
                }
            case 17:
                {
                    Drawable drawable = (Drawable) cap;
                    androidx.compose.ui.graphics.drawscope.h_2 drawScope = (androidx.compose.ui.graphics.drawscope.h_2) p1;
                    androidx.compose.ui.graphics.v0_2 canvas = ((android.support.v4.media.session.r_2) drawScope.getDrawContext())
                            .getCanvas();
                    // the packed size holds the width in the high and the height in the low 32 bits
                    drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.b() >> 32)),
                            (int) Float.intBitsToFloat((int) (drawScope.b() & 0xffffffffL)));
                    // Bounds are reset on each call from the current size. The int casts truncate,
                    // so a width of 100.7 gives a drawable 100 wide, drawn on the native canvas
                    // taken from the draw context.
                    drawable.draw(androidx.compose.ui.graphics.e.getNativeCanvas(canvas));
                    return Unit.INSTANCE;
                }
            case 18:
                return androidx.compose.foundation.text.contextmenu.modifier.b_2.g0((androidx.compose.foundation.text.contextmenu.modifier.b_2) cap,
                        (MenuBuilder) p1);
            case 19:
                {
                    MenuBuilder builder = (MenuBuilder) cap;
                    ((Function1) p1).invoke(builder);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    androidx.compose.foundation.text.contextmenu.provider.b_2 owner = (androidx.compose.foundation.text.contextmenu.provider.b_2) cap;
                    androidx.compose.runtime.f1_2 scope = (androidx.compose.runtime.f1_2) p1;
                    return new androidx.activity.compose.c_2(owner, 9);
                }
            case 21:
                ((e2_2) cap).a((androidx.compose.ui.text.input.k) p1);
                return Unit.INSTANCE;
            case 22:
                return s2_2.i0((s2_2) cap, (r0_2) p1);
            case 23:
                {
                    q0_2 owner = (q0_2) cap;
                    float delta = (Float) p1;
                    t0_2 state = (t0_2) owner.getState();
                    // Subtracts delta from c(): with c() at 50 and a delta of 10, f receives 40.
                    // Kinds 26 and 27 add their delta instead.
                    state.f(state.c() - delta);
                    return Unit.INSTANCE;
                }
            case 24:
                ((t0_2) cap).f(((Number) ((androidx.compose.animation.core.o_2) p1).b()).floatValue());
                return Unit.INSTANCE;
            case 25:
                {
                    ValueHolder description = (ValueHolder) cap;
                    // The holder's value is read at each call, so later changes show up; a
                    // non-String value throws ClassCastException.
                    b1_2.setContentDescription((e1_2) p1, (String) description.value());
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    tf_2 owner = (tf_2) cap;
                    float delta = (Float) p1;
                    ri_2 state = owner.getScrollBehavior().getState();
                    // With d() at 5 and a delta of -3, f receives 2. Kind 27 does the same through
                    // a ti_2 owner.
                    state.f(state.d() + delta);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    ti_2 owner = (ti_2) cap;
                    float delta = (Float) p1;
                    ri_2 state = owner.getScrollBehavior().getState();
                    state.f(state.d() + delta);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    k1_2 tint = (k1_2) cap;
                    androidx.compose.ui.draw.m_2 cacheScope = (androidx.compose.ui.draw.m_2) p1;
                    androidx.compose.ui.graphics.layer.h_2 layer = cacheScope.obtainGraphicsLayer();
                    // Records into the new layer with a v5_2 block before the tint check, so any
                    // color filter applies to what was recorded.
                    androidx.compose.ui.draw.m_2.a(cacheScope, layer, new v5_2(13));
                    // A null tint leaves the layer without a color filter; otherwise the filter is
                    // built from tint.a().
                    if (tint != null) {
                        layer.setColorFilter(androidx.compose.ui.graphics.e1_2.a(androidx.compose.ui.graphics.f1_2.Companion,
                                tint.a()));
                    }
                    // The draw step is another instance of this class with kind 29, which reaches
                    // the default branch and draws the captured layer.
                    return cacheScope.onDrawWithContent(new ActionDispatchLambda(layer, 29));
                }
            default:
                {
                    androidx.compose.ui.graphics.layer.h_2 layer = (androidx.compose.ui.graphics.layer.h_2) cap;
                    // Reached by kind 29 from kind 28 and by any other unlisted kind. Here p1 must
                    // be a c_2 draw scope.
                    androidx.compose.ui.graphics.layer.l_2.drawLayer((androidx.compose.ui.graphics.drawscope.c_2) p1, layer);
                    return Unit.INSTANCE;
                }
        }
    }
}
