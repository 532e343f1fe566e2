/*
 * Supplies the Google Cast framework with its options. getCastOptions first builds notification
 * options whose tap opens VideoPlayerActivity, then wraps them in media options that use the
 * framework's MediaIntentReceiver. It then assembles CastOptions around the default media
 * receiver, with no custom namespaces and default launch options. The receiver stays running when
 * a session ends, saved sessions resume, and the reconnection service is on.
 * getAdditionalSessionProviders returns null.
 */
package com.albelix.videoPlayer;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    public CastOptions getCastOptions(Context context) {
        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        // Tapping the media notification opens VideoPlayerActivity.
        notificationBuilder.setTargetActivityClassName(VideoPlayerActivity.class.getName());
        NotificationOptions notificationOptions = notificationBuilder.build();

        new NotificationOptions.Builder().build();

        // The media options carry the notification options.
        CastMediaOptions notificationMediaOptions = new CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setNotificationOptions(notificationOptions)
                .build();

        // The receiver is Cast's default media receiver (the placeholder "CAST_APPLICATION_ID" is
        // no application id, and the Cast framework refuses it), which plays the HLS streams as they are.
        String applicationId = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID;

        // The namespace list stays empty, so no custom message channels are declared.
        ArrayList namespaces = new ArrayList<>();
        LaunchOptions castMedia = new LaunchOptions();
        ArrayList additionalSessionProviders = new ArrayList<>();
        CastMediaOptions mediaOptions = notificationMediaOptions;
        if (mediaOptions == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }

        // With stop-on-end false, ending a session leaves the receiver application running on the
        // device.
        return new CastOptions.Builder().setReceiverApplicationId(applicationId)
                .setSupportedNamespaces(namespaces)
                .setStopReceiverApplicationWhenEndingSession(false).setLaunchOptions(castMedia)
                .setResumeSavedSession(true).setCastMediaOptions(mediaOptions)
                .setEnableReconnectionService(true)
                .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806)
                .build();
    }

    public List<SessionProvider> getAdditionalSessionProviders(Context context) {

        return null;
    }
}
