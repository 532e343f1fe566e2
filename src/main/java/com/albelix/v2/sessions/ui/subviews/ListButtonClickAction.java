/*
 * Binds one SessionListItemPresentable to a SessionListActions. When invoked, it reports that item
 * through onListButtonClicked and returns Unit.
 */
package com.albelix.v2.sessions.ui.subviews;

import com.albelix.v2.sessions.model.SessionListItemPresentable;
import com.albelix.v2.sessions.viewmodel.SessionListActions;

import kotlin.Unit;

public final class ListButtonClickAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final SessionListItemPresentable item;
    public final SessionListActions viewModel;

    public ListButtonClickAction(SessionListActions sessionListActions, SessionListItemPresentable sessionListItemPresentable, int actionId) {
        this.actionId = actionId;
        this.viewModel = sessionListActions;
        this.item = sessionListItemPresentable;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the value of actionId does not change what happens.
        switch (this.actionId) {
            case 0:
                this.viewModel.onListButtonClicked(this.item);
                return Unit.INSTANCE;
            default:
                this.viewModel.onListButtonClicked(this.item);
                return Unit.INSTANCE;
        }
    }
}
