/*
 * Lambda that Compose can invoke with a Composer and an int to draw a dashed divider from a saved
 * long and two float offsets.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.albelix.v2.sessions.ui.subviews.SessionCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders a dashed divider, either the session detail one or the session list one
 * depending on [kind].
 */
public final class SessionSectionComposable implements Function2 {
    public final int kind;
    public final long timeoutMillis;
    public final float startOffset;
    public final float endOffset;

    public SessionSectionComposable(long timeoutMillis, float startOffset, float endOffset, int flags, int kind) {
        this.kind = kind;
        this.timeoutMillis = timeoutMillis;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Kind 0 uses SessionDetailCards.DashedDivider; every other value, negative included, uses
        // SessionCardsKt.DashedDivider with the same arguments.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Both branches pass the same fixed constant through updateChangedFlags instead of
                // any captured flags, so the flags do not depend on the constructor call.
                SessionDetailCards.DashedDivider(this.timeoutMillis, this.startOffset, this.endOffset, composer, RecomposeScopeImplKt.updateChangedFlags(433));
                return Unit.INSTANCE;
            default:
                Composer listComposer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                SessionCardsKt.DashedDivider(this.timeoutMillis, this.startOffset, this.endOffset, listComposer, RecomposeScopeImplKt.updateChangedFlags(433));
                return Unit.INSTANCE;
        }
    }
}
