/*
 * Wraps the Cast framework's shared context and exposes two views derived from it. The media
 * options are read once in the constructor and kept. The current session is looked up again on
 * every getCurrentSession call, so a session started or ended later is seen. getInstance builds a
 * new wrapper on each call around the same shared framework instance.
 */
package app.callbacks2;

import android.content.Context;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import media.MediaOptions;

/**
 * The Cast framework's shared context, as PlaybackButtonListener reads it: its sessions and its
 * options' media options.
 */
public final class CastContext {

    public final com.google.android.gms.cast.framework.CastContext context;
    public final Options options;

    private CastContext(com.google.android.gms.cast.framework.CastContext context) {
        this.context = context;
        CastMediaOptions mediaOptions = context.getCastOptions().getCastMediaOptions();
        // When the app configures no media options this is null, and Options then holds a null
        // mediaOptions.
        this.options = new Options(mediaOptions != null ? new MediaOptions(mediaOptions) : null);
    }

    public static CastContext getInstance(Context context) {
        return new CastContext(com.google.android.gms.cast.framework.CastContext.getSharedInstance(context));
    }

    public Sessions getSessions() {
        return new Sessions();
    }

    /** The options the app's options provider gave. */
    public static final class Options {
        public final MediaOptions mediaOptions;

        Options(MediaOptions mediaOptions) {
            this.mediaOptions = mediaOptions;
        }
    }

    /** The session manager. */
    public final class Sessions {
        /** The current Cast session, or null when none is started. */
        public CastSessionManager getCurrentSession() {
            CastSession session = context.getSessionManager().getCurrentCastSession();
            return session != null ? new CastSessionManager(session) : null;
        }
    }
}
