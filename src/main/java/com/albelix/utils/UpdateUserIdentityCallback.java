package com.albelix.utils;

import callbacks.ResponseCallback;
import com.amazonaws.amplify.generated.graphql.UpdateUserIdentityMutation;
import app.config.AppConfig;
import exceptions.ApiException;
import responses.SubscriptionResponse;

/**
 * A successful update clears the pending-installation flag so it is not sent again; errors and
 * failures leave it set for a retry.
 */
public final class UpdateUserIdentityCallback extends ResponseCallback {
    @Override
    public final void onResponse(SubscriptionResponse response) {
        if (response.hasErrors()) {
            return;
        }

        UpdateUserIdentityMutation.Data data = (UpdateUserIdentityMutation.Data) response.data;
        AppConfig.setNeedToUpdateInstallation(false);
    }

    @Override
    public final void onFailure(ApiException e) {
    }

}
