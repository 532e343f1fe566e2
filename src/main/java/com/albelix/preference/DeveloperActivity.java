/*
 * Shows the developer settings. onCreate applies the current theme, inflates the layout, runs the
 * base layout and toolbar setup, wires the back button, and replaces the fragment container's
 * content with a new DeveloperSettingsFragment.
 */
package com.albelix.preference;

import app.clubs.ActivityClickListener;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.albelix.abbeycroftleisure.R;
import app.map.binder.BaseActivity;

import app.theme.ThemeManager;

import app.settings2.DeveloperSettingsFragment;

public final class DeveloperActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied before setContentView so that the inflated views use it.
        setTheme(ThemeManager.getThemeResId());
        setContentView(R.layout.activity_developer);
        prepareLayout();
        prepareToolbar();
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new ActivityClickListener(this, 13));
        DeveloperSettingsFragment developerSettingsFragment = new DeveloperSettingsFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment that is already in the container.
        transaction.replace(R.id.fragment_container, developerSettingsFragment, null);
        transaction.commit();
    }
}
