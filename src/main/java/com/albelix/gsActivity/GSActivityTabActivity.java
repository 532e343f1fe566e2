/*
 * Activity shell that adds one ActivityTabFragment carrying the module and source info, and sets
 * the toolbar title from the module. On results from the login or detail screens, it asks its
 * DetailScreen fragments to reload bookings.
 */
package com.albelix.gsActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.GSActivityModule;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.SourceInfo;

import app.activities.ActivityTabFragment;
import app.activities.DetailScreen;
import app.map.binder.BaseActivity;

import org.parceler.Parcels;

/**
 * Hosts the GS activity module's tabs (ActivityTabFragment: discover, favourites, my bookings)
 * under the toolbar, as the module's tile opens it.
 */
public class GSActivityTabActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees it during its own onCreate.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it under the same tag.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ActivityTabFragment f = new ActivityTabFragment();
            Bundle bu = new Bundle();
            // Parcels.wrap picks the parcelable by the class passed, GSActivityModule, rather than
            // by the object's own class.
            bu.putParcelable("Module_PARCEL_KEY", Parcels.wrap(GSActivityModule.class, getModule()));
            // With no source info, the key is left out of the bundle.
            if (getSourceInfo() != null) {
                bu.putParcelable("SourceInfo_PARCEL_KEY", Parcels.wrap(SourceInfo.class, getSourceInfo()));
            }
            f.setArguments(bu);
            ft.replace(R.id.default_content_fragment, f, "ActivityTabFragment");
            ft.commit();
        }
        AppUtils.configure(this, true);
        setupToolbar();
        // A missing module leaves the default title.
        if (getModule() != null) {
            setTitle(getModule().name);
        }
    }

    /**
     * The tabs' login (request code 111, result 4 when signed in) and the detail screen (23) come
     * back here, as the tabs start them from this activity: my bookings loads again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login results count only when a user is now signed in. Detail results always reload,
        // whatever their result code.
        if ((requestCode == 111 && hasUser()) || requestCode == 23) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Fragments without a view are skipped, so a tab not yet laid out does not reload.
                if (fragment instanceof DetailScreen && fragment.getView() != null) {
                    ((DetailScreen) fragment).loadBookings();
                }
            }
        }
    }
}
