/*
 * Holds the views of one recently viewed row. They are looked up once when the holder is built, so
 * binding only has to set their contents.
 */
package app.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelix.abbeycroftleisure.R;

import app.feed.StreamItem;

/**
 * Row of the recently viewed list (mf_playlist_viewall_collection_cell): title, subtitle, info
 * line and image of one StreamItem.
 */
public final class DateFormatter extends RecyclerView.ViewHolder {
    public final SectionAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView infoView;
    public final ImageView imageView;
    /**
     * Starts null and nothing here assigns it, so whatever binds the row must set it to the
     * StreamItem shown.
     */
    public StreamItem item;

    public DateFormatter(SectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.sub_title);
        this.infoView = itemView.findViewById(R.id.duration);
        this.imageView = itemView.findViewById(R.id.image);
    }
}
