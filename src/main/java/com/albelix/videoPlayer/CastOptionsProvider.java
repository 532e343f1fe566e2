package com.albelix.videoPlayer;

import android.content.Context;

import com.google.android.gms.internal.cast.f1_2;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider {

    public ga.b_2 getCastOptions(Context context) {
        // Tapping the cast notification opens VideoPlayerActivity.
        ha.f_2 notificationBuilder = new ha.f_2();
        notificationBuilder.a = VideoPlayerActivity.class.getName();
        ha.g_2 notificationOptions = notificationBuilder.a();

        // The built notification options are discarded.
        new ha.f_2().a();

        // The constructed media options object is never stored or used.
        new ha.a_2(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                null,
                null,
                notificationOptions,
                false, true);

        // The literal text is passed as the receiver application id.
        String applicationId = "CAST_APPLICATION_ID";

        ArrayList namespaces = new ArrayList<>();
        fa.i_2 castMedia = new fa.i_2();
        f1_2.a();
        ArrayList additionalSessionProviders = new ArrayList<>();
        ha.a_2 mediaOptions = ga.b_2.F;
        // The default media options field must be set, or construction aborts with this message.
        if (mediaOptions == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }

        ga.a0_2 defaultOption = ga.b_2.D;
        ga.b0_2 defaultConfig = ga.b_2.E;
        return new ga.b_2(applicationId,
                namespaces,
                false, castMedia,
                true, mediaOptions,
                true,
                0.05000000074505806,
                false,
                false,
                false,
                additionalSessionProviders,
                true,
                false, defaultOption, defaultConfig, false, false);
    }

    /**
     * Always returns null, so no extra session providers come from here.
     */
    public List<com.google.android.gms.internal.cast.k> getAdditionalSessionProviders(Context context) {

        return null;
    }
}
