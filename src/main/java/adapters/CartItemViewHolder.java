/*
 * Looks up one cart row's views and wires its four buttons to CartItemClickListener instances that
 * share this holder, one action code each: 0 remove, 1 detail, 2 apply voucher, 3 remove voucher.
 * The listeners reach the hosting activity through the adapter stored here and read each row's
 * OrderLine from the clicked view's tag, so the holder itself keeps no line data.
 */
package adapters;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CartItemViewHolder extends ViewHolder {
    /**
     * The click listeners cast this adapter's extra field to LegendCartListActivity.
     */
    public final MultiViewAdapter adapter;
    public final TextView attendeeName;
    public final TextView itemAmount;
    public final TextView itemDate;
    public final TextView itemName;
    public final TextView originalAmount;
    public final TextView applyVoucherButton;
    public final Button detailButton;
    public final Button removeButton;
    public final Button removeVoucherButton;
    public final RelativeLayout voucherLayout;
    public final TextView voucherText;
    public final TextView ticketName;

    public CartItemViewHolder(MultiViewAdapter multiViewAdapter, View view) {
        super(view);
        this.adapter = multiViewAdapter;
        this.itemName = (TextView) view.findViewById(R.id.item_name);
        this.itemDate = (TextView) view.findViewById(R.id.item_date);
        this.itemAmount = (TextView) view.findViewById(R.id.item_amount);
        this.attendeeName = (TextView) view.findViewById(R.id.attendee_name);
        this.ticketName = (TextView) view.findViewById(R.id.cart_ticket_name);
        this.removeVoucherButton = (Button) view.findViewById(R.id.remove_voucher);
        this.voucherText = (TextView) view.findViewById(R.id.selected_voucher_text);
        this.voucherLayout = (RelativeLayout) view.findViewById(R.id.selected_voucher);
        Button button = (Button) view.findViewById(R.id.remove);
        this.removeButton = button;
        TextView textView = (TextView) view.findViewById(R.id.item_org_amount);
        this.originalAmount = textView;
        // Strike through the original amount
        textView.setPaintFlags(textView.getPaintFlags() | 16);
        // Listeners are created once per holder, not on each bind; each click looks up the current
        // line from the view's tag.
        button.setOnClickListener(new CartItemClickListener(this, 0));
        Button button2 = (Button) view.findViewById(R.id.detail);
        this.detailButton = button2;
        button2.setOnClickListener(new CartItemClickListener(this, 1));
        TextView textView2 = (TextView) view.findViewById(R.id.apply_voucher);
        this.applyVoucherButton = textView2;
        textView2.setOnClickListener(new CartItemClickListener(this, 2));
        // Uses the removeVoucherButton field assigned above, so the layout must contain
        // R.id.remove_voucher or this call throws.
        removeVoucherButton.setOnClickListener(new CartItemClickListener(this, 3));
    }
}
