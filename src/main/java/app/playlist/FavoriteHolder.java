/*
 * Row holder for the favourites list. It caches its title, subtitle, image, duration, time and
 * divider views and handles its own clicks. A tap resolves the bound StreamItem's url into
 * intents, attaches the host's module to each, and starts them together. The item must be bound
 * before the row can be clicked.
 */
package app.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import app.feed.StreamItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class FavoriteHolder extends ViewHolder implements View.OnClickListener {
	public final TextView title;
	public final TextView subTitle;
	public final ImageView image;
	public final TextView duration;

	public final TextView time;
	public final View divider;

	public StreamItem item;

	public final SectionAdapter adapter;

	public FavoriteHolder(SectionAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.title = itemView.findViewById(R.id.title);
		this.subTitle = itemView.findViewById(R.id.sub_title);
		this.image = itemView.findViewById(R.id.image);
		this.duration = itemView.findViewById(R.id.duration);
		this.time = itemView.findViewById(R.id.time);
		this.divider = itemView.findViewById(R.id.divider);
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This cast only succeeds when the adapter's host is a FavListActivity.
		FavListActivity host = (FavListActivity) this.adapter.host;

		ArrayList<Intent> intents = AppUtils.getIntentsForUrl(host, this.item.url);
		// An empty intent list ends the click without launching anything.
		if(intents.size() == 0){
			return;
		}
		Intent[] chain = new Intent[intents.size()];

		int i = 0;
		for (Intent intent : intents) {
			// The module is wrapped with Parcels under the same key in every intent of the chain.
			intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, (BradaLorModule) host.getModule()));
			chain[i++] = intent;
		}

		// The intents start as one stack, in array order, with the last one visible.
		host.startActivities(chain);
	}
}
