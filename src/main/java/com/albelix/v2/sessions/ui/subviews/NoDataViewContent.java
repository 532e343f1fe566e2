/*
 * Stores the arguments of one NoDataView_uDo3WH8 call and replays them with a Composer when
 * invoked, returning Unit.
 */
package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/** Restart lambda that re-invokes the empty-state composable. */
public final class NoDataViewContent implements kotlin.jvm.functions.Function2 {
    public final int changed;
    /**
     * A boxed Integer, so a null code can be held and forwarded.
     */
    public final Integer code;
    public final String message;
    public final long tint;

    public NoDataViewContent(String title, String message, Integer code, long tint, app.theme.ColorScheme textStyle, int changed, int defaultFlags) {
        this.title = title;
        this.message = message;
        this.code = code;
        this.tint = tint;
        this.textStyle = textStyle;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Argument order is title, message, code, tint, textStyle, then the Composer. These are
        // followed by changed, with its lowest bit set and mapped by updateChangedFlags, and then
        // defaultFlags as stored. The value inside flagsArg is not used.
        NoDataViewKt.NoDataView_uDo3WH8(this.title, this.message, this.code, this.tint, this.textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }

    public final String title;
    public final app.theme.ColorScheme textStyle;
    public final int defaultFlags;
}
