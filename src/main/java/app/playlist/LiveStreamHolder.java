/*
 * Holder for a live-stream row with title, subtitle and button-title text views. Clicking the row
 * opens the bound item's url as a chain of intents from the host activity, each carrying the
 * host's module. The item field must be set before a click.
 */
package app.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.LiveStreamViewAllActivity;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import app.feed.StreamItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class LiveStreamHolder extends ViewHolder implements View.OnClickListener {
	public final TextView title;
	public final TextView subTitle;
	public final TextView buttonTitle;
	public StreamItem item;

	public final SectionAdapter adapter;

	public LiveStreamHolder(SectionAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.title = itemView.findViewById(R.id.title);
		CardView cardView = itemView.findViewById(R.id.cardView);
		this.subTitle = itemView.findViewById(R.id.sub_title);
		this.buttonTitle = itemView.findViewById(R.id.button_title);
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The adapter's host must be a LiveStreamViewAllActivity for this cast to succeed.
		LiveStreamViewAllActivity host = (LiveStreamViewAllActivity) this.adapter.host;

		ArrayList<Intent> intents = AppUtils.getIntentsForUrl(host, this.item.url);
		// If the url resolves to no intents, the click does nothing.
		if(intents.size() == 0){
			return;
		}
		Intent[] chain = new Intent[intents.size()];

		int i = 0;
		for (Intent intent : intents) {
			// The host's module is parcel-wrapped into every intent under the same key.
			intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, (BradaLorModule) host.getModule()));
			chain[i++] = intent;
		}

		// startActivities opens the chain in order, leaving the last intent on top.
		host.startActivities(chain);
	}
}
