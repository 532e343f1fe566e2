/*
 * Binds one add-on row of the schedule details list. It caches the title, cost and count views,
 * and attaches AddOnClickListener instances to the minus button (action 0) and plus button (action
 * 1), which read step and maxCount from here. option must be assigned before either button is
 * pressed, because the listener writes the new count to it.
 */
package app.schedule.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import adapters.ItemAdapter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.AddOnOption;
import com.albelix.legend.modal.PaymentCard;

import androidx.recyclerview.widget.RecyclerView;

public final class AddOnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final TextView titleView;
    public final TextView countView;
    public final TextView costView;
    public final int step;
    public int maxCount;
    public AddOnOption option;

    public AddOnViewHolder(ItemAdapter adapter, View view) {
        super(view);
        // Counts run from 0 to 10 in steps of 1. Since step is fixed at 1, the listener's modulo
        // never divides by zero.
        this.maxCount = 10;
        this.adapter = adapter;
        this.step = 1;
        this.titleView = (TextView) view.findViewById(R.id.addon_tittle);
        this.costView = (TextView) view.findViewById(R.id.addon_cost);
        this.countView = (TextView) view.findViewById(R.id.addon_count);
        ((ImageButton) view.findViewById(R.id.addon_minus)).setOnClickListener(new AddOnClickListener(this, 0));
        ((ImageButton) view.findViewById(R.id.addon_plus)).setOnClickListener(new AddOnClickListener(this, 1));
    }

    @Override
    public final void onClick(View v) {
        ItemAdapter adapter = this.adapter;
        ((InputMethodManager) ((GSActivityScheduleDetails) adapter.context).getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
        for (Object obj : adapter.items) {
            AddOnOption addOnOption = (AddOnOption) obj;
        }
        ((PaymentCard) v.getTag()).enabled = true;
        adapter.notifyDataSetChanged();
    }
}
