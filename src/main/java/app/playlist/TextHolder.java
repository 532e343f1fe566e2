package app.playlist;

import android.view.View;
import android.widget.TextView;

import p4.x0_2;

/**
 * Holder for a plain text row; text is assigned by the caller.
 */
public final class TextHolder extends x0_2 {
	public TextView text;
	public TextHolder(View itemView) {
		super(itemView);
	}
}
