/*
 * Binds one saved payment card row and makes the rows act as a single-choice list. The constructor
 * finds the row's views, attaches a kind-0 MultiTextWatcher that stores CVV input on the tagged
 * card, and listens for taps on the card layout. A tap hides the keyboard, marks only the tapped
 * card as enabled and redraws the whole list.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.modal.PaymentCard;

import app.playlist.SectionedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class PaymentCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SectionedListAdapter adapter;
    public final TextView itemName;
    public final TextView accountNo;
    public final ViewGroup wrapperView;
    public final RadioButton selectButton;
    public final TextView cvvCode;
    public final LinearLayout cardLayout;
    public final ImageButton trashButton;
    public PaymentCardViewHolder(SectionedListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemName = view.findViewById(R.id.item_name);
        this.accountNo = view.findViewById(R.id.account_no);
        this.wrapperView = view.findViewById(R.id.wrapper_view);
        this.selectButton = view.findViewById(R.id.select_button);
        this.cvvCode = view.findViewById(R.id.cvv_code);
        this.cardLayout = view.findViewById(R.id.card_layout);
        this.trashButton = view.findViewById(R.id.trash);
        cvvCode.addTextChangedListener(new MultiTextWatcher(this,0));
        cvvCode.setOnEditorActionListener(new EditorActionListener());
        this.cardLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The tapped layout's tag must hold its PaymentCard, and adapter.host must be a
        // LegendPaymentActivity to reach the input method service.
        PaymentCard pc =  (PaymentCard) v.getTag();


        InputMethodManager imm = (InputMethodManager) ((LegendPaymentActivity)adapter.host).getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Clearing every card before enabling the tapped one leaves exactly one card enabled after
        // notifyDataSetChanged redraws the rows.
        for (Object item: adapter.items) {
            ((PaymentCard) item).enabled = false;
        }

        pc.enabled = true;
        adapter.notifyDataSetChanged();

    }
}
