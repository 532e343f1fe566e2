/*
 * Holds one playlist cell in a RecyclerView row and launches the cell's url on tap. The layout has
 * inline and overlay copies of the title and subtitle, plus an overlay block and a duration label,
 * so binding code can fill whichever presentation a row uses. The constructor resolves every view
 * by id and makes the holder its own click listener. item must be set before a tap, since onClick
 * reads item.url directly. Tapping resolves the url into intents through AppUtils, attaches the
 * tab activity's module to each one, and starts them as a single batch.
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

public final class PlaylistCellViewHolder extends ViewHolder implements View.OnClickListener {

    public final VideoStripAdapter adapter;
    public final int widthSpan;
    public final CardView cardView;
    public final TextView inlineTitleView;
    public final TextView overlayTitleView;
    public final TextView inlineSubtitleView;
    public final TextView overlaySubtitleView;
    public final TextView overlayDurationView;
    public final LinearLayout container;
    public final LinearLayout overlayBlock;
    public final ImageView imageView;


    public StreamItem item;

    /**
     * widthSpan is stored as given and kept for the binding code to read; nothing here interprets
     * it.
     */
    public PlaylistCellViewHolder(VideoStripAdapter adapter, View itemView, int widthSpan) {
        super(itemView);
        this.adapter = adapter;
        this.widthSpan = widthSpan;
        this.container = itemView.findViewById(R.id.container);
        this.overlayBlock = itemView.findViewById(R.id.overlay_block);
        this.inlineTitleView = itemView.findViewById(R.id.inline_title);
        this.overlayTitleView = itemView.findViewById(R.id.overlay_title);
        this.inlineSubtitleView = itemView.findViewById(R.id.inline_subtitle);
        this.overlaySubtitleView = itemView.findViewById(R.id.overlay_subtitle);
        this.overlayDurationView = itemView.findViewById(R.id.overlay_duration);
        this.imageView = itemView.findViewById(R.id.image);
        this.cardView = itemView.findViewById(R.id.card_view);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The url is resolved before anything else, so a url with no matching intents returns
        // early and never reaches the cast.
        ArrayList<Intent> intents = AppUtils.intentsForUrl(adapter.context, item.url);
        if(intents.size() == 0)
            return;
        Context context = adapter.context;
        // Only valid when the adapter context is a BradaLorTabActivity; anything else throws.
        BradaLorTabActivity activity = (BradaLorTabActivity) context;
        BradaLorModule module = (BradaLorModule) activity.getModule();
        // The module is parcelled separately into each intent under the same key, so every
        // launched screen receives its own copy of the wrapped value.
        for(Intent intent : intents)
            intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(BradaLorModule.class, module));

        // Starting the array in one call builds a back stack in list order, with the final intent
        // shown.
        context.startActivities(intents.toArray(new Intent[intents.size()]));
    }


}
