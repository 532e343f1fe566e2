/*
 * Holder for a section header with a container, a title and a see-all text. None of them are set
 * here, so all stay null until assigned from outside.
 */
package app.playlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SectionHolder extends ViewHolder {
	public LinearLayout container;
	public TextView title;
	public TextView seeAll;

	public SectionHolder(View itemView) {
		super(itemView);
	}
}
