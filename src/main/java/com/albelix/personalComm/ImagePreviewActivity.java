/*
 * Shows one message image full screen, with close and share buttons. The launching intent supplies
 * the image URL and the conversation and message ids. The URL is loaded with Glide and also given
 * to the share listener, and the ids are added to the analytics event.
 */
package com.albelix.personalComm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import app.clubs.ActionClickListener;

import com.bumptech.glide.Glide;
import com.albelix.abbeycroftleisure.R;
import com.albelix.achievements.presentation.adaptor.BadgeClickListener;
import com.albelix.utils.AnalyticsEventRecorder;
import app.map.binder.BaseActivity;
import com.albelix.utils.PreviewImageView;

////////////////////////////////////////////////
////////////////////////////////////////////////
//  PersonalComm.
////////////////////////////////////////////////
////////////////////////////////////////////////

/**
 * Layout: mf_image_preview_activity.xml
 * Overview: use to view a message image
 */
public class ImagePreviewActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    //////////////////////////////////////
    /////////   component
    /////////////////////////////////////
    public PreviewImageView imageView;
    public ImageButton closeButton;
    public ImageButton shareButton;
    public String conversationId;
    public String messageId;


    //////////////////////////////////////
    /////////   lifecycle method
    ////////////////////////////////////
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_image_preview_activity);

        //////////////////////////
        ////////  view setup
        //////////////////////////

        imageView = findViewById(R.id.msg_img_view);
        closeButton = findViewById(R.id.msg_img_view_close_button);
        shareButton = findViewById(R.id.msg_img_view_share_button);

        Intent intent = getIntent();
        // All three values come from the intent extras, and a missing key yields null.
        String imageUrlString = intent.getExtras().getString("mf_message_IMAGE_URL");
        conversationId = intent.getExtras().getString("mf_message_IMAGE_CONVERSATION_ID");
        messageId = intent.getExtras().getString("mf_message_IMAGE_MESSAGE_ID");

        // Close and share both get this activity, and share also gets the image URL so it can act
        // on the same image that is shown.
        closeButton.setOnClickListener(new ActionClickListener(this, 16));
        shareButton.setOnClickListener(new BadgeClickListener(1, this, imageUrlString));


        // Uri.parse throws NullPointerException if the URL extra was missing.
        Uri imageUrl = Uri.parse(imageUrlString);
        // Glide refuses to start a load for a destroyed activity, so the load runs only while this
        // one is live.
        if (!this.isFinishing() && !this.isDestroyed()) {
            com.bumptech.glide.Glide.with(this)
                .load(imageUrl)
                .into(imageView);
        }



    }

    @Override
    public final AnalyticsEventRecorder createEvent() {
        // Each id is added to the event only when the launching intent supplied it.
        AnalyticsEventRecorder analyticsEventRecorder = super.createAnalyticsEvent();
        if (conversationId != null) {
            analyticsEventRecorder.putDetailParam("conversationId", conversationId);
        }
        if (messageId != null) {
            analyticsEventRecorder.putDetailParam("messageId", messageId);
        }
        return analyticsEventRecorder;
    }
}
