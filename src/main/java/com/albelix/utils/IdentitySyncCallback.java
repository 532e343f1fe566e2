package com.albelix.utils;

import android.os.Build;

import callbacks.ResponseCallback;
import checks.NullChecks;
import com.amazonaws.amplify.generated.graphql.GetUserIdentityQuery;
import com.amazonaws.amplify.generated.graphql.UpdateUserIdentityMutation;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.albelix.myfitapplib.App;
import app.config.AppConfig;
import exceptions.ApiException;
import inputs.AppInstallationInput;
import inputs.AppVersionInput;
import responses.SubscriptionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the member's installation list from the fetched identity and writes it back, making
 * sure this device appears exactly once with its current endpoint and device name.
 */
public final class IdentitySyncCallback extends ResponseCallback {

    public final String deviceId;
    public final String memberId;


    public IdentitySyncCallback(String deviceId, String memberId) {
        this.deviceId = deviceId;
        this.memberId = memberId;

    }

    @Override
    public final void onResponse(SubscriptionResponse response) {
        // On errors nothing is written, so the server list stays unchanged.
        if (response.hasErrors()) {
            return;
        }

        GetUserIdentityQuery.Data data = (GetUserIdentityQuery.Data) response.data;
        boolean foundLocal = false;

        GetUserIdentityQuery.GetUserIdentity identity = data.a;

        List<AppInstallationInput> installationList = new ArrayList<>();
        if (identity != null && identity.k != null) {
            for (GetUserIdentityQuery.AppInstallation installation: (List<GetUserIdentityQuery.AppInstallation>) identity.k) {
                // The entry for this device is replaced with fresh endpoint and device values, not
                // the stored ones.
                if (installation.b.equals(deviceId)) {
                    foundLocal = true;
                    installationList.add(new AppInstallationInput(
                        this.deviceId,
                        androidx.compose.foundation.text.input.internal.selection.r0_2.e(AppConfig.getInstance().getEndpointArn()),
                        androidx.compose.foundation.text.input.internal.selection.r0_2.e(Build.DEVICE)
                    ));

                } else {
                    NullChecks.checkNotNull(installation.b, "appInstallationId == null");
                    installationList.add(new AppInstallationInput(
                        installation.b,
                        androidx.compose.foundation.text.input.internal.selection.r0_2.e(installation.c),
                        androidx.compose.foundation.text.input.internal.selection.r0_2.e(installation.d)
                    ));
                }
            }
        }

        // Appends this device when the identity had no entry for it, including when the identity
        // or its list is null.
        if (!foundLocal) {
            installationList.add(new AppInstallationInput(
                    this.deviceId,
                    androidx.compose.foundation.text.input.internal.selection.r0_2.e(AppConfig.getInstance().getEndpointArn()),
                    androidx.compose.foundation.text.input.internal.selection.r0_2.e(Build.DEVICE)
            ));
        }

        // Only memberId and the installation list are set; every other input is passed as absent.
        androidx.compose.foundation.text.input.internal.selection.r0_2 absent = androidx.compose.foundation.text.input.internal.selection.r0_2.a();

        AppVersionInput addingInput = new AppVersionInput(
                androidx.compose.foundation.text.input.internal.selection.r0_2.e(memberId),
                absent,
                absent,
                absent,absent,absent,absent,absent,absent,
                androidx.compose.foundation.text.input.internal.selection.r0_2.e(installationList),
                absent,absent
        );

        AWSAppSyncClient client = AppSyncClientHolder.getClient(App.instance);
        UpdateUserIdentityMutation.Builder builder = new UpdateUserIdentityMutation.Builder();
        builder.a = addingInput;
        client.b(new UpdateUserIdentityMutation(builder.a)).f(new UpdateUserIdentityCallback());

    }

    @Override
    public final void onFailure(ApiException e) {
    }

}
