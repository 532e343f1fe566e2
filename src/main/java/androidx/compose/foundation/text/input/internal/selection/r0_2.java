/*
 * Routes the results of three kinds of asynchronous call back to the main thread. Each callback
 * method wraps itself, together with the result, in a step object and posts it, and the step reads
 * d and a from it. The Activity casts in the request callbacks mean d must be an Activity whenever
 * those paths run. The login path posts through ThreadUtils and does not need one.
 */
package androidx.compose.foundation.text.input.internal.selection;

import android.app.Activity;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.callback.SwitchRunnable;

import com.albelix.accessControl.AccessGrantedRunnable;
import com.albelix.accessControl.LegendProfileFailureRunnable;
import com.albelix.courses.ActivityUpdateTask;
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;

import io.reactivex.functions.Consumer;

import particle.ParticleAccessRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Callback that keeps its owner (d) and one flag (a) for the step that handles the result on the
 * main thread. The owner decides which role is used: a LoginFlowHandler waiting for the login
 * outcome (a: web login was forced), a LegendSlotPickerActivity loading slots (a: scroll after
 * loading), or an AccessControlActivity sending an access request (a: background call).
 */
public final class r0_2 implements Consumer<Object>, RequestCallback, ApiCallback {
    /**
     * Read by the posted steps, not here. Its meaning depends on which role d plays.
     */
    public final boolean a;
    /**
     * The screen or handler that receives the result; its type picks the role.
     */
    public final Object d;

    public r0_2(Object owner, boolean flag) {
        this.d = owner;
        this.a = flag;
    }

    /** Login outcome from AppConfig's eventSubject, handled as ActivityUpdateTask step 25. */
    @Override
    public void accept(Object loggedIn) {
        // The callback instance itself is handed to the step, so the step can reach both the owner
        // and the flag.
        ThreadUtils.runOnUiThread(new ActivityUpdateTask(25, this, loggedIn));
    }

    /** Slots of one day loaded: stored by SwitchRunnable step 25. */
    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        ((Activity) this.d).runOnUiThread(new SwitchRunnable(25, this, baseRequest));
    }

    /** Slot fetch failed: handled by SwitchRunnable step 26. */
    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        ((Activity) this.d).runOnUiThread(new SwitchRunnable(26, this, apiError));
    }

    /** Access request accepted. */
    @Override
    public void onSuccess(ApiRequest request, Object result) {
        ((Activity) this.d).runOnUiThread(new AccessGrantedRunnable(this, (ParticleAccessRequest) request, request));
    }

    /** Access request failed. */
    @Override
    public void onError(ApiRequest request, ApiError error) {
        ((Activity) this.d).runOnUiThread(new LegendProfileFailureRunnable(this, error, request));
    }
}
