/*
 * Shows the settings of one conversation passed in as a Parceler-wrapped PCConversation. The
 * screen displays its name, description and round picture, and has a switch for its notification
 * status. When the user leaves through the home button, the current status is returned to the
 * caller as the activity result. Missing data is tolerated by catching NullPointerException around
 * each field that is read.
 */
package com.albelix.personalComm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.albelix.abbeycroftleisure.R;
import com.albelix.extend.MFRobotoTextView;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;

import org.parceler.Parcels;

////////////////////////////////////////////////
////////////////////////////////////////////////
//  PersonalComm.
////////////////////////////////////////////////
////////////////////////////////////////////////

/**
 * Layout: mf_conversation_info_activity.xml
 * Overview: Use to view conversation information
 */
public class ConversationInfoActivity extends BaseActivity {

    //////////////////////////////////////
    /////////   component
    /////////////////////////////////////

    public MFRobotoTextView titleView;
    public MFRobotoTextView descriptionView;
    public ImageView pictureView;
    public Switch notificationSwitch;
    public PCConversation conversation;



    //////////////////////////////////////
    /////////   lifecycle method
    /////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so the value is already in place while the base class
        // creates itself.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_conversation_info_activity);

        setTitle(R.string.conversations_settings_title);

        AppUtils.setBackNavigationEnabled(this, true);

        initActionBar();

        //////////////////////////
        ////////  view setup
        //////////////////////////

        PCConversation arg = (PCConversation) Parcels.unwrap(getIntent().getParcelableExtra("PCConversation_PARCEL_KEY"));
        // This is null if the extra is absent, and each read below catches the resulting
        // NullPointerException.
        conversation = arg ;

        titleView = findViewById(R.id.mf_conversation_settings_item_title);
        descriptionView = findViewById(R.id.mf_conversation_settings_item_desc);
        pictureView  = findViewById(R.id.mf_conversation_settings_item_image);
        notificationSwitch = (Switch) findViewById(R.id.notificationSwitch);
        try{
            // When conversation is null, the switch keeps its default from the layout.
            notificationSwitch.setChecked(conversation.notificationStatus);
        }catch (NullPointerException e){}
        // The listener is attached after setChecked so that setting the first state does not
        // trigger it.
        notificationSwitch.setOnCheckedChangeListener(new ConversationNotificationListener(this));
        try{
            // Uri.parse throws NullPointerException for a null URL, which skips the image load.
            Uri ppUri = Uri.parse(conversation.displayPictureUrl);
            // Glide refuses to start a load for a destroyed activity, so the load runs only while
            // this one is live.
            if (!this.isFinishing() && !this.isDestroyed()) {
                ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(ppUri)
                        .centerCrop())
                        .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                        .into(pictureView);
            }
        }catch (NullPointerException ignored){}

        try{
            // arg is the same object as conversation, and a null name or conversation leaves an
            // empty title.
            titleView.setText(arg.name);
        }catch (NullPointerException e){
            titleView.setText("");
        }

        try{
            descriptionView.setText(arg.description);
        }catch (NullPointerException e){
            descriptionView.setText("");
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The result intent always goes back on home, and it carries the status only when a
        // conversation was loaded.
        Intent intent = new Intent();
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            if (conversation != null) {
                intent.putExtra("PCUserConversation_PARCEL_RESULT_KEY",conversation.notificationStatus);
            }
            setResult(RESULT_OK, intent);
            finish();
        }

        // Returns true for every item, so no menu item is passed on to other handlers.
        return true;
    }

    @Override
    public final AnalyticsEventRecorder createEvent() {
        AnalyticsEventRecorder analyticsEventRecorder = super.createAnalyticsEvent();
        // The conversation id is added to the event only when it is present.
        if (conversation.conversationId != null) {
            analyticsEventRecorder.putDetailParam("conversationId", conversation.conversationId);
        }
        return analyticsEventRecorder;
    }
}
