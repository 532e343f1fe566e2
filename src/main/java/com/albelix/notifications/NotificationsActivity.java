/*
 * Shows the push-notification settings screen. It runs the base setup, applies the theme chosen by
 * ThemeManager, inflates the layout, prepares the status and title bars, wires the back button,
 * and places a PushSettingsFragment in the fragment container.
 */
package com.albelix.notifications;

import app.clubs.ActivityClickListener;

import android.os.Bundle;
import android.widget.ImageView;

import com.albelix.abbeycroftleisure.R;
import app.map.binder.BaseActivity;

import pushsettings.PushSettingsFragment;

import app.theme.ThemeManager;

/**
 * Notifications management activity.
 */
public final class NotificationsActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    @Override
    public void onCreate ( Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);

        //   Set layout.
        setTheme(ThemeManager.getThemeResId());
        // The theme is set before this call so that the inflated views are styled with it.
        setContentView(R.layout.activity_notifications);
        initStatusBar();
        initTitleBar();

        //  Add listener to the navigation button.
        final ImageView navigationButton = findViewById(R.id.backButton);
        navigationButton.setOnClickListener(new ActivityClickListener(NotificationsActivity.this, 9));

        //  Add the notifications fragment.
        PushSettingsFragment pushSettingsFragment = new PushSettingsFragment();
        androidx.fragment.app.FragmentTransaction addNotificationsFragment = getSupportFragmentManager().beginTransaction();
        // Replace swaps out any fragment already in the container, so a fragment restored on
        // recreation is not stacked under the new one.
        addNotificationsFragment.replace(R.id.fragment_container, pushSettingsFragment, null);
        addNotificationsFragment.commit();
    }
}
