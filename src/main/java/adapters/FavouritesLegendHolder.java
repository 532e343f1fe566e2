/*
 * Holds the two text views, container and action button of one favourites row so an adapter can
 * bind them without repeated lookups; whoever creates the holder assigns the fields.
 */
package adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FavouritesLegendHolder extends ViewHolder {

    public TextView primaryText;
    public TextView secondaryText;
    public LinearLayout container;
    public ImageButton actionButton;

    public FavouritesLegendHolder(final View itemView) {
        super(itemView);
    }
}
