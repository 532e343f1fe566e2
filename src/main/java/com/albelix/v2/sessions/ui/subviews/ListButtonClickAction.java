package com.albelix.v2.sessions.ui.subviews;

import com.albelix.v2.sessions.model.SessionListItemPresentable;
import com.albelix.v2.sessions.viewmodel.SessionListActions;

import xm.v0_2;

/**
 * Forwards a list button tap for one item to the view model.
 */
public final class ListButtonClickAction implements ln.a_2 {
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
        // Both branches make the same call; actionId has no effect.
        switch (this.actionId) {
            case 0:
                this.viewModel.onListButtonClicked(this.item);
                return v0_2.INSTANCE;
            default:
                this.viewModel.onListButtonClicked(this.item);
                return v0_2.INSTANCE;
        }
    }
}
