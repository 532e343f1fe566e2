/*
 * Lazily builds one shared AppSync client, using the shared Cognito credentials provider and an
 * AWS configuration section picked from an environment preference. getClient is synchronized and
 * the field is volatile, so concurrent first calls build the client once and every caller gets the
 * same instance. The context, environment and provider of that first call stay in effect for as
 * long as client is non-null.
 */
package com.albelix.utils;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.config.AppConfig;
import app.grid.ErrorCallback;

public abstract class AppSyncClientHolder {
    /**
     * Null until the first getClient call builds it.
     */
    public static volatile AWSAppSyncClient client;

    public static synchronized AWSAppSyncClient getClient(Context context) {
        if (client == null) {
            CognitoCachingCredentialsProvider provider = ErrorCallback.getInstance().getCredentialsProvider();
            AWSConfiguration configuration = new AWSConfiguration(context);
            String string = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_SYNC_ENV", null);
            // With no stored environment, the "v1" case applies and selects the "Default"
            // configuration.
            if (string == null) {
                string = "v1";
            }
            switch (string) {
                case "v1":
                    configuration.setConfiguration("Default");
                    break;
                case "qa3":
                    configuration.setConfiguration("Qa3");
                    break;
                // Example: a stored value of "stage" selects the configuration section named
                // "Staging".
                case "stage":
                    configuration.setConfiguration("Staging");
                    break;
                case "integration":
                    configuration.setConfiguration("Integration");
                    break;
                case "develop":
                    configuration.setConfiguration("Development");
                    break;
                // An unrecognized value leaves whatever configuration AWSConfiguration selected
                // when it was constructed.
                default:
                    break;
            }
            AWSAppSyncClient.Builder builder = AWSAppSyncClient.builder();
            builder.context(context);
            builder.awsConfiguration(configuration);
            builder.credentialsProvider(provider);
            client = builder.build();
        }
        return client;
    }
}
