/*
 * Extends the framework's media controller with the screen's activity and binds views to
 * PlaybackButtonListener actions. getMessageHandler fetches the media client afresh on each call
 * and also stores it in toolbarController. The toolbar controller therefore follows the latest
 * client, including null once there is none.
 */
package app.cast;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.internal.Logger;

import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import media.MessageHandler;

/**
 * The Cast framework's media controller of a screen, as its button listener (PlaybackButtonListener)
 * reads it: the screen, the seek window of the session's media (ToolbarController over the
 * session's media client) and the media client itself.
 */
public class ScreenHolder extends UIMediaController {

    public static final Log logger = new Log();

    public final Activity activity;
    /**
     * Starts with a null target until getMessageHandler assigns the current media client.
     */
    public final ToolbarController toolbarController = new ToolbarController(null, 0);

    public ScreenHolder(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** The connected session's media client, or null while there is none. */
    public MessageHandler getMessageHandler() {
        RemoteMediaClient client = getRemoteMediaClient();
        toolbarController.target = client;
        return client != null ? new MessageHandler(client) : null;
    }

    /** Makes a tap on the view do the listener's action (0 mute ... 7 tracks). */
    public void bindViewToAction(View view, int action) {
        // Each call replaces any earlier click listener on the view, so a view carries one action
        // at a time.
        view.setOnClickListener(new PlaybackButtonListener(this, action));
    }

    /** Logs through the Cast framework's logger. */
    public static final class Log {
        private final Logger log = new Logger("UIMediaController");

        public void error(String message, Throwable error) {
            log.e(error, message);
        }
    }
}
