/*
 * Holds references to a card row's title, subtitle, progress bar, image and container views. The
 * constructor only passes the view up to RecyclerView, so whoever creates the holder must assign
 * these fields.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public ProgressBar progress;
    public ImageView image;
    public ViewGroup container;

    public CardViewHolder(View view) {
        super(view);
    }
}
