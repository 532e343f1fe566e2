package adapters;

import android.view.View;
import android.widget.TextView;

import p4.x0_2;

/**
 * The text fields are left unset and must be assigned before use.
 */
public final class TextViewHolder extends x0_2 {
    public TextView primaryText;
    public TextView secondaryText;

    public TextViewHolder(View view) {
        super(view);
    }
}
