/*
 * One object serves as a splash callback, a login result adapter and a banner click target. None
 * of the methods read c, so callers must invoke only the method that matches the owner they
 * passed, and a mismatch fails at the cast. run and g continue the splash startup. onResult maps
 * each LoginOutcome onto the two arguments of the token callback.
 */
package androidx.activity.compose;

import app.clerk.LoginCallback;
import app.clerk.LoginFailedOutcome;
import app.clerk.LoginOutcome;
import app.clerk.PartnerTokenCallback;
import app.clerk.TokenOutcome;
import app.home.BannerClickListener;
import app.runnables.SplashBackgroundTask;

import com.albelix.splash.SplashActivity;
import com.albelix.utils.ComposeTarget;

/**
 * Callback shared by several callers; kind selects the role and how d is cast. Kind 11 is the
 * splash screen's data-migration completion, 18 adapts a login result to a
 * {@link PartnerTokenCallback}, 27 and 28 are banner click targets whose owner (d) is read by the
 * tile gesture listener.
 */
public final class b_2 implements ComposeTarget, LoginCallback, BannerClickListener {
    public final int c;
    public final Object d;

    /**
     * The owner comes first and the kind second, the reverse of the field order.
     */
    public b_2(Object owner, int kind) {
        this.c = kind;
        this.d = owner;
    }

    /** Migration finished earlier: startup continues. */
    @Override
    public final void run() {
        ((SplashActivity) this.d).proceedWithStartup();
    }

    /**
     * Migration outcome. A failed migration that has ended shows the failure alert, whose OK
     * button continues startup; otherwise startup continues here.
     */
    public final void g(boolean succeeded, boolean finished) {
        SplashActivity activity = (SplashActivity) this.d;
        // Only a failed migration that has finished waits for the user. For example, succeeded
        // false with finished false continues startup at once, just like a success.
        if (!succeeded && finished) {
            // The alert is posted through runOnUiThread and proceedWithStartup is not called here,
            // so startup waits for the alert's button.
            activity.runOnUiThread(new SplashBackgroundTask(activity, 1));
            return;
        }
        activity.proceedWithStartup();
    }

    @Override
    public void onResult(LoginOutcome outcome) {
        PartnerTokenCallback callback = (PartnerTokenCallback) this.d;
        // A token outcome passes only the token, and a failure passes only the error.
        if (outcome instanceof TokenOutcome) {
            callback.onResult(((TokenOutcome) outcome).getToken(), null);
        } else if (outcome instanceof LoginFailedOutcome) {
            callback.onResult(null, ((LoginFailedOutcome) outcome).getError());
        } else {
            // A login page URL carries no token for a partner request.
            callback.onResult(null, null);
        }
    }
}
