/*
 * Keeps references to the views of one club row in a RecyclerView (title, description, container,
 * trash button, tick icon and separator) as public fields that this class never assigns.
 */
package app.clubs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ClubItemHolder extends ViewHolder {
    public View separator;

    public ClubItemHolder(final View view) {
        super(view);
    }

    public TextView title, description;
    public LinearLayout container;
    public ImageButton trashButton;
    public ImageView tickIcon;
}
