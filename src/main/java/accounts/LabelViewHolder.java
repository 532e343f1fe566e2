package accounts;

import android.view.View;
import android.widget.TextView;

import common.BaseViewHolder;

/**
 * textView is not set here; the creator must assign it.
 */
public final class LabelViewHolder extends BaseViewHolder {
    public TextView textView;
    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}
