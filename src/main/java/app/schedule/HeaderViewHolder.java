/*
 * Row holder with five text labels that the constructor leaves unset, so outside code must assign
 * them before binding.
 */
package app.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderViewHolder extends ViewHolder {
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
