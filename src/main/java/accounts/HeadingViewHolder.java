/*
 * Heading row holder whose textView is not looked up here and must be assigned by its creator.
 */
package accounts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeadingViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public HeadingViewHolder(View itemView) {
        super(itemView);
    }
}
