/*
 * Chip row holder whose chip and AccountFragment callback are public fields left unset by the
 * constructor, for its creator to assign.
 */
package accounts;

import android.view.View;

import com.google.android.material.chip.Chip;

import androidx.recyclerview.widget.RecyclerView;

public final class RemovableChipViewHolder extends RecyclerView.ViewHolder {
    public Chip chip;
    public AccountFragment callback;

    public RemovableChipViewHolder(View itemView) {
        super(itemView);
    }
}
