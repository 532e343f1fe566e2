/*
 * Row holder for the completed-workouts list. It looks up its title, subtitle, image, duration,
 * time and divider views once and registers itself as the row's click listener. On a tap it turns
 * the bound StreamItem's url into a chain of intents and starts them from the host activity. The
 * item field must be set before any click, because onClick reads item.url.
 */
package app.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import app.feed.StreamItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class CompletedWorkoutHolder extends ViewHolder implements View.OnClickListener {
	public final TextView title;
	public final TextView subTitle;
	public final ImageView image;
	public final TextView duration;

	public final TextView time;
	public final View divider;

	public StreamItem item;

	public final SectionAdapter adapter;

	public CompletedWorkoutHolder(SectionAdapter adapter, View itemView) {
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
		// The adapter's host must be a CompletedWorkoutsActivity; any other host throws
		// ClassCastException here.
		CompletedWorkoutsActivity host = (CompletedWorkoutsActivity) this.adapter.host;

		ArrayList<Intent> intents = AppUtils.getIntentsForUrl(host, this.item.url);
		// No intents for the url means there is nothing to open, so the click is dropped.
		if(intents.size() == 0){
			return;
		}
		Intent[] chain = new Intent[intents.size()];

		int i = 0;
		for (Intent intent : intents) {
			// Every intent in the chain gets the host's module, parcel-wrapped under the same key,
			// so each launched activity can read it.
			intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, (BradaLorModule) host.getModule()));
			chain[i++] = intent;
		}

		// startActivities launches the array in order, so the last intent ends up on top of the
		// back stack.
		host.startActivities(chain);
	}
}
