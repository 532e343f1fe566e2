/*
 * Holds the views of one conversation row and wires the row's clickable item to the list fragment.
 * The fragment comes from the adapter's extra field, which ConversationListFragment sets to
 * itself. Each row tap therefore lands in that fragment's onClick, which finds the row's position
 * from the tapped view.
 */
package com.albelix.personalComm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import app.playlist.SectionedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class ConversationViewHolder extends RecyclerView.ViewHolder {

	public final TextView countText;
	public final TextView descriptionText;
	public final ImageView imageView;
	public final ImageView muteImageView;
	public final LinearLayout outerView;
	public final SectionedListAdapter adapter;
	public final TextView timeText;
	public final TextView titleText;

	public ConversationViewHolder(SectionedListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		View v = view.findViewById(R.id.mf_conversation_list_item);
		this.titleText = (TextView) view.findViewById(R.id.mf_conversation_list_item_title);
		this.descriptionText = (TextView) view.findViewById(R.id.mf_conversation_list_item_Desc);
		this.timeText = (TextView) view.findViewById(R.id.mf_conversation_list_item_time);
		this.outerView = (LinearLayout) view.findViewById(R.id.mf_conversation_list_item_outer_view);
		this.countText = (TextView) view.findViewById(R.id.mf_conversation_list_item_count);
		this.imageView = (ImageView) view.findViewById(R.id.mf_conversation_list_item_image);
		this.muteImageView = (ImageView) view.findViewById(R.id.mf_conversation_list_item_mute_image);
		// Throws ClassCastException if extra holds another type. Throws NullPointerException if
		// the layout lacks the clickable item view.
		v.setOnClickListener((ConversationListFragment) adapter.extra);
	}
}
