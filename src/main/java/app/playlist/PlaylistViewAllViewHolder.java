/*
 * Holds one entry of the "view all" playlist list and opens the entry's url on tap. Unlike the
 * strip holders, it gets its context from the SectionedListAdapter's extra field instead of a
 * VideoStripAdapter. The constructor resolves the title, subtitle, duration, image and card views
 * and makes the holder its click listener. item must be assigned before a tap.
 */
package app.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.PlayListViewAllActivity;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import app.feed.StreamItem;
import org.parceler.Parcels;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PlaylistViewAllViewHolder extends ViewHolder implements View.OnClickListener {
    public final SectionedListAdapter host;

    public final TextView titleView;
    public final CardView cardView;
    public final TextView subTitleView;
    public final ImageView imageView;
    public final TextView durationView;

    public StreamItem item;



    public PlaylistViewAllViewHolder(SectionedListAdapter host, View itemView) {
        super(itemView);
        this.host = host;
        this.titleView = itemView.findViewById(R.id.title);
        this.cardView = itemView.findViewById(R.id.cardView);
        this.subTitleView = itemView.findViewById(R.id.sub_title);
        this.imageView = itemView.findViewById(R.id.image);
        this.durationView = itemView.findViewById(R.id.duration);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // extra must be a PlayListViewAllActivity, or this cast throws before anything else runs.
        // That activity is used three ways: it resolves the url, it supplies the module, and it
        // starts the intents.
        PlayListViewAllActivity activity = (PlayListViewAllActivity) this.host.extra;
        ArrayList<Intent> intents = AppUtils.intentsForUrl(activity, item.url);
        // If the url yields no intents, the tap is ignored.
        if(intents.size() == 0)
            return;
        BradaLorModule module = (BradaLorModule) activity.getModule();
        for(Intent intent : intents)
            intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, module));
        // All intents start together, and the last one becomes the visible activity.
        activity.startActivities(intents.toArray(new Intent[intents.size()]));
    }
}
