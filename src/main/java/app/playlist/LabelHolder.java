package app.playlist;

import android.view.View;
import android.widget.TextView;

import p4.x0_2;

/**
 * Holder for a label row; label is assigned by the caller, not looked up here.
 */
public final class LabelHolder extends x0_2 {
	public TextView label;

	public LabelHolder(View itemView) {
		super(itemView);
	}
}
