/*
 * Holds a tag-category row, which is just a title inside a container, and opens the row's url when
 * tapped. The constructor finds both views and registers the holder as the click listener. item
 * must be set by binding code before a click. The click path matches the other strip holders:
 * resolve the url to intents, parcel the tab activity's module into each intent, then launch them
 * all at once.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.BradaLorTabActivity;
import com.albelix.utils.AppUtils;

import app.feed.StreamItem;
import org.parceler.Parcels;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public final class TagCategoryViewHolder extends ViewHolder implements View.OnClickListener {

    public final VideoStripAdapter adapter;
    public final TextView titleView;
    public final LinearLayout container;

    public StreamItem item;

    public TagCategoryViewHolder(VideoStripAdapter videoStripAdapter, View itemView) {
        super(itemView);
        this.adapter = videoStripAdapter;
        this.container = itemView.findViewById(R.id.container);
        this.titleView = itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Resolving first means an unlaunchable url exits before the context is cast.
        ArrayList<Intent> intents = AppUtils.intentsForUrl(adapter.context, item.url);
        if(intents.size() == 0)
            return;
        Context context = adapter.context;
        // Assumes the adapter context is a BradaLorTabActivity; any other context throws on the
        // cast.
        BradaLorTabActivity activity = (BradaLorTabActivity) context;
        BradaLorModule module = (BradaLorModule) activity.getModule();
        // Each intent carries the module under "Module_PARCEL_KEY", the same key the other holders
        // use, so receiving screens read it the same way.
        for(Intent intent : intents){
            intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, module));

        }

        // One startActivities call launches the list as a stack, so the last intent is shown and
        // the earlier ones sit behind it.
        context.startActivities(intents.toArray(new Intent[intents.size()]));

    }
}
