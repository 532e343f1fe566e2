/*
 * Reads the class name once, in the constructor, and keeps it as a final string; a null options
 * object throws there.
 */
package media;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * The Cast options' media options (the framework's CastMediaOptions), as the Cast buttons' listener
 * reads them: the expanded controller's activity.
 */
public final class MediaOptions {

    public final String activityClassName;

    public MediaOptions(CastMediaOptions options) {
        this.activityClassName = options.getExpandedControllerActivityClassName();
    }
}
