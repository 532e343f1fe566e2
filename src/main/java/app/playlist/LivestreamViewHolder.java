/*
 * Holds the views of one livestream card in a RecyclerView row and opens the item's url when the
 * row is tapped. The constructor looks up each child view by id once, so binding code can write
 * straight to the public fields, and it registers the holder as its own click listener. Callers
 * must set item before any tap, because onClick reads item.url with no null check. On a tap,
 * AppUtils turns the url into intents, the host activity's module is parcelled into each one under
 * "Module_PARCEL_KEY", and all of them are launched together.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.BradaLorTabActivity;
import com.albelix.utils.AppUtils;

import app.feed.StreamItem;
import org.parceler.Parcels;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public final class LivestreamViewHolder extends ViewHolder implements View.OnClickListener {

    public final VideoStripAdapter adapter;
    public final int widthSpan;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descView;
    public final TextView buttonTitleView;
    public final LinearLayout container;
    public final ImageView imageView;
    public final ImageView backgroundImageView;
    public final CardView cardView;

    public StreamItem item;

    public LivestreamViewHolder(VideoStripAdapter adapter, View itemView, int widthSpan) {
        super(itemView);
        this.adapter = adapter;
        this.widthSpan = widthSpan;
        this.container = itemView.findViewById(R.id.container);
        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.subtitle);
        this.descView = itemView.findViewById(R.id.desc);
        this.buttonTitleView = itemView.findViewById(R.id.button_title);
        this.imageView = itemView.findViewById(R.id.image);
        this.backgroundImageView = itemView.findViewById(R.id.bgImage);
        this.cardView = itemView.findViewById(R.id.card_view);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The adapter's context serves two roles: it resolves the url here, and it is cast to the
        // tab activity below.
        ArrayList<Intent> intents = AppUtils.intentsForUrl(adapter.context, item.url);
        // An empty list means the url resolves to nothing that can be launched, so the tap does
        // nothing and no cast is attempted.
        if(intents.size() == 0)
            return;
        Context context = adapter.context;
        // Unchecked cast: adapter.context must be a BradaLorTabActivity or this throws
        // ClassCastException.
        BradaLorTabActivity activity = (BradaLorTabActivity) context;
        BradaLorModule module = (BradaLorModule) activity.getModule();
        // Every intent gets the same module, so whichever activity ends up visible can read it
        // back under the same key.
        for(Intent intent : intents)
            intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, module));

        // startActivities launches the whole array as one back stack, so the last intent ends up
        // on top.
        context.startActivities(intents.toArray(new Intent[intents.size()]));
    }

    /**
     * Converts dp to pixels using the horizontal density xdpi/160 and rounds to the nearest pixel;
     * for example, xdpi 320 and 16 dp give 2 × 16 = 32 px.
     */
    public int toPixels(int dp) {
        return Math.round(adapter.context.getResources().getDisplayMetrics().xdpi / 160 * ((float) (dp)));
    }
}
