/*
 * Captures the arguments of one CartToolbarBadgeIcon call so the composable can be run again with
 * the same values. The constructor stores them. invoke receives a Composer and a boxed flag int,
 * then forwards the stored values, a recomputed flag word and a second stored flag word to
 * CartToolbarBadgeIcon, and returns Unit.
 */
package com.albelix.v2.sessions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

/** Restart lambda that re-invokes the cart toolbar badge icon composable. */
public final class CartToolbarBadgeIconContent implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final int count;
    public final boolean enabled;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Painter painter;
    public final int $changed1;
    public final int $default;

    /**
     * The seventh argument, changedFlags, is stored in $default, and the eighth, defaultFlags, is
     * stored in $changed1. invoke recomputes flags from $default and passes $changed1 through
     * unchanged.
     */
    public CartToolbarBadgeIconContent(int count, kotlin.jvm.functions.Function0 onClick, Painter painter, Modifier modifier, int changed, boolean enabled, int changedFlags, int defaultFlags) {
        this.count = count;
        this.onClick = onClick;
        this.painter = painter;
        this.modifier = modifier;
        this.changed = changed;
        this.enabled = enabled;
        this.$default = changedFlags;
        this.$changed1 = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Sets the lowest bit of $default before updateChangedFlags maps it. flagsArg is unboxed
        // on the line above, but its value plays no part.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$default | 1);
        int count = this.count;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        Painter painter = this.painter;
        Modifier modifier = this.modifier;
        int changed = this.changed;
        boolean enabled = this.enabled;
        // Argument order follows the constructor: count, onClick, painter, modifier, changed,
        // enabled, then the Composer and the two flag words.
        CartToolbarBadgeIconKt.CartToolbarBadgeIcon(count, onClick, painter, modifier, changed, enabled, composer, updatedFlags, this.$changed1);
        return Unit.INSTANCE;
    }
}
