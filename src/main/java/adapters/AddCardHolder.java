/*
 * Row holder for an add-card entry. A tap on its wrapper view switches the payment screen held in
 * the adapter's extra to the add-new-card state, then asks that screen to act on the state.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import com.albelix.legend.LegendPaymentActivity;

import app.playlist.SectionedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class AddCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SectionedListAdapter host;
    public final ViewGroup wrapperView;

    public AddCardHolder(SectionedListAdapter host, View itemView) {
        super(itemView);
        this.host = host;

        this.wrapperView = (ViewGroup) itemView.findViewById(com.albelix.abbeycroftleisure.R.id.wrapper_view);
        this.wrapperView.setOnClickListener(this);
    }

    /**
     * host.extra must hold a LegendPaymentActivity or the cast fails. The state is set first so
     * that processState acts on the new value.
     */
    @Override
    public void onClick(View v) {
        LegendPaymentActivity hostController = (LegendPaymentActivity)host.extra;
        hostController.state = LegendPaymentActivity.PaymentState.addNewcCard;
        hostController.processState();
    }
}
