/*
 * Sends an unauthenticated request that obtains an anonymous token, then stores that token
 * encrypted in preferences. The constructor sets the endpoint and flags. addDefaultParams fills
 * the body with the platform, a timestamp, a random request id, an HMAC over those two values, the
 * app version and a persisted device id. The success handler encrypts the token with a key held in
 * the Android keystore and then notifies the listener. Both handlers report to the same
 * RequestCallback, and a storage failure never turns a received token into a failure.
 */
package com.albelix.utils;

import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import app.config.AppConfig;
import app.support.AppHelper;
import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;

import java.security.KeyStore;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class AnonymousAuthRequest extends AuthenticatedRequest {
    public AnonymousAuthRequest(RequestCallback requestCallback) {
        super(requestCallback);
        // The request goes out without an auth token, because the token is what this request
        // fetches.
        this.requiresAuth = false;
        System.out.getClass();
        this.url = Preferences.getApiBaseUrl(App.instance).concat("/auth/anonymous");
        this.extraInfo = "MFA1000";
        this.method = 1;
    }

    @Override
    public final void addDefaultParams() {
        String appKeyHash;
        super.addDefaultParams();
        this.bodyKey = null;
        putString("platform", "Android");
        // These exact timeStamp and requestId strings are also the ones fed into the HMAC below,
        // so neither may be regenerated between the two uses.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        putString("timeStamp", timeStamp);
        String requestId = UUID.randomUUID().toString();
        putString("requestId", requestId);
        String appKey = StorageType.Companion.switchAndProcess(Preferences.getApiBaseUrl(App.instance));
        // HMAC-SHA256 of "timeStamp-requestId" keyed with the app key, as lowercase hex
        try {
            String payload = timeStamp + "-" + requestId;
            Mac instance = Mac.getInstance("HmacSHA256");
            instance.init(new SecretKeySpec(appKey.getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = instance.doFinal(payload.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255, and the zero pad keeps each
                // byte at two hex characters. For example, byte -1 gives "ff", and byte 10 gives
                // "a", which is padded to "0a". A SHA-256 digest therefore always yields 64
                // characters.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexString);
            }
            appKeyHash = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            appKeyHash = null;
        }
        putString("appKeyHash", appKeyHash);
        putString("appVersion", App.instance.getVersionName());
        putString("deviceInfo", "test");
        AppConfig appConfig = AppConfig.getInstance();
        String deviceId = appConfig.getPreferences().getString("SHARED_PREFERENCE_DEVICE_UUID_FOR_ALL_REQUEST", null);
        // The first request on a device takes the id from AppHelper and commits it, so every later
        // request reuses the same stored UUID.
        if (deviceId == null) {
            // The constructed instance is discarded; the id is then read from the static
            // AppHelper.deviceId.
            new AppHelper(App.instance);
            appConfig.getEditor().putString("SHARED_PREFERENCE_DEVICE_UUID_FOR_ALL_REQUEST", AppHelper.deviceId.toString());
            appConfig.getEditor().commit();
            deviceId = AppHelper.deviceId.toString();
        }
        putString("deviceId", deviceId);
        // The x-mfa-aid header is added only when an installation id exists; otherwise it is left
        // out.
        if (AppConfig.getInstallationId() != null) {
            addHeader("x-mfa-aid", AppConfig.getInstallationId());
        }
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.onRequestFailed(this, getError());
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        RequestCallback requestCallback = this.listener;
        try {
            // A response without "token" throws here and lands in the outer catch, which reports
            // failure instead of success.
            String token = response.getString("token");
            try {
                KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore must be loaded with a null parameter before its aliases or
                // keys can be read.
                instance.load(null);
                if (!instance.containsAlias("MF_Proxy_AccessTokenkey")) {
                    // ensureKey is called only when the alias is missing, so an existing key is
                    // reused.
                    ButtonStyle.ensureKey();
                }
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                String encrypt = ButtonStyle.encrypt(token, (SecretKey) keyStore.getKey("MF_Proxy_AccessTokenkey", null));
                AppConfig appConfig = AppConfig.getInstance();
                appConfig.getEditor().putString("SHARED_PREFERENCE_ANONYMOUS_TOKEN", encrypt);
                appConfig.getEditor().commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestCallback != null) {
                requestCallback.onRequestSucceeded(this, response);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            System.out.getClass();
            if (requestCallback != null) {
                requestCallback.onRequestFailed(this, getError());
            }
        }
    }
}
