/*
 * Lambda that Compose can invoke with a Composer and an int to call BottomButtonsKt.BottomButtons
 * again with the arguments captured at construction. Each field is forwarded in the constructor's
 * order, together with three changed-flag words.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.albelix.v2.sessionDetail.viewmodel.BookingState;
import com.albelix.v2.sessionDetail.viewmodel.SessionAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomButtonsComposable implements Function2 {
    public final SessionAction actions;
    public final String subtitle;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function1 onSelect;
    public final BookingState uiState;
    public final boolean showBadge;
    public final boolean isCompact;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final String title;
    public final List buttons;
    /**
     * Changed-flag words for the call; the first two go through updateChangedFlags on each invoke,
     * the third is passed unchanged.
     */
    public final int changedFlags2;
    public final int changedFlags;
    public final int changedFlags3;

    /**
     * Stores the arguments so a later invoke can redo the same call; the buttons list is kept by
     * reference.
     */
    public BottomButtonsComposable(boolean isVisible, List buttons, boolean isEnabled, String title, boolean showBadge, String subtitle, Function0 onPrimaryClick, Function0 onSecondaryClick, Function1 onSelect, BookingState uiState, SessionAction actions, boolean isCompact, int changedFlags, int changedFlags2, int changedFlags3) {
        this.isVisible = isVisible;
        this.buttons = buttons;
        this.isEnabled = isEnabled;
        this.title = title;
        this.showBadge = showBadge;
        this.subtitle = subtitle;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onSelect = onSelect;
        this.uiState = uiState;
        this.actions = actions;
        this.isCompact = isCompact;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // OR-ing 1 sets bit 0, the force bit in Compose's changed-flag scheme, so the call is not
        // skipped as unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // changedFlags2 gets no force bit.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        final boolean visible = isVisible;
        final List buttonList = buttons;
        final boolean enabled = isEnabled;
        final String titleText = title;
        final boolean badge = showBadge;
        final String subtitleText = subtitle;
        final Function0 primaryAction = onPrimaryClick;
        final Function0 secondaryAction = onSecondaryClick;
        final Function1 selectAction = onSelect;
        final BookingState bookingState = uiState;
        final SessionAction sessionAction = actions;
        final boolean compact = isCompact;
        // Argument order must match BottomButtons exactly, since several neighbours share a type:
        // swapping the two Function0 handlers or the boolean flags would still compile.
        BottomButtonsKt.BottomButtons(
                visible, buttonList, enabled, titleText, badge, subtitleText, primaryAction, secondaryAction, selectAction, bookingState, sessionAction, compact, composer, changed, changed2, changedFlags3);
        return Unit.INSTANCE;
    }
}
