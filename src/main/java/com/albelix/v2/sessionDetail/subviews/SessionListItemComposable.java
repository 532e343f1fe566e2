/*
 * Lambda that Compose can invoke with a Composer and an int to render
 * SessionDetailCards.StatusLabels for one session item and its StatusStyleResolver.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sessions.status.StatusStyleResolver;

import com.albelix.v2.sessions.model.SessionListItemPresentable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionListItemComposable implements Function2 {
    public final int kind;
    public final SessionListItemPresentable presentable;
    public final StatusStyleResolver itemState;

    public SessionListItemComposable(SessionListItemPresentable presentable, StatusStyleResolver itemState, int flags, int kind) {
        this.kind = kind;
        this.presentable = presentable;
        this.itemState = itemState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Both kinds run the same call. The changed value starts from the constant 1, so the force
        // bit is always set no matter what flags were given at construction.
        switch (currentKind) {
            case 1:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                SessionDetailCards.StatusLabels(this.presentable, this.itemState, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SessionDetailCards.StatusLabels(this.presentable, this.itemState, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
