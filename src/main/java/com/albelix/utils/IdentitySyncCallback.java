/*
 * Merges this device into the member's server-side list of app installations. onResponse takes the
 * GetUserIdentityQuery result and rebuilds the installation list with this device's current
 * endpoint ARN and device name. It then enqueues an UpdateUserIdentityMutation whose result goes
 * to UpdateUserIdentityCallback. Error responses and transport failures end the chain, so the flag
 * that callback clears is left untouched.
 */
package com.albelix.utils;

import com.apollographql.apollo.api.Input;

import android.os.Build;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.internal.Utils;
import com.amazonaws.amplify.generated.graphql.GetUserIdentityQuery;
import com.amazonaws.amplify.generated.graphql.UpdateUserIdentityMutation;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.albelix.myfitapplib.App;
import app.config.AppConfig;
import com.apollographql.apollo.exception.ApolloException;
import inputs.AppInstallationInput;
import inputs.UserIdentityInput;
import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;

public final class IdentitySyncCallback extends GraphQLCall.Callback {

    /**
     * deviceId and memberId are captured when the query is enqueued, so the merge uses the values
     * from that moment, not from the time of the response.
     */
    public final String deviceId;
    public final String memberId;


    public IdentitySyncCallback(String deviceId, String memberId) {
        this.deviceId = deviceId;
        this.memberId = memberId;

    }

    @Override
    public final void onResponse(Response response) {
        if (response.hasErrors()) {
            return;
        }

        GetUserIdentityQuery.Data data = (GetUserIdentityQuery.Data) response.data();
        boolean foundLocal = false;

        GetUserIdentityQuery.GetUserIdentity identity = data.getUserIdentity;

        List<AppInstallationInput> installationList = new ArrayList<>();
        // Any entry whose id equals deviceId is replaced with the local endpoint ARN and
        // Build.DEVICE, and all others are copied unchanged; for server ids [a, b] and deviceId b,
        // the result is [a, local b].
        if (identity != null && identity.appInstallations != null) {
            for (GetUserIdentityQuery.AppInstallation installation: (List<GetUserIdentityQuery.AppInstallation>) identity.appInstallations) {
                if (installation.appInstallationId.equals(deviceId)) {
                    foundLocal = true;
                    installationList.add(new AppInstallationInput(
                        this.deviceId,
                        Input.fromNullable(AppConfig.getInstance().getEndpointArn()),
                        Input.fromNullable(Build.DEVICE)
                    ));

                } else {
                    Utils.checkNotNull(installation.appInstallationId, "appInstallationId == null");
                    installationList.add(new AppInstallationInput(
                        installation.appInstallationId,
                        Input.fromNullable(installation.activePushARN),
                        Input.fromNullable(installation.deviceName)
                    ));
                }
            }
        }

        // If the device wasn't listed, or if the identity or its list was null, the device is
        // appended: server ids [a] with deviceId c give [a, c].
        if (!foundLocal) {
            installationList.add(new AppInstallationInput(
                    this.deviceId,
                    Input.fromNullable(AppConfig.getInstance().getEndpointArn()),
                    Input.fromNullable(Build.DEVICE)
            ));
        }

        com.apollographql.apollo.api.Input absent = Input.absent();

        // Only the member id and the installation list are set; every other field is absent, so
        // the mutation sends nothing for them.
        UserIdentityInput addingInput = new UserIdentityInput(
                Input.fromNullable(memberId),
                absent,
                absent,
                absent,absent,absent,absent,absent,absent,
                Input.fromNullable(installationList),
                absent,absent
        );

        AWSAppSyncClient client = AppSyncClientHolder.getClient(App.instance);
        UpdateUserIdentityMutation.Builder builder = new UpdateUserIdentityMutation.Builder();
        builder.input = addingInput;
        client.mutate(new UpdateUserIdentityMutation(builder.input)).enqueue(new UpdateUserIdentityCallback());

    }

    @Override
    public final void onFailure(ApolloException e) {
    }

}
