/*
 * Finishes a payment screen with a result derived from a boolean outcome. As a Runnable, it runs
 * on whatever thread it is posted to.
 */
package dispatch;

import android.app.Activity;
import android.content.Intent;

import app.map.binder.PaymentResultBridge;

/**
 * Runs a page's yes/no outcome on the UI thread; kind 1 is the payment result that the web page
 * reports through PaymentResultBridge. The screen closes and hands the outcome to the screen that
 * opened it, as the "type" extra of the result: EXERP_PAYMENT_SUCCESS when paid, CANCEL otherwise.
 */
public final class FlagDispatchTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object owner;

    public FlagDispatchTask(int kind, boolean flag, Object owner) {
        this.kind = kind;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public void run() {
        // The kind is not consulted here, and the owner must be a PaymentResultBridge or the cast
        // throws. For example, a true flag gives RESULT_OK with type EXERP_PAYMENT_SUCCESS.
        PaymentResultBridge bridge = (PaymentResultBridge) this.owner;
        Intent data = new Intent();
        data.putExtra("type", this.flag ? "EXERP_PAYMENT_SUCCESS" : "CANCEL");
        // The result is set before finish is called, so the screen that opened this one receives
        // it.
        bridge.activity.setResult(this.flag ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        bridge.activity.finish();
    }
}
