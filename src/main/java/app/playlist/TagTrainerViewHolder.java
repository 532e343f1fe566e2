/*
 * Holds a tag-trainer row (title, image and container) and launches the row's url on tap. The
 * constructor stores the adapter and widthSpan, resolves the three views by id, and makes the
 * holder its own click listener. item must be set before a tap, because onClick dereferences it. A
 * tap turns the url into intents through AppUtils, stamps the tab activity's module onto each
 * intent, and starts them together from the adapter's context.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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

public final class TagTrainerViewHolder  extends ViewHolder implements View.OnClickListener {

    public final VideoStripAdapter adapter;
    public final int widthSpan;
    public final TextView titleView;
    public final LinearLayout container;
    public final ImageView imageView;
    public StreamItem item;

    /**
     * widthSpan is only stored here, for binding code to use when sizing the row.
     */
    public TagTrainerViewHolder(VideoStripAdapter videoStripAdapter, View itemView, int widthSpan) {
        super(itemView);
        this.adapter = videoStripAdapter;
        this.widthSpan = widthSpan;
        this.container = itemView.findViewById(R.id.container);
        this.titleView = itemView.findViewById(R.id.title);
        this.imageView = itemView.findViewById(R.id.image);



        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ArrayList<Intent> intents = AppUtils.intentsForUrl(adapter.context, item.url);
        // No intents means the url has no handler, so the click is dropped.
        if(intents.size() == 0)
            return;
        Context context = adapter.context;
        // The cast requires the adapter context to be a BradaLorTabActivity.
        BradaLorTabActivity activity = (BradaLorTabActivity) context;
        BradaLorModule module = (BradaLorModule) activity.getModule();
        // The module is wrapped once per intent under the shared key that the other holders also
        // use.
        for(Intent intent : intents)
            intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, module));

        // The last intent in the list becomes the foreground activity, and the earlier ones form
        // its back stack.
        context.startActivities(intents.toArray(new Intent[intents.size()]));
    }

}
