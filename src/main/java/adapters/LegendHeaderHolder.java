package adapters;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * The label field is never assigned here; it stays null until something sets it.
 */
public final class LegendHeaderHolder extends BaseViewHolder {
    public TextView label;

    public LegendHeaderHolder(View v) {
        super(v);
    }
}
