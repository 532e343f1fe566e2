/*
 * Shows one CellItem as a theme-tinted icon above or beside its title text.
 */
package app.location.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;

public final class ImageCellViewHolder extends CellViewHolder implements View.OnClickListener {

    public final ImageView image;

    public final TextView title;

//////////////////////////////
// Lifecycle
//////////////////////////////

    public ImageCellViewHolder(View itemView) {
        super(itemView);

        this.title = (TextView) itemView.findViewById(R.id.title);
        this.image = (ImageView) itemView.findViewById(R.id.image);
        // The tint is applied once, at construction, so every icon that bindCell sets later is
        // drawn in the theme colour.
        this.image.setColorFilter( ThemePrefs.getStyleInstance().getThemeColor());
    }

//////////////////////////////
// Events
//////////////////////////////

    @Override
    public void onClick(View v) {

    }

//////////////////////////////
// Behaviour
//////////////////////////////

    @Override
    public void bindCell(CellItem item) {
        // The cell is stored before the views are set, so it is still kept if a missing view
        // throws and the exception is swallowed.
        this.cell = item;
        try {
            this.image.setImageResource(item.iconRes);
            this.title.setText (item.title);
        } catch (NullPointerException local) {

        }
    }
}
