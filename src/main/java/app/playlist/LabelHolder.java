/*
 * Plain row holder whose label field is not set here and stays null until assigned from outside.
 */
package app.playlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LabelHolder extends ViewHolder {
	public TextView label;

	public LabelHolder(View itemView) {
		super(itemView);
	}
}
