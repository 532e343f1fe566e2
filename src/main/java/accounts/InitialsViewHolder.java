/*
 * Row holder with the same four views and ids as ImageInitialsViewHolder, found once at
 * construction. Its three text views are declared in one statement and the image view separately.
 */
package accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView;

public final class InitialsViewHolder extends RecyclerView.ViewHolder {

    public final TextView initialsView, titleView, subTitleView;
    public final ImageView imageView;

    public InitialsViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        initialsView = itemView.findViewById(R.id.initial);
        imageView = itemView.findViewById(R.id.image_view);
    }

}
