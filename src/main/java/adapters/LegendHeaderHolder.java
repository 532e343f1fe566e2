/*
 * Holds a header row. The public label view is not assigned by the constructor.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LegendHeaderHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public LegendHeaderHolder(View v) {
        super(v);
    }
}
