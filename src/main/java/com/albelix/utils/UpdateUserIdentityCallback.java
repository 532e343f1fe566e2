/*
 * Completes the identity sync: a response without errors clears the installation-update flag
 * through AppConfig.setNeedToUpdateInstallation(false), while error responses and transport
 * failures leave the flag as it was.
 */
package com.albelix.utils;

import com.apollographql.apollo.GraphQLCall;
import com.amazonaws.amplify.generated.graphql.UpdateUserIdentityMutation;
import app.config.AppConfig;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

public final class UpdateUserIdentityCallback extends GraphQLCall.Callback {
    @Override
    public final void onResponse(Response response) {
        if (response.hasErrors()) {
            return;
        }

        UpdateUserIdentityMutation.Data data = (UpdateUserIdentityMutation.Data) response.data();
        AppConfig.setNeedToUpdateInstallation(false);
    }

    @Override
    public final void onFailure(ApolloException e) {
    }

}
