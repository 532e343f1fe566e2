/*
 * Hosts the location-finder tab screen. On first creation it places a LocationTabsFragment in the
 * content container and passes it this activity's module and source info as Parceler-wrapped
 * arguments. On every creation it fills the toolbar spinner with distance labels from resources,
 * selects position 1, and then attaches an ItemSelectedListener bound to this activity.
 */
package com.albelix.locationFinder;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.SourceInfo;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;

import adapters.BookableItemAdapter;

import app.location.ItemSelectedListener;
import app.location.LocationTabsFragment;

import java.util.ArrayList;

import org.parceler.Parcels;

public class TabActivity extends BaseActivity {
    public final ArrayList items = new ArrayList();
    /**
     * The spinner's starting position; 1 selects the second label in the distance array.
     */
    public int selectedPosition = 1;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.location_finder_tabs);
        AppUtils.setupToolbar(this, true);
        setUpActivity();

        // This runs only on first creation, because after a restore the fragment manager brings
        // back the existing fragment and a new one should not be built over it.
        if (savedInstanceState == null) {

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            Fragment singleFragment = new LocationTabsFragment();
            Bundle bundle = new Bundle();
            // The module's runtime class is passed to Parcels.wrap, so the wrapper is chosen for
            // the actual subclass and not for the declared type.
            bundle.putParcelable("Module_PARCEL_KEY", Parcels.wrap(getModule().getClass(),getModule()));
            bundle.putParcelable("SourceInfo_PARCEL_KEY", Parcels.wrap(SourceInfo.class,getSourceInfo()));

            singleFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.default_content_fragment, singleFragment, null);
            fragmentTransaction.commit();
        }
        String[] distanceLabels = this.getResources().getStringArray(R.array.distance_key);
        final BookableItemAdapter bookableItemAdapter =
                new BookableItemAdapter(this, android.R.layout.simple_list_item_1,
                        distanceLabels);
        bookableItemAdapter.source = this;
        // The same label array backs the adapter's rows and its host field.
        bookableItemAdapter.host = distanceLabels;
        bookableItemAdapter.setDropDownViewResource(R.layout.action_bar_layout_drop_list);
        ((Spinner) findViewById(R.id.spinner_nav)).setAdapter(bookableItemAdapter);
        ((Spinner) findViewById(R.id.spinner_nav)).setSelection(selectedPosition, false);
        ((Spinner) findViewById(R.id.spinner_nav)).setOnItemSelectedListener(new ItemSelectedListener(this, 0));
    }



}
