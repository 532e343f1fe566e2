/*
 * Holder that looks up a nested RecyclerView and a bottom border layout once. It also keeps the
 * PlaylistAdapter it belongs to and a strip field that is null until assigned.
 */
package app.playlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.albelix.abbeycroftleisure.R;

import app.feed.VideoStrip;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RecyclerHolder extends ViewHolder {
	public final RecyclerView recyclerView;
	public final LinearLayout bottomBorder;
	public VideoStrip data;

	public final PlaylistAdapter parent;

	public RecyclerHolder(final PlaylistAdapter parent, View itemView) {
		super(itemView);
		this.parent = parent;
		recyclerView = itemView.findViewById(R.id.recycle_view);
		bottomBorder = itemView.findViewById(R.id.bottom_border);
	}
}
