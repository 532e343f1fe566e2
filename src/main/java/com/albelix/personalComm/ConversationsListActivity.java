/*
 * Hosts the conversation list. It sets up the analytics type, layout, title, back navigation and
 * action bar. It then places a ConversationListFragment in the fragment frame with a fade
 * transition.
 */
package com.albelix.personalComm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;

import java.util.ArrayList;

////////////////////////////////////////////////
////////////////////////////////////////////////
//  PersonalComm.
////////////////////////////////////////////////
////////////////////////////////////////////////


/**
 * Layout: mf_conversation_list_activity.xml
 * Overview: use as a container of the conversation list fragment
 */
public class ConversationsListActivity extends BaseActivity {

    public ConversationsListActivity() {
        new ArrayList<>();
    }


    //////////////////////////////////////
    /////////   lifecycle method
    /////////////////////////////////////
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so the value is already in place while the base class
        // creates itself.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_conversation_list_activity);

        setTitle(R.string.conversation_list_title);

        AppUtils.setBackNavigationEnabled(this, true);

        initActionBar();

        //////////////////////////
        ////////  view setup
        //////////////////////////

        Fragment mfListFragment = new ConversationListFragment();
        // With an empty Bundle, getArguments in the fragment returns a non-null bundle that has no
        // keys.
        Bundle b = new Bundle();
        mfListFragment.setArguments(b);

        FragmentManager fragmentHost = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentHost.beginTransaction();
        // The fragment fades in on entry and the old one fades out, and the zeros give no
        // animation when popped from the back stack.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
        // Replace leaves a single list fragment in the frame, even when the activity is recreated.
        transaction.replace(R.id.fragment_frame, mfListFragment, null);
        transaction.commit();

    }


}
