/*
 * Holds the views of one favourite row. The constructor leaves all four fields null, so the
 * adapter must assign them before binding.
 */
package app.favourite2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FavouriteViewHolder extends ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout containerLayout;
    public ImageButton favouriteButton;


    public FavouriteViewHolder(View itemView) {
        super(itemView);
    }
}
