/*
 * Abstract listener with result and error callbacks. dispatch passes a completed request straight
 * to onResult.
 */
package app.request2;

import app.requests.CompletedRequest;
import app.requests.Request;

import app.subscription.SubscriptionResponse;

public abstract class RequestListener {
    public abstract void onResult(Request request);
    public abstract void onError(SubscriptionResponse error);

    public void dispatch(CompletedRequest result) {
        onResult(result);
    }
}
