package adapters;

import android.view.View;

import recycler.ModuleLauncher;

/**
 * A holder with no bound fields, used for rows that show no data.
 */
public final class EmptyViewHolder extends ModuleLauncher {

    public EmptyViewHolder(View view) {
        super(view);
    }

}
