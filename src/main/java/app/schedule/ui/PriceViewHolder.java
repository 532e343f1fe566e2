/*
 * Holds one top-up price button and starts payment for the option tagged on it when tapped. The id
 * comes from the IdNamePair that TopUpAdapter.onBindViewHolder stores as the button's tag. The
 * activity, module and mode come from the owning adapter.
 */
package app.schedule.ui;

import android.view.View;
import android.widget.Button;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.IdNamePair;
import com.albelix.myfitapplib.gs.GSActivityPayment;

import app.config.AppConfig;
import androidx.recyclerview.widget.RecyclerView;

public final class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final Button priceButton;
    public final TopUpAdapter adapter;


    public PriceViewHolder(TopUpAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.priceButton = (Button) view.findViewById(R.id.price_view);
        this.priceButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // If binding failed, the tag is null, and pair.id throws NullPointerException.
        IdNamePair pair = (IdNamePair) v.getTag();

        String id = pair.id;
        TopUpAdapter topUpAdapter = this.adapter;
        GSActivityPayment.launchPayment(topUpAdapter.activity, AppConfig.buildPaymentUrl(0,0.0f,0, id, topUpAdapter.mode), topUpAdapter.module, null, 0);
      }
}
