/*
 * Captures every argument of one of two BottomAppBar overloads and, when invoked with a Composer,
 * calls that overload again with them. The constructor used fixes the index. The first stores
 * actions, modifier and floating action button for the overload that takes those. The second
 * stores scroll behavior and content for the other overload. Fields v and s are shared between the
 * two modes and hold different types in each, so invoke casts v according to the index.
 */
package androidx.compose.material3;

import androidx.compose.material3.lowered.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class q_2 implements kotlin.jvm.functions.Function2 {
    public final int a;
    public final Modifier d;
    public final long e;
    public final long g;
    public final float p;
    public final androidx.compose.foundation.layout.PaddingValues q;
    public final androidx.compose.foundation.layout.WindowInsets r;
    /**
     * Holds the floating action button lambda in mode 0 and the scroll behavior in mode 1; a value
     * of the other type would fail the cast in invoke.
     */
    public final Object v;
    /**
     * Holds actions in mode 0 and content in mode 1; both overloads take it as a three-argument
     * function.
     */
    public final kotlin.jvm.functions.Function3 s;
    /**
     * Change flags from the original call; invoke sets the lowest bit before passing them through
     * updateChangedFlags.
     */
    public final int t;
    public final int u;

    public q_2(kotlin.jvm.functions.Function3 actions, Modifier modifier, kotlin.jvm.functions.Function2 floatingActionButton, long containerColor, long contentColor, float tonalElevation, androidx.compose.foundation.layout.PaddingValues contentPadding, androidx.compose.foundation.layout.WindowInsets windowInsets, int changed, int defaults) {
        this.a = 0;
        this.s = actions;
        this.d = modifier;
        this.v = floatingActionButton;
        this.e = containerColor;
        this.g = contentColor;
        this.p = tonalElevation;
        this.q = contentPadding;
        this.r = windowInsets;
        this.t = changed;
        this.u = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        switch (this.a) {
            case 0:
                kotlin.jvm.functions.Function2 floatingActionButton = (kotlin.jvm.functions.Function2) this.v;
                modifier = this.d;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.t | 1);
                AppBarKt.BottomAppBar_Snr_uVM(this.s, modifier, floatingActionButton, this.e, this.g, this.p, this.q, this.r, composer, flags, this.u);
                return kotlin.Unit.INSTANCE;
            // Reached only from the second constructor, which sets index 1.
            default:
                BottomAppBarScrollBehavior scrollBehavior = (BottomAppBarScrollBehavior) this.v;
                long containerColor = this.e;
                long contentColor = this.g;
                float tonalElevation = this.p;
                androidx.compose.foundation.layout.PaddingValues contentPadding = this.q;
                androidx.compose.foundation.layout.WindowInsets windowInsets = this.r;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.t | 1);
                // The argument order differs from mode 0: modifier comes first and the content
                // function comes last, after the scroll behavior.
                AppBarKt.BottomAppBar_e_3WI5M(this.d, containerColor, contentColor, tonalElevation, contentPadding, windowInsets, scrollBehavior, this.s, composer2, flags2, this.u);
                return kotlin.Unit.INSTANCE;
        }
    }

    public q_2(Modifier modifier, long containerColor, long contentColor, float tonalElevation, androidx.compose.foundation.layout.PaddingValues contentPadding, androidx.compose.foundation.layout.WindowInsets windowInsets, BottomAppBarScrollBehavior scrollBehavior, kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.a = 1;
        this.d = modifier;
        this.e = containerColor;
        this.g = contentColor;
        this.p = tonalElevation;
        this.q = contentPadding;
        this.r = windowInsets;
        this.v = scrollBehavior;
        this.s = content;
        this.t = changed;
        this.u = defaults;
    }
}
