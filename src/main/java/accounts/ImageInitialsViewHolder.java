/*
 * Row holder that looks up the title, subtitle, initials and image views once at construction
 * using the ids title, sub_title, initial and image_view. Binding code can then set them without
 * repeated findViewById calls.
 */
package accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageInitialsViewHolder extends RecyclerView.ViewHolder {
    public final TextView initialsView;
    public final TextView titleView, subTitleView;
    public final ImageView imageView;
    public ImageInitialsViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        initialsView = itemView.findViewById(R.id.initial);
        imageView = itemView.findViewById(R.id.image_view);
    }

}
