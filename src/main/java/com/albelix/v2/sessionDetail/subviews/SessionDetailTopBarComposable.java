/*
 * Lambda that Compose can invoke with a Composer and an int to repeat
 * SessionDetailTopBarKt.SessionDetailTopBar with the visibility, the five click handlers,
 * favourite state, mode, show flags and content saved at construction.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SessionDetailTopBarComposable implements Function2 {
    public final boolean isFavorite;
    public final boolean isVisible;
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onFavorite;
    public final Function0 onMore;
    public final Function0 onClose;
    public final int changedFlags2;
    public final boolean showShare;
    public final boolean showMore;
    public final boolean showBack;
    public final int mode;
    public final int changedFlags;
    public final int changedFlags3;

    /**
     * The call in invoke passes the values in this constructor's order, not the order the fields
     * are declared in.
     */
    public SessionDetailTopBarComposable(boolean isVisible, Function0 onBack, Function0 onShare, Function0 onFavorite, Function0 onMore, Function0 onClose, boolean isFavorite, int mode, boolean showShare, boolean showMore, boolean showBack, Function2 content, int changedFlags, int changedFlags2, int changedFlags3) {
        this.isVisible = isVisible;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onMore = onMore;
        this.onClose = onClose;
        this.isFavorite = isFavorite;
        this.mode = mode;
        this.showShare = showShare;
        this.showMore = showMore;
        this.showBack = showBack;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0, Compose's force flag, is OR-ed into the first word so the top bar is not skipped;
        // the second word is updated without it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        final boolean more = showMore;
        final boolean back = showBack;
        final Function2 topBarContent = content;
        // Five Function0 handlers sit side by side here, so a swap would compile yet wire the
        // wrong button.
        SessionDetailTopBarKt.SessionDetailTopBar(isVisible, onBack, onShare, onFavorite, onMore, onClose, isFavorite,
                mode, showShare, more, back, topBarContent, composer, changed, changed2, changedFlags3);
        return Unit.INSTANCE;
    }
}
