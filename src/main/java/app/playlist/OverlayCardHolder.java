/*
 * Lays out and fills one card of a two-column grid. The static bindOverlayLayout sizes the card
 * from the strip's column width, spacing and margins, then shows the title and subtitle either
 * over the image or below it, depending on the strip's caption type. It also shows or hides the
 * duration, loads the image with Glide and attaches a click listener. The holder itself only keeps
 * three block fields, which are not set in its constructor.
 */
package app.playlist;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.albelix.abbeycroftleisure.R;

import app.clubs.ActionClickListener;
import app.feed.PreviewMode;
import app.feed.StreamItem;
import app.feed.VideoStrip;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class OverlayCardHolder extends ViewHolder implements View.OnClickListener {

	public LinearLayout overlayBlock;
	public LinearLayout inlineBlock;
	public LinearLayout gridBlock;

	public OverlayCardHolder(View itemView) {
		super(itemView);
	}

	/**
	 * layout must contain the overlay block, inline and overlay title and subtitle, duration and
	 * image views; index is passed to the strip to get this card's width.
	 */
	public static void bindOverlayLayout(LinearLayout layout, StreamItem item, VideoStrip data, int index) {
		LinearLayout overlayBlock = layout.findViewById(R.id.overlay_block);

		TextView inlineTitle = layout.findViewById(R.id.inline_title);
		TextView overlayTitle = layout.findViewById(R.id.overlay_title);

		TextView inlineSubTitle = layout.findViewById(R.id.inline_subtitle);
		TextView overlaySubTitle = layout.findViewById(R.id.overlay_subtitle);

		TextView duration = layout.findViewById(R.id.overlay_duration);

		ImageView image = layout.findViewById(R.id.image);

		int columnWidth = data.getItemWidth(image.getContext(), index);

		/* set layout width and height */
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		int marginPx = data.getSpacingPx(image.getContext());

		// The grid1 card takes the full outer margin on its left and half the spacing on its
		// right; the other card mirrors this. For example, spacing 16 px and margin 24 px give
		// grid1 margins of 24, 0, 8, 16 and the other card 8, 0, 24, 16, so the gap between the
		// two cards is 16 px.
		if (layout.getId() == R.id.grid1) {
			layoutParams.setMargins(data.getMarginPx(image.getContext()), 0, marginPx / 2, marginPx);
		} else {
			layoutParams.setMargins(marginPx / 2, 0, data.getMarginPx(image.getContext()), marginPx);
		}
		layout.setLayoutParams(layoutParams);

		// The image gets its own cell width and height from the strip, derived from the column
		// width computed above.
		int w = data.getGridCellWidth(image.getContext(), columnWidth);
		int h = data.getItemHeight(image.getContext(), columnWidth);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		image.setLayoutParams(params);

		// Errors while setting captions are only printed, so the duration, image and click
		// listener below are still handled.
		try {
			PreviewMode captionType = data.options.captionType;
			// OVERLAY puts the title over the image and hides both inline text views; the overlay
			// subtitle shows only when it is non-null and non-empty.
			if (captionType == PreviewMode.OVERLAY) {
				overlayTitle.setText(item.title);
				inlineTitle.setVisibility(View.GONE);
				inlineSubTitle.setVisibility(View.GONE);

				if (item.subTitle != null && !item.subTitle.isEmpty()) {
					overlaySubTitle.setText(item.subTitle);
					overlaySubTitle.setVisibility(View.VISIBLE);
				} else {
					overlaySubTitle.setVisibility(View.GONE);
				}

			} else if (captionType == PreviewMode.INLINE) {
				inlineTitle.setText(item.title);
				if (item.title != null && !item.title.isEmpty()) {
					inlineSubTitle.setVisibility(View.VISIBLE);
				} else {
					inlineSubTitle.setVisibility(View.GONE);
				}
				inlineSubTitle.setText(item.subTitle);
				inlineTitle.setVisibility(View.VISIBLE);
				overlayBlock.setVisibility(View.GONE);
			} else {
				inlineSubTitle.setVisibility(View.GONE);
				inlineTitle.setVisibility(View.GONE);
				overlayBlock.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The duration shows only when the item has one and captions are not overlaid.
			if (item.duration != null && data.options.captionType != PreviewMode.OVERLAY) {
				duration.setVisibility(View.VISIBLE);
				duration.setText(item.duration);
			} else {
				duration.setVisibility(View.GONE);
			}

			// Glide loads the parsed image url into the image view using the view's context.
			Uri uri = Uri.parse(item.imageUrl);
			com.bumptech.glide.Glide.with(image.getContext())
					.load(uri)
					.into(image);

		}catch (Exception e){
			e.printStackTrace();
		}

		// The click listener is attached after both try blocks, so it is set even when either of
		// them failed.
		layout.setOnClickListener(new ActionClickListener(item, 4));
	}

	@Override
	public void onClick(View v) {
	}


}
