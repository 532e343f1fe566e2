/*
 * Handles the two server requests in the conversation sync chain, chosen by mode. Mode 0 follows
 * the incentives conversation request. On success it marks missing conversations as created for
 * the current member, and on either outcome it moves on to syncConversations. Any other mode
 * follows the edit-update request. A non-null result is stored as the user's last edit-sync time
 * before conversations are fetched. A null result or an error fetches at once.
 */
package com.albelix.personalComm;

import repository.UserRepository;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.config.AppConfig;
import app.user.AppUserModel;
import com.albelix.personalComm.repository.ConversationRepository;
import request.ApiError;

public final class ConversationSyncCallback implements ApiCallback {

    public final int mode;
    public final String userId;
    public final ConversationListFragment fragment;

    public ConversationSyncCallback(ConversationListFragment fragment, String userId, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final void onError(ApiRequest request, ApiError error) {
        switch(this.mode) {
            case 0: {
                ConversationListFragment.syncConversations(this.fragment, this.userId);
                break;
            }
            default: {
                ConversationListFragment fragment = this.fragment;
                fragment.repository.fetchConversations(fragment);
            }
        }
    }

    @Override
    public final void onSuccess(ApiRequest request, Object result) {
        switch (this.mode) {
            case 0: {
                AppUserModel appUserModel = UserRepository.getMFUserForCurrentAccount();
                if (appUserModel != null) {
                    // The member id comes from the per-account user, not from the userId held by
                    // this callback.
                    AppConfig.markMissingConversationsCreated(appUserModel.getMemberId());
                }
                ConversationListFragment.syncConversations(this.fragment, this.userId);
                break;
            }
            default: {
                ConversationListFragment fragment = this.fragment;
                ConversationRepository conversationRepository = fragment.repository;
                if (result != null) {
                    // The result's string form is stored as the sync time. ResultConsumer in mode
                    // 0 then runs the fetch once the store completes.
                    conversationRepository.setLastUpdatedSyncTimeForUpdateConvOnEditAsync(userId, result.toString()).whenComplete(new ResultConsumer(this, 0));
                } else {
                    conversationRepository.fetchConversations(fragment);
                }
            }
        }
    }
}
