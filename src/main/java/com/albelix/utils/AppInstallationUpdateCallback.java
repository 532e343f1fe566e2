/*
 * Handles the result of an installation-update GraphQL call. An error-free response clears
 * AppConfig's needs-update flag. If that response also carries data while AppConfig holds a
 * current user, the user identity is fetched again through AppInstallationManager.
 */
package com.albelix.utils;

import com.apollographql.apollo.GraphQLCall;
import app.config.AppConfig;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

public final class AppInstallationUpdateCallback extends GraphQLCall.Callback {
    @Override
    public final void onFailure(final ApolloException apiException) {

    }

    @Override
    public final void onResponse(final Response response) {
        // Any GraphQL error returns here, so the needs-update flag stays set.
        if (response.hasErrors()) {
            return;
        }
        if(response.data() != null && AppConfig.getInstance().getMfUser() != null){
            AppInstallationManager.fetchUserIdentity();
        }
        AppConfig.setNeedToUpdateInstallation(false);
    }
}
