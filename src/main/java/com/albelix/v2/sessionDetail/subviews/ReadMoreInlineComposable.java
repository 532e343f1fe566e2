/*
 * Lambda that Compose can invoke with a Composer and an int to repeat a
 * ReadMoreInlineKt.ReadMoreInline_l6Txn0U call with the text, style value, line limit, toggle
 * handler, modifier and line height saved at construction.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReadMoreInlineComposable implements Function2 {
    public final String text;
    /**
     * Passed to the callee as a raw long, without conversion.
     */
    public final long textStyleSpan;
    public final int maxLines;
    public final Function0 onToggle;
    public final Modifier modifier;
    public final float lineHeight;
    public final int changedFlags;
    public final int changedFlags2;

    public ReadMoreInlineComposable(String text, long textStyleSpan, int maxLines, Function0 onToggle, Modifier modifier, float lineHeight, int changedFlags, int changedFlags2) {
        this.text = text;
        this.textStyleSpan = textStyleSpan;
        this.maxLines = maxLines;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.lineHeight = lineHeight;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        final String bodyText = text;
        final long span = textStyleSpan;
        final int lines = maxLines;
        final Function0 toggle = onToggle;
        final Modifier textModifier = modifier;
        final float height = lineHeight;
        // Only the first flags word gets bit 0 and passes through updateChangedFlags;
        // changedFlags2 goes through untouched. Argument order follows the constructor.
        ReadMoreInlineKt.ReadMoreInline_l6Txn0U(bodyText, span, lines, toggle, textModifier, height, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlags2);
        return Unit.INSTANCE;
    }
}
