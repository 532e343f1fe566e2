/*
 * Row holder for a primary and a secondary text line; both fields stay null until assigned after
 * construction.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextViewHolder extends ViewHolder {
    public TextView primaryText;
    public TextView secondaryText;

    public TextViewHolder(View view) {
        super(view);
    }
}
