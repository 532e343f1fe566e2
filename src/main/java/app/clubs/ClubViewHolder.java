/*
 * Keeps references to a club row's title, description, container, trash button and tick icon,
 * which ClubListAdapter fills in after inflation and reads when binding.
 */
package app.clubs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ClubViewHolder extends ViewHolder {
    public TextView title;
    public TextView description;
    public LinearLayout container;
    public ImageButton trashButton;
    public ImageView tickIcon;

    public ClubViewHolder(final View itemView) {
        super(itemView);
    }
}
