/*
 * Binds one voucher row and, on click, makes that voucher the only selected one. The constructor
 * only finds views and does not register itself as a click listener, so the creator must attach it
 * to the row. A click hides the keyboard, clears selected on every voucher, sets it on the tapped
 * one and redraws the list.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.modal.Voucher;

import app.playlist.SectionAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class VoucherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SectionAdapter adapter;
    public final TextView voucherTitle;
    public final TextView expireText;
    public final TextView voucherLeft;
    public final RadioButton selectButton;
    public final ViewGroup voucherWrapper;
    public VoucherViewHolder(SectionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.voucherTitle = view.findViewById(R.id.voucher_tittle);
        this.expireText = view.findViewById(R.id.expire_text);
        this.voucherLeft = view.findViewById(R.id.voucher_left);
        this.selectButton = view.findViewById(R.id.select_voucher_button);
        this.voucherWrapper = view.findViewById(R.id.voucher_wrapper);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be its Voucher, and adapter.host must be a
        // LegendCartListActivity to reach the input method service.
        Voucher v1 =  (Voucher) v.getTag();


        InputMethodManager imm = (InputMethodManager) ((LegendCartListActivity)adapter.host).getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Clearing every voucher first means that after the redraw exactly one voucher, the tapped
        // one, is selected.
        for (Object voucher: adapter.items) {
            ((Voucher) voucher).selected = false;
        }

        v1.selected = true;
        adapter.notifyDataSetChanged();

    }
}
