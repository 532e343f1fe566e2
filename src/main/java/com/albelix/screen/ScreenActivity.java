/*
 * Shows one module screen by placing a HomeFragment, given the module wrapped as a Parcelable,
 * into fragment_container, and arranges the toolbar, floating back button and bottom navigation
 * around it. onCreate takes the screen id, tab-root flag and selected tab from the ScreenModule
 * when there is one, and falls back to an intent extra for the id. It then commits the fragment
 * and applies the chrome, and onResume applies the chrome again. Activity results are passed on to
 * whichever fragment sits in the container.
 */
package com.albelix.screen;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppConfig;

import app.home.fragments.HomeFragment;
import app.home.fragments.SelectionListener;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.ScreenModule;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.views.CustomBottomNavigationBar;
import com.albelix.views.MFToolbar;

import org.parceler.Parcels;

public class ScreenActivity extends BaseActivity {
    public String screenId;
    public Boolean isTabRoot = false;
    public Integer selectedTabIndex = 0;
    public final Integer defaultTabIndex = 0;
    public CustomBottomNavigationBar bottomNav;
    
    public final void updateChromeVisibility() {
        // There are three layouts. A tab root hides the toolbar and back button and shows the
        // bottom bar; a non-root screen with the bottom bar enabled in AppConfig shows the
        // floating back button plus the bottom bar; otherwise only the toolbar shows.
        if (isTabRoot) {
            ((MFToolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.btnFloatingBack)).setVisibility(View.GONE);
            setupBottomNav(selectedTabIndex);
        } else {
            // check the config on if bottomnavbar is enabled or not
            if (AppConfig.getInstance().isBottomNavBarEnabled()) {
                ((MFToolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
                ImageView backBtn = (ImageView) findViewById(R.id.btnFloatingBack);
                backBtn.setVisibility(View.VISIBLE);
                backBtn.setOnClickListener(view->{
                    // super inside this lambda means ScreenActivity's superclass, so the floating
                    // button uses the inherited back handling.
                    super.onBackPressed();
                });
                RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)backBtn.getLayoutParams();
                if(lp == null) {
                    // The button is forced to a 34dp square; applyDimension turns dp into pixels
                    // by screen density, so at density 2.0 it is 68 by 68 pixels.
                    lp = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics()));
                }
                else
                {
                    lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
                    lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
                }
                int scaledInDPpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                // This sets a 12dp left margin and a 48dp top margin; setMarginStart repeats the
                // 12dp as the start margin so right-to-left layouts get it too.
                lp.setMargins(scaledInDPpx, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()), 0, 0);
                lp.setMarginStart(scaledInDPpx);
                backBtn.setLayoutParams(lp);
                setupBottomNav(selectedTabIndex);
            }
            else {
                ((MFToolbar) findViewById(R.id.toolbar)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.btnFloatingBack)).setVisibility(View.GONE);
                bottomNav = findViewById(R.id.customBottomNav);
                if (bottomNav != null) {
                    bottomNav.setVisibility(View.GONE);
                }
                applyThemeColors();
            }
        }
    }

    /** Runs the superclass back handling for a listener, skipping any override in this class. */
    public static void callSuperOnBackPressed(ScreenActivity activity) {
        activity.superOnBackPressed();
    }

    final void superOnBackPressed() {
        super.onBackPressed();
    }

    public final void setupBottomNav(int selectedIndex)
    {
        // The view is looked up again on each call, and nothing happens if the layout has none.
        // Because updateChromeVisibility calls this, the tabs and listener are set up again on
        // every resume.
        bottomNav = findViewById(R.id.customBottomNav);
        if (bottomNav != null)
        {
            bottomNav.setVisibility(View.VISIBLE);
            bottomNav.setupTabs(selectedIndex);
            bottomNav.initWithActivity(this);
            bottomNav.setOnTabSelectedListener(new SelectionListener(this, 0));
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results are forwarded by hand to the container's fragment; with no fragment, frag is
            // null and the call throws, which the catch absorbs.
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            frag.onActivityResult(requestCode, resultCode, data);
        } catch (NullPointerException e) {
            // no fragment in the container
        }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the superclass runs its
        // own creation steps.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activity);
        AppUtils.configureWindow(this, true);
        if (getModule() != null) {
            screenId = ((ScreenModule) getModule()).getScreenId();
            isTabRoot = ((ScreenModule) getModule()).getIsTabRoot();
            selectedTabIndex = ((ScreenModule)getModule()).getSelectedTabIndex();
        }
        // Falls back to the intent extra when there is no module or it gave no screen id.
        if (screenId==null) {
            screenId = getIntent().getStringExtra("detail_view_article_id");
        }

        // The module may be null here, as the check above allows; the title is then left unset.
        if (getModule() != null) {
            getSupportActionBar().setTitle(getModule().getName());
        }
        applyThemeColors();
        invalidateOptionsMenu();
        Fragment cf = new HomeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // module is the inherited field, passed to HomeFragment through Parceler under this key.
        bundle.putParcelable("Module_PARCEL_KEY", Parcels.wrap(module));
        cf.setArguments(bundle);
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        // replace rather than add keeps a single fragment in the container even when onCreate runs
        // again after recreation.
        transaction.replace(R.id.fragment_container, cf, null);
        transaction.commit();
        
        // Runs after the fragment commit and again from onResume, so on first launch the chrome is
        // set up twice.
        updateChromeVisibility();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // toolbar and bottom bar depend on whether this is a tab root screen
        updateChromeVisibility();
    }
}
