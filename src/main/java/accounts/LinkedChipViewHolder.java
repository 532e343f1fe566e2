/*
 * Chip row holder whose chip and AccountsFragment callback are public fields left unset by the
 * constructor, for its creator to assign.
 */
package accounts;

import android.view.View;

import com.google.android.material.chip.Chip;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkedChipViewHolder extends RecyclerView.ViewHolder {
    public Chip chip;
    public AccountsFragment callback;

    public LinkedChipViewHolder(View itemView) {
        super(itemView);
    }
}
