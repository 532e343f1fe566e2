package app.playlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import p4.x0_2;

/**
 * Section header holder; its views are assigned by the caller.
 */
public final class SectionHolder extends x0_2 {
	public LinearLayout container;
	public TextView title;
	public TextView seeAll;

	public SectionHolder(View itemView) {
		super(itemView);
	}
}
