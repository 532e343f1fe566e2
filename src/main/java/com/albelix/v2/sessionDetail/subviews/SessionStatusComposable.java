/*
 * Lambda that Compose can invoke with a Composer and an int to show
 * SessionDetailCards.WarningBanner with the title, status, two booleans and action handler saved
 * at construction.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SessionStatusComposable implements Function2 {
    public final String title;
    public final int changedFlags;
    public final boolean isEnabled;
    public final boolean isPaid;
    public final String status;
    public final Function0 onAction;

    public SessionStatusComposable(String title, String status, boolean isPaid, boolean isEnabled, Function0 onAction, int changedFlags) {
        this.title = title;
        this.status = status;
        this.isPaid = isPaid;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // OR-ing 1 into the saved flags sets Compose's force bit before updateChangedFlags. Title
        // and status are both Strings, so swapping them would still compile.
        SessionDetailCards.WarningBanner(this.title, this.status, this.isPaid, this.isEnabled, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
