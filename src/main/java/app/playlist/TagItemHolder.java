/*
 * Row holder for tag lists, caching title, subtitle, image and duration views and handling its own
 * click. A tap resolves the bound item's url into intents, attaches the host's module to each, and
 * launches them as one chain. item must be bound before the first click.
 */
package app.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.TagListActivity;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import app.feed.StreamItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class TagItemHolder extends ViewHolder implements View.OnClickListener {
	public final TextView title;
	public final TextView subTitle;
	public final ImageView image;
	public final TextView duration;
	public StreamItem item;

	public final SectionAdapter adapter;

	public TagItemHolder(SectionAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.title = itemView.findViewById(R.id.title);
		this.subTitle = itemView.findViewById(R.id.sub_title);
		this.image = itemView.findViewById(R.id.image);
		this.duration = itemView.findViewById(R.id.duration);
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This cast requires the adapter's host to be a TagListActivity.
		TagListActivity host = (TagListActivity) this.adapter.host;

		ArrayList<Intent> intents = AppUtils.getIntentsForUrl(host, this.item.url);
		// No intents for the url means the tap is ignored.
		if(intents.size() == 0){
			return;
		}
		Intent[] chain = new Intent[intents.size()];

		int i = 0;
		for (Intent intent : intents) {
			// Every intent carries the same parcel-wrapped module under one key.
			intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, (BradaLorModule) host.getModule()));
			chain[i++] = intent;
		}

		// The chain starts in array order, with the last intent shown on top.
		host.startActivities(chain);
	}
}
