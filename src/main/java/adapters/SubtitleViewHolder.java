/*
 * Keeps two text views for a row. The constructor does not look them up, so whoever creates the
 * holder assigns them.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SubtitleViewHolder extends RecyclerView.ViewHolder {
    public  TextView primaryText;
    public TextView secondaryText;



    public SubtitleViewHolder(View view) {
        super(view);
    }
}
