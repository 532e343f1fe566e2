/*
 * Routes a click on a cast control view to one of several actions, chosen by the action number
 * fixed at construction. The actions are: toggle mute on the current cast session; play, pause or
 * stop; skip 30 seconds forward or back; open the activity named in the cast media options; or
 * show a tracks chooser dialog. Every playback action goes through the message handler taken from
 * the shared ScreenHolder. It runs only when that handler exists and reports ready, and otherwise
 * the click is ignored.
 */
package app.cast;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callbacks2.CastContext;
import app.callbacks2.CastSessionManager;

import com.google.android.gms.common.internal.Preconditions;

import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import device.SyncLogger;

import media.CommentsPanelHandler;
import media.MediaOptions;
import media.MessageHandler;

import java.io.IOException;

/**
 * Handles clicks on the cast controller buttons; the action index selects what a click does.
 */
public final class PlaybackButtonListener implements View.OnClickListener {

    /**
     * Never changes after construction. Values 0 to 6 pick a specific action, and any other value,
     * including a negative one, falls through to the tracks chooser dialog.
     */
    public final int action;
    /**
     * Supplies the activity, the message handler and the toolbar controller, all read fresh on
     * each click.
     */
    public final ScreenHolder controller;

    public PlaybackButtonListener(ScreenHolder controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ImageView button = (ImageView) v;
                // The session is looked up again from the application context on every click. A
                // session that has ended since an earlier click is therefore seen as null or
                // disconnected, and nothing happens.
                CastSessionManager session = CastContext.getInstance(this.controller.activity.getApplicationContext()).getSessions().getCurrentSession();
                if (session != null && session.isConnected()) {
                    try {
                        Preconditions.checkMainThread("Must be called from the main thread.");
                        SyncLogger device = session.device;
                        boolean muted;
                        // A session without a connected device is taken as unmuted, so the click
                        // then sends a mute request.
                        if (device != null && device.isConnected()) {
                            Preconditions.checkState(device.isConnected(), "Not connected to device");
                            muted = device.muted;
                        } else {
                            muted = false;
                        }
                        // Sends the inverse of the current flag: muted true becomes an unmute
                        // request, muted false becomes a mute request.
                        session.setMute(!muted);
                    } catch (IOException | IllegalArgumentException e) {
                        // These two failure types are only logged, so the click handler returns
                        // normally after a failed mute request.
                        ScreenHolder.logger.error("Unable to call CastSession.setMute(boolean).", e);
                    }
                }
                return;
            }
            case 1: {
                ImageView button = (ImageView) v;
                MessageHandler handler = this.controller.getMessageHandler();
                // The null and readiness check is repeated for each playback command, so clicks
                // made before media is loaded do nothing.
                if (handler != null && handler.isReady()) {
                    handler.play();
                }
                return;
            }
            case 2: {
                MessageHandler handler = this.controller.getMessageHandler();
                if (handler != null && handler.isReady()) {
                    handler.pause();
                }
                return;
            }
            case 3: {
                MessageHandler handler = this.controller.getMessageHandler();
                if (handler != null && handler.isReady()) {
                    handler.stop();
                }
                return;
            }
            case 4: {
                ScreenHolder controller = this.controller;
                MessageHandler handler = controller.getMessageHandler();
                if (handler != null && handler.isReady()) {
                    if (handler.isLiveStream()) {
                        // Live streams cannot be skipped past the end of the seekable range
                        long target = handler.getPosition() + 30000L;
                        ToolbarController toolbarController = controller.toolbarController;
                        // The upper bound is the start time plus this position. For example, with
                        // start time 1,000,000, position 60,000 and current position 1,050,000,
                        // the target 1,080,000 is clamped to 1,060,000.
                        long endOffset = toolbarController.getPosition();
                        handler.seek(Math.min(target, toolbarController.getStartTime() + endOffset));
                    } else {
                        // Non-live media gets no upper clamp here, so the target is passed to the
                        // handler even past the media length.
                        handler.seek(handler.getPosition() + 30000L);
                    }
                }
                return;
            }
            case 5: {
                ScreenHolder controller = this.controller;
                MessageHandler handler = controller.getMessageHandler();
                if (handler != null && handler.isReady()) {
                    if (handler.isLiveStream()) {
                        // Live streams cannot be rewound before the start of the seekable range
                        long target = handler.getPosition() - 30000L;
                        ToolbarController toolbarController = controller.toolbarController;
                        long startOffset = toolbarController.getWindowStart();
                        // The lower bound is the start time plus the window start. For example,
                        // with start time 1,000,000, window start 20,000 and current position
                        // 1,040,000, the target 1,010,000 is raised to 1,020,000.
                        handler.seek(Math.max(target, toolbarController.getStartTime() + startOffset));
                    } else {
                        // Non-live media gets no lower clamp here, so a position under 30,000
                        // gives a negative target that is passed on as is.
                        handler.seek(handler.getPosition() - 30000L);
                    }
                }
                return;
            }
            case 6: {
                Activity activity = this.controller.activity;
                CastContext castContext = CastContext.getInstance(activity);
                Preconditions.checkMainThread("Must be called from the main thread.");
                MediaOptions mediaOptions = castContext.options.mediaOptions;
                // Without media options, or with an empty activity class name, the click does
                // nothing.
                if (mediaOptions != null) {
                    String className = mediaOptions.activityClassName;
                    if (!TextUtils.isEmpty(className)) {
                        // An explicit component is built from the configured class name against
                        // the application context. If no activity is declared under that name,
                        // startActivity throws ActivityNotFoundException.
                        ComponentName name = new ComponentName(activity.getApplicationContext(), className);
                        Intent intent = new Intent();
                        intent.setComponent(name);
                        activity.startActivity(intent);
                    }
                }
                return;
            }
            default: {
                ScreenHolder controller = this.controller;
                MessageHandler handler = controller.getMessageHandler();
                if (handler != null && handler.isReady()) {
                    Activity activity = controller.activity;
                    // The dialog needs the support fragment manager, so an activity that is not a
                    // FragmentActivity gets no dialog.
                    if (activity instanceof FragmentActivity) {
                        DialogFragment dialog = new CommentsPanelHandler();
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The old dialog with the same tag is removed in the same transaction that
                        // shows the new one, so at most one chooser is left after the commit.
                        Fragment previous = fragmentActivity.getSupportFragmentManager().findFragmentByTag("TRACKS_CHOOSER_DIALOG_TAG");
                        if (previous != null) {
                            transaction.remove(previous);
                        }
                        // show adds the dialog under the tag and commits the transaction.
                        dialog.show(transaction, "TRACKS_CHOOSER_DIALOG_TAG");
                    }
                }
                return;
            }
        }
    }

}
