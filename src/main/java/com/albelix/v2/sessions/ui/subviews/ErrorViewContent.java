/*
 * Stores the arguments of one ErrorView_cd68TDI call and replays them when invoked with a
 * Composer, returning Unit.
 */
package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/** Restart lambda that re-invokes the error view composable. */
public final class ErrorViewContent implements kotlin.jvm.functions.Function2 {
    /**
     * A boxed Integer, so a null code can be stored and passed on as it is.
     */
    public final Integer code;
    public final app.theme.ColorScheme textStyle;
    public final long tint;
    public final int changedFlags;
    public final int defaultFlags;

    public ErrorViewContent(String title, String message, Integer code, boolean retryEnabled, kotlin.jvm.functions.Function0 onRetry, long tint, app.theme.ColorScheme textStyle, int changedFlags, int defaultFlags) {
        this.title = title;
        this.message = message;
        this.code = code;
        this.retryEnabled = retryEnabled;
        this.onRetry = onRetry;
        this.tint = tint;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Sets the lowest bit of changedFlags before updateChangedFlags maps it. The value inside
        // flagsArg is not used, and defaultFlags is passed on as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String title = this.title;
        String message = this.message;
        Integer code = this.code;
        // Argument order is title, message, code, retryEnabled, onRetry, tint, textStyle, then the
        // Composer and both flag words.
        ErrorViewKt.ErrorView_cd68TDI(title, message, code, this.retryEnabled, this.onRetry, this.tint, this.textStyle, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

    /**
     * These fields are declared after invoke, but as instance fields they are set by the
     * constructor before any call to invoke can read them.
     */
    public final String title;
    public final String message;

    public final boolean retryEnabled;
    public final kotlin.jvm.functions.Function0 onRetry;
}
