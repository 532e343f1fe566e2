package com.albelix.mfClass;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.albelix.myfitapplib.App;

/**
 * {@link DialogInterface.OnClickListener} whose behaviour depends on a constructor-supplied mode:
 * {@link #OPEN_PLAY_STORE} opens the video content's Play Store URL, any other mode opens the
 * video content in the detail screen.
 */
public final class VideoPlayStoreClickListener implements DialogInterface.OnClickListener {

    /**
     * Any actionType other than this value falls through to opening the video content.
     */
    final static int OPEN_PLAY_STORE = 0;

    public final int actionType;

    public final MFActivityScheduleDetail detail;

    public VideoPlayStoreClickListener(MFActivityScheduleDetail detail, int actionType) {
        this.actionType = actionType;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case OPEN_PLAY_STORE -> {
                // The intent starts from the application context, so it needs
                // FLAG_ACTIVITY_NEW_TASK to start at all.
                Intent s = new Intent("android.intent.action.VIEW", Uri.parse(detail.scheduleItem.videoContent.getPlayStoreURL()));
                s.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.instance.startActivity(s);
            }
            default -> detail.openVideoContent();
        }
    }
}
