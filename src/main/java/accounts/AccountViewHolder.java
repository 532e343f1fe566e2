/*
 * Holds the heading, title, subtitle and remove-chip views of one account row, looked up once, and
 * fills them from an AccountListItem together with a click action that refers back to this holder.
 */
package accounts;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.albelix.abbeycroftleisure.R;

import app.clubs.ActionClickListener;
import androidx.recyclerview.widget.RecyclerView;

public final class AccountViewHolder extends RecyclerView.ViewHolder {

    public final TextView headingView;
    public final TextView titleView, subTitleView;
    public final Chip removeChip;
    public final AccountFragment callback;

    public AccountViewHolder(View itemView, AccountFragment callback) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        headingView = itemView.findViewById(R.id.heading);
        removeChip = itemView.findViewById(R.id.remove_account);
        this.callback = callback;
    }

    /**
     * Texts are set only when the item carries an account summary. The remove chip is visible only
     * for item type 4. Each bind attaches a new ActionClickListener with action 22 and this
     * holder.
     */
    public final void bind(AccountListItem acct) {
        if(acct.account != null) {
            headingView.setText(acct.account.header);
            titleView.setText(acct.account.primary);
            subTitleView.setText(acct.account.secondary);
        }
        if(acct.type == 4) {
            removeChip.setVisibility(View.VISIBLE);
        } else {
            removeChip.setVisibility(View.GONE);
        }
        removeChip.setOnClickListener(new ActionClickListener(this,22));
    }
}
