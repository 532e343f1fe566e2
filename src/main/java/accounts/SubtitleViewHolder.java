package accounts;

import android.view.View;
import android.widget.TextView;

import common.BaseViewHolder;

/**
 * textView is not set here; the creator must assign it.
 */
public final class SubtitleViewHolder extends BaseViewHolder {
    public TextView textView;
    public SubtitleViewHolder(View itemView) {
        super(itemView);
    }
}
