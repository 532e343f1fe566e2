package com.albelix.utils;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.config.AppConfig;
import cognito.ErrorCallback;

public abstract class AppSyncClientHolder {
    public static volatile AWSAppSyncClient client;

    public static synchronized AWSAppSyncClient getClient(Context context) {
        if (client == null) {
            CognitoCachingCredentialsProvider provider = ErrorCallback.getInstance().getCredentialsProvider();
            AWSConfiguration configuration = new AWSConfiguration(context);
            String string = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_SYNC_ENV", null);
            if (string == null) {
                string = "v1";
            }
            switch (string) {
                case "v1":
                    configuration.b = "Default";
                    break;
                case "qa3":
                    configuration.b = "Qa3";
                    break;
                case "stage":
                    configuration.b = "Staging";
                    break;
                case "integration":
                    configuration.b = "Integration";
                    break;
                case "develop":
                    configuration.b = "Development";
                    break;
                default:
                    break;
            }
            int ignored = AWSAppSyncClient.g;
            AWSAppSyncClient.Builder builder = new AWSAppSyncClient.Builder(0);
            builder.l = context;
            builder.f = configuration;
            builder.b = provider;
            client = builder.a();
        }
        return client;
    }
}
