/*
 * Plain holder whose text field is not set in the constructor and stays null until assigned.
 */
package app.playlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextHolder extends ViewHolder {
	public TextView text;
	public TextHolder(View itemView) {
		super(itemView);
	}
}
