/*
 * Row holder for filter search results, with title, subtitle, image and duration views and no time
 * or divider. A click turns the bound item's url into intents, adds the host's parcel-wrapped
 * module to each, and launches them as one chain. item must be assigned before the row is tapped.
 */
package app.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import app.feed.StreamItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class FilterResultHolder extends ViewHolder implements View.OnClickListener {
	public final TextView title;
	public final TextView subTitle;
	public final ImageView image;
	public final TextView duration;
	public StreamItem item;

	public final SectionAdapter adapter;

	public FilterResultHolder(SectionAdapter adapter, View itemView) {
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
		// The adapter's host is expected to be a FilterSearchResultsActivity; otherwise this cast
		// throws.
		FilterSearchResultsActivity host = (FilterSearchResultsActivity) this.adapter.host;

		ArrayList<Intent> intents = AppUtils.getIntentsForUrl(host, this.item.url);
		// A url that yields no intents leaves the tap with no effect.
		if(intents.size() == 0){
			return;
		}
		Intent[] chain = new Intent[intents.size()];

		int i = 0;
		for (Intent intent : intents) {
			// Each intent gets the same module extra, so the whole chain shares it.
			intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, (BradaLorModule) host.getModule()));
			chain[i++] = intent;
		}

		// Started in array order; the final intent becomes the foreground activity.
		host.startActivities(chain);
	}
}
