package app.cast;

import app.callbacks2.CastSessionManager;

import media.MessageHandler;

/**
 * Base class for cast controllers; keeps the message handler of the attached session.
 */
public abstract class CastController {

    public MessageHandler remoteClient;

    public void onStart() {
        // nothing
    }

    public void onStop() {
        // nothing
    }

    public void attachSession(CastSessionManager CastSessionManager) {
        remoteClient = CastSessionManager != null ? CastSessionManager.getMessageHandler() : null;
    }

    public void detachSession() {
        remoteClient = null;
    }
}
