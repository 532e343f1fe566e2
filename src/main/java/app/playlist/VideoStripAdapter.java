/*
 * Feeds one horizontal strip of StreamItems into a RecyclerView. getItemViewType turns the
 * section's style, or for plain cells its size, into a number from 0 to 5. onCreateViewHolder
 * inflates a layout and holder for that number, and onBindViewHolder picks its branch again from
 * the section style and casts the holder to match. Every branch sizes the cell from the section,
 * gives the first and last cells the strip margin and the others the spacing, then sets the text
 * and loads images with Glide. section and context must be set before rows are requested; items
 * may stay null.
 */
package app.playlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.DateHelper;

import java.util.ArrayList;
import java.util.Date;

import app.feed.CellStyle;
import app.feed.ItemSize;
import app.feed.PreviewMode;
import app.feed.StreamItem;
import app.feed.VideoStrip;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Horizontal strip adapter; the view type comes from the section style, or from the item size for
 * plain cells.
 */
public final class VideoStripAdapter extends Adapter {
    /**
     * Used to load images and read display metrics; holders read it back through their adapter
     * field.
     */
    public Context context;
    /**
     * A raw list whose elements are cast to StreamItem at bind time; null is treated as an empty
     * strip.
     */
    public ArrayList items;
    /**
     * Supplies the style, size, caption mode and corner option that decide each cell's type and
     * look, and the pixel sizes for margin, spacing, width and height.
     */
    public VideoStrip section;
    /**
     * When true, inline-caption cells hide their subtitle; overlay cells ignore it.
     */
    public boolean hideInlineSubtitle = false;
    /**
     * Passed unchanged to every holder except the tag category one, which takes no width.
     */
    public int itemWidth;


    /**
     * Every position in a strip gets the same type, because the choice reads only the section and
     * never the position.
     */
    @Override
    public int getItemViewType(int position) {

        // Style checks come before the size, so a strip with one of these three styles ignores its
        // size setting.
        if(section.options.type == CellStyle.livestream_strip_blur)
            return 5;

        if(section.options.type == CellStyle.tag_strip_list_round) {
            return 4;
        }

        if(section.options.type == CellStyle.tag_strip_list_text) {
            return 3;
        }

        // What is this row?
        // 0 for large
        // 1 for medium
        // 2 for small
        if(section.options.size == ItemSize.LARGE)
            return 0;
        else if(section.options.size == ItemSize.MEDIUM)
            return 1;
        else
            return 2;
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows.
        try {
            return items.size();
        } catch(NullPointerException ex){
            return 0;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Large and medium both inflate the medium layout; only the small type uses the small one.
        if (i == 0) {
            // This is the large one
            view = v6_2.e(viewGroup, R.layout.mf_playlist_widget_medium_cell, viewGroup, false);
            return new PlaylistCellViewHolder(this, view, itemWidth);
        }
        else if(i == 1){
            // This is a medium one
            view = v6_2.e(viewGroup, R.layout.mf_playlist_widget_medium_cell, viewGroup, false);
            return new PlaylistCellViewHolder(this, view, itemWidth);
        }
        else if(i == 3){
            // This is a tag category one
            view = v6_2.e(viewGroup, R.layout.mf_playlist_widget_tag_catgory_cell, viewGroup, false);
            return new TagCategoryViewHolder(this, view);
        }
        else if(i == 4){
            // This is a tag trainer one
            view = v6_2.e(viewGroup, R.layout.mf_playlist_widget_tag_trainer_cell, viewGroup, false);
            return new TagTrainerViewHolder(this, view, itemWidth);
        }
        else if(i == 5){
            // This is a livestream one
            view = v6_2.e(viewGroup, R.layout.mf_playlist_widget_livestream_cell, viewGroup, false);
            return new LivestreamViewHolder(this, view, itemWidth);
        }
        else {
            // Type 2, and any type not listed above, uses the small layout.
            view = v6_2.e(viewGroup, R.layout.mf_playlist_widget_small_cell, viewGroup, false);
            return new PlaylistCellViewHolder(this, view, itemWidth);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        StreamItem item = null;

        try {
            // An out-of-range index or a non-StreamItem leaves item null; the try blocks below
            // then skip the text and images.
            item = (StreamItem) items.get(i);
        }catch(Exception ignored){}

        // The holder casts below rely on f() and onCreateViewHolder mapping the same style to the
        // same holder class.
        if(section.options.type == CellStyle.tag_strip_list_text){
            TagCategoryViewHolder holder = (TagCategoryViewHolder)viewHolder;
            LinearLayout layout = holder.container;
            int marginTop;

            // Wrap-content in both directions, so a tag category cell sizes to its title rather
            // than to a section width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginRight = 0;
            // Only the last item gets a right margin; the first uses the strip margin on the left,
            // and every other item uses the spacing.
            if (getItemCount() == i + 1)
                marginRight = section.getMarginPx(layout.getContext());
            // For a strip of three cells: position 0 gets the strip margin on the left and 0 on
            // the right, position 1 gets the spacing and 0, and position 2 gets the spacing and
            // the strip margin.
            int marginLeft = section.getSpacingPx(layout.getContext());
            if (i == 0)
                marginLeft = section.getMarginPx(layout.getContext());

            // A 16 dp top margin by xdpi; e.g. at xdpi 480, 3 * 16 = 48 px.
            marginTop = Math.round(context.getResources().getDisplayMetrics().xdpi / 160 * 16);

            // The bottom margin is always 0.
            params.setMargins(marginLeft, marginTop, marginRight, 0);
            layout.setLayoutParams(params);

            // A new drawable is made on each bind, so recycled cells never share a border object.
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE); //white background
            // The corner radius is 8 scaled the same way as the top margin; at xdpi 480 it is 3 *
            // 8 = 24 px.
            border.setCornerRadius(Math.round(context.getResources().getDisplayMetrics().xdpi / 160 * 8));
            // The stroke is 3 raw pixels and does not scale with density.
            border.setStroke(3, 0xFF007AFF); //blue border with full opacity
            layout.setBackground(border);

            // Set before the title so the holder still records the item, even null, when setting
            // the title fails.
            holder.item = item;
            try {
                holder.titleView.setText(item.title);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if(section.options.type == CellStyle.tag_strip_list_round){
            TagTrainerViewHolder holder = (TagTrainerViewHolder)viewHolder;
            ImageView imageView = holder.imageView;
            LinearLayout layout = holder.container;
            // The width comes from the section and the holder's span, not from itemWidth directly.
            int width = section.getItemWidth(layout.getContext(), holder.widthSpan);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginRight = 0;
            if(getItemCount() == i + 1)
                marginRight = section.getMarginPx(layout.getContext());
            // Trainer cells use the same first, middle and last margin rule as tag cells, but with
            // no top margin.
            int marginLeft = section.getSpacingPx(layout.getContext());
            if(i == 0)
                marginLeft = section.getMarginPx(layout.getContext());
            layoutParams.setMargins(marginLeft, 0, marginRight, 0);
            layout.setLayoutParams(layoutParams);
            // Width and height both come from getItemHeight, giving a square image.
            int imageWidth = section.getItemHeight(layout.getContext(), width);
            int imageHeight = section.getItemHeight(layout.getContext(), width);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);

            // Without an image view the sizing is skipped, but the title and the image load below
            // still run.
            if (imageView != null)
                imageView.setLayoutParams(params);

            holder.item = item;
            try {
                holder.titleView.setText(item.title);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // A null item or imageUrl throws here and is caught below, so no image load is
                // started.
                Uri myUri = Uri.parse(item.imageUrl);
                com.bumptech.glide.RequestBuilder imageRequest =
                        (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                .load(myUri)
                                .centerCrop();
                // imageView can be null here; the failure is caught below.
                imageRequest.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                        .into(imageView);

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
        else if(section.options.type == CellStyle.livestream_strip_blur) {

            LivestreamViewHolder holder = (LivestreamViewHolder) viewHolder;
            ImageView backgroundImageView = holder.backgroundImageView;
            TextView buttonTitleView = holder.buttonTitleView;
            TextView descView = holder.descView;
            TextView subtitleView = holder.subtitleView;
            TextView titleView = holder.titleView;
            CardView cardView = holder.cardView;
            LinearLayout container = holder.container;

            // The same margin rule as the other branches applies; the holder's span sets the
            // width.
            int width = this.section.getItemWidth(container.getContext(), holder.widthSpan);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The item count is read through holder.adapter; it gives the same value as a().
            int itemCount = holder.adapter.getItemCount();
            // Glide below uses this context, read through the holder's adapter.
            Context context = holder.adapter.context;
            int marginRight = 0;
            if(itemCount == i + 1)
                marginRight = this.section.getMarginPx(container.getContext());
            int marginLeft = this.section.getSpacingPx(container.getContext());
            if(i == 0)
                marginLeft = this.section.getMarginPx(container.getContext());
            params.setMargins(marginLeft, 0, marginRight, 0);
            container.setLayoutParams(params);
            int cardHeight = this.section.getItemHeight(container.getContext(), width);
            // The card gets 150 dp of extra height below the section item height to fit the text
            // block.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight + holder.toPixels(150));
            // Example: an item height of 300 px, with toPixels(150) giving 450 px, makes a card
            // 750 px tall.
            if (cardView != null)
                cardView.setLayoutParams(params2);

            // Rounded cards get 16 dp converted by the holder and others get 0, so a recycled card
            // never keeps an earlier radius.
            if (section.options.roundedCorners)
                cardView.setRadius(holder.toPixels(16));

            else
                cardView.setRadius(holder.toPixels(0));

            holder.item = item;
            // One try covers all the text, so a failure part way, such as a null item, leaves the
            // later views as they were.
            try {
                titleView.setText(item.title);
                titleView.setVisibility(View.VISIBLE);

                subtitleView.setText(item.subTitle);
                subtitleView.setVisibility(View.VISIBLE);

                // With no planned start, the description is neither set nor shown here.
                if (item.plannedStart != null) {

                    // Both strings are built before the choice. A planned start already in the
                    // past shows the started text, otherwise relative time until start.
                    String format1 = String.format(App.instance.getString(R.string.stream_started_title), DateUtils.formatDateTime(App.instance, item.plannedStart.getTime(), 1));
                    String format2 = String.format(App.instance.getString(R.string.stream_not_started_title), DateHelper.relativeTimeLong(item.plannedStart));

                    // Example: with a planned start at 10:00 and the time now 10:05, after() is
                    // true and the started text is shown.
                    String stream_desc_message = new Date().after(item.plannedStart) ? format1 : format2;

                    descView.setText(stream_desc_message);
                    descView.setVisibility(View.VISIBLE);
                }

                // The button shows clientActionText and is made visible only if every step above
                // succeeded.
                buttonTitleView.setText(item.clientActionText);
                buttonTitleView.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                Uri myUri = Uri.parse(item.imageUrl);
                // The same image is loaded twice: sharp into the holder's image view and blurred
                // into the background.
                com.bumptech.glide.Glide.with(context).load(myUri).into(holder.imageView);
                com.bumptech.glide.Glide.with(context).load(myUri).apply(new com.bumptech.glide.request.RequestOptions().transform(new jp.wasabeef.glide.transformations.BlurTransformation(150))).into(backgroundImageView);
                // The blurred background is rotated 180 degrees after the load request is issued.
                backgroundImageView.setRotation(180);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else{
            PlaylistCellViewHolder holder = (PlaylistCellViewHolder) viewHolder;
            VideoStripAdapter adapter = holder.adapter;
            TextView durationView = holder.overlayDurationView;
            View overlayBlock = holder.overlayBlock;
            TextView overlaySubtitleView = holder.overlaySubtitleView;
            CardView cardView = holder.cardView;
            TextView inlineTitleView = holder.inlineTitleView;
            TextView inlineSubtitleView = holder.inlineSubtitleView;
            LinearLayout container = holder.container;
            int width = this.section.getItemWidth(container.getContext(), holder.widthSpan);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginRight = 0;
            // holder.adapter is the adapter that created the holder, so this count is this
            // adapter's own count.
            if(adapter.getItemCount() == i + 1)
                marginRight = this.section.getMarginPx(container.getContext());
            int marginLeft = this.section.getSpacingPx(container.getContext());
            if(i == 0)
                marginLeft = this.section.getMarginPx(container.getContext());
            params.setMargins(marginLeft, 0, marginRight, 0);
            container.setLayoutParams(params);
            // Unlike the livestream card, a plain card is exactly the section item height, with no
            // extra room for text.
            int cardHeight = this.section.getItemHeight(container.getContext(), width);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight);

            if (cardView != null)
                cardView.setLayoutParams(params2);

            // 8 dp by xdpi when rounded, else 0; at xdpi 320 that is 2 * 8 = 16 px.
            if (section.options.roundedCorners)
                cardView.setRadius(Math.round(adapter.context.getResources().getDisplayMetrics().xdpi / 160 * 8));
            else
                cardView.setRadius(Math.round(adapter.context.getResources().getDisplayMetrics().xdpi / 160 * 0));

            holder.item = item;
            try {
                // Overlay mode shows the title block on the image and hides the inline text;
                // inline mode does the reverse; any other caption type hides both.
                if (section.options.captionType == PreviewMode.OVERLAY) {
                    holder.overlayTitleView.setText(item.title);

                    // An empty subtitle is treated like null and hidden, so no blank line is kept
                    // in the overlay.
                    if (item.subTitle != null && item.subTitle.length() > 0) {

                        overlaySubtitleView.setText(item.subTitle);
                        overlaySubtitleView.setVisibility(View.VISIBLE);
                    } else {
                        overlaySubtitleView.setVisibility(View.GONE);
                    }
                    inlineTitleView.setVisibility(View.GONE);
                    inlineSubtitleView.setVisibility(View.GONE);
                    overlayBlock.setVisibility(View.VISIBLE);
                } else if (section.options.captionType == PreviewMode.INLINE) {
                    inlineTitleView.setText(item.title);

                    // Visibility follows the adapter flag, but the subtitle text is set even when
                    // it is hidden.
                    if (adapter.hideInlineSubtitle)
                        inlineSubtitleView.setVisibility(View.GONE);
                    else
                        inlineSubtitleView.setVisibility(View.VISIBLE);

                    inlineSubtitleView.setText(item.subTitle);
                    inlineTitleView.setVisibility(View.VISIBLE);
                    overlayBlock.setVisibility(View.GONE);
                } else {
                    inlineSubtitleView.setVisibility(View.GONE);
                    inlineTitleView.setVisibility(View.GONE);
                    overlayBlock.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Duration is hidden in overlay mode even when the item has one.
                if (item.duration != null && section.options.captionType != PreviewMode.OVERLAY) {
                    durationView.setVisibility(View.VISIBLE);
                    durationView.setText(item.duration);
                } else {
                    durationView.setVisibility(View.GONE);
                }
                // The image loads only if the duration step did not throw; a null item skips both.
                Uri myUri = Uri.parse(item.imageUrl);
                com.bumptech.glide.Glide.with(adapter.context).load(myUri).into(holder.imageView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}
