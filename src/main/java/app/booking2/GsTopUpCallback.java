/*
 * Sends retry actions on the top-up credits screen back to that screen: tapping the flash message
 * hides it, passing true, and reloads, while onRetry reloads and leaves the message as it is.
 */
package app.booking2;

import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import listeners.FlashListener;

public final class GsTopUpCallback implements FlashListener, FlashMessageListener {

    public final GSTopUpCreditsActivity activity;

    public GsTopUpCallback(GSTopUpCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlashMessage(FlashMessage sender) {
        activity.flashMessage.hide(true);
        activity.loadProfile();
    }


    @Override
    public void onRetry() {
        activity.loadProfile();
    }

}
