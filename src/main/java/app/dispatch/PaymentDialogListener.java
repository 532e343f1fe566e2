package app.dispatch;

import android.content.DialogInterface;

import com.albelix.legend.LegendPaymentActivity;

// Dialog button listener that finishes the payment activity for every kind.
public final class PaymentDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LegendPaymentActivity activity;
    public PaymentDialogListener(LegendPaymentActivity a, int k) { kind = k; activity = a; }

    /**
     * The kind and the pressed button are ignored; every click finishes the payment activity.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
