/*
 * Registers a push token with Amazon SNS as a platform endpoint off the UI thread, then stores the
 * endpoint ARN it gets back. doInBackground takes the token as its first argument. It reads the
 * platform application ARN and the event-stream region from preferences and the credentials from
 * AppConfig. It returns null when any of these is missing or the SNS call throws. AsyncTask then
 * passes that result to onPostExecute on the UI thread, which saves the ARN, commits it and
 * triggers an installation update.
 */
package app.push;

import android.os.AsyncTask;

import app.config.AppConfig;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.albelix.fcm.MFFcmMessagingService;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.AppUtils;

public final class RegisterEndpointTask extends AsyncTask<String, Void, CreatePlatformEndpointResult> {
    @Override
    public final CreatePlatformEndpointResult doInBackground(String... strArr) {
        // With no argument there is no token to register, so the task ends with a null result.
        if (strArr.length <= 0) {
            return null;
        }
        String token = strArr[0];
        String applicationArn = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APPLICATION_ARN", null);
        // An empty ARN is treated like a missing one, because SNS needs a target application.
        if (applicationArn == null || applicationArn.length() <= 0) {
            return null;
        }
        AppConfig.getInstance();
        BasicAWSCredentials credentials = AppConfig.getAwsCredentials();
        if (credentials == null) {
            return null;
        }
        AmazonSNSClient amazonSNSClient = new AmazonSNSClient(credentials);
        // The region is the event-stream region saved in preferences, mapped to an SNS region
        // through AppUtils.regionFromName.
        amazonSNSClient.setRegion(RegionUtils.getRegion(AppUtils.regionFromName(AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_EVENT_STREAM_REGION", null)).getName()));
        try {
            CreatePlatformEndpointRequest createPlatformEndpointRequest = new CreatePlatformEndpointRequest();
            createPlatformEndpointRequest.setToken(token);
            createPlatformEndpointRequest.setPlatformApplicationArn(applicationArn);
            // Any failure, including a network error, is printed and turned into null, so
            // onPostExecute then does nothing.
            return amazonSNSClient.createPlatformEndpoint(createPlatformEndpointRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(CreatePlatformEndpointResult createPlatformEndpointResult) {
        // A null result means no endpoint was made, and the preferences stay unchanged.
        if (createPlatformEndpointResult != null) {
            AppConfig instance = AppConfig.getInstance();
            String endpointArn = createPlatformEndpointResult.getEndpointArn();
            String registrationId = MFFcmMessagingService.getRegistrationId();
            instance.getEditor().putString("SHARED_PREFERENCE_END_POINT_ARN_FOR_SNS", endpointArn);
            // The registration id value itself becomes a preference key, mapping it to the
            // endpoint ARN alongside the fixed-key copy.
            instance.getEditor().putString(registrationId, endpointArn);
            instance.getEditor().commit();
            // The flag is set before the update call so that call sees that an update is wanted.
            AppConfig.setNeedToUpdateInstallation(true);
            AppInstallationManager.updateAppInstallationIfNeeded();
        }
    }
}
