/*
 * Holds the heading, title, subtitle and remove-chip views of one linked-account row, looked up
 * once, and fills them from a RequestState. Its callback is an AccountsFragment rather than the
 * AccountFragment used by AccountViewHolder.
 */
package accounts;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.albelix.abbeycroftleisure.R;

import app.clubs.ActionClickListener;
import androidx.recyclerview.widget.RecyclerView;

public final class LinkedAccountViewHolder extends RecyclerView.ViewHolder {

    public final TextView headingView;
    public final TextView titleView, subTitleView;
    public final Chip removeChip;
    public final AccountsFragment callback;

    public LinkedAccountViewHolder(View itemView, AccountsFragment callback) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        headingView = itemView.findViewById(R.id.heading);
        removeChip = itemView.findViewById(R.id.remove_account);
        this.callback = callback;
    }

    /**
     * Texts are set only when the state has a target. The remove chip is visible only when
     * attempts equals 4. Each bind attaches a new ActionClickListener with action 24 and this
     * holder.
     */
    public final void bind(RequestState acct) {
        if(acct.target != null) {
            headingView.setText(acct.target.header);
            titleView.setText(acct.target.primary);
            subTitleView.setText(acct.target.secondary);
        }
        if(acct.attempts == 4) {
            removeChip.setVisibility(View.VISIBLE);
        } else {
            removeChip.setVisibility(View.GONE);
        }
        removeChip.setOnClickListener(new ActionClickListener(this,24));
    }
}
