/*
 * Supplies a ViewPager's pages as fragments for two kinds of owner. With tabType 0 the owner is a
 * LocationTabsFragment and its pages are the location map and favourites. With any other tabType
 * the owner is an ActivityTabFragment, and its module's activity-tab list decides the pages.
 * instantiateItem finds an existing fragment by a tag built from the pager id and the position,
 * then attaches it or adds a new one. It uses a transaction opened on first need and committed in
 * finishUpdate. setPrimaryItem tracks the shown page and switches menu visibility and the
 * user-visible hint so that only that fragment counts as visible. Each page title joins a tinted
 * icon and a label in one SpannableString.
 */
package app.location;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.compose.material3.v6_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.activities.ActivityListFragment;
import app.activities.ActivityTabFragment;
import app.activities.DetailScreen;
import app.activities.FavouritesFragment;

import com.albelix.abbeycroftleisure.R;
import com.albelix.home.LocationFinderModule;
import com.albelix.module.GSActivityModule;
import com.albelix.module.Module;

import androidx.viewpager.widget.PagerAdapter;

import org.parceler.Parcels;

import text.FontSpan;

import app.ui.ModuleFragment;

public final class TabPagerAdapter extends PagerAdapter {
    /**
     * The fragment last made primary; fragments that are created or reattached start hidden unless
     * they are this one.
     */
    public Fragment currentPrimaryItem = null;
    /**
     * Stops a new commit from starting while a commit from this adapter is still running.
     */
    public boolean isTransactionRunning;
    public final ModuleFragment owner;
    /**
     * Opened by the first instantiateItem of an update and shared by the later calls until
     * finishUpdate commits it and clears it.
     */
    public androidx.fragment.app.FragmentTransaction currentTransaction = null;
    public final FragmentManager fragmentManager;
    /**
     * 0 means the owner is a LocationTabsFragment; any other value treats the owner as an
     * ActivityTabFragment.
     */
    public final int tabType;

    public TabPagerAdapter(ModuleFragment fragment, FragmentManager fragmentManager, int id) {
        this.tabType = id;
        this.owner = fragment;
        this.fragmentManager = fragmentManager;
    }

    private void onItemAdded(int i, Object obj) {}

    private void onItemRemoved(int i, Object obj) {}

    @Override
    public final void destroyItem(android.view.ViewGroup container, int i, Object obj) {
        int type = this.tabType;
    }

    @Override
    public final void finishUpdate(android.view.ViewGroup container) {
        androidx.fragment.app.FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.isTransactionRunning) {
                try {
                    // The flag is reset in finally, so an exception from the commit does not block
                    // later commits.
                    this.isTransactionRunning = true;
                    // Commit the pending transaction right away, without adding it to the back stack.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.isTransactionRunning = false;
                }
            }
            // Cleared even when the commit was skipped, so the next update starts a new
            // transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        switch (this.tabType) {
            case 0:
                try {
                    // Any failure, such as the owner not being a LocationTabsFragment, reports
                    // zero pages instead of throwing.
                    return ((LocationTabsFragment) owner).tabNames.size();
                } catch (Exception e) {
                    return 0;
                }
            default:
                try {
                    // The count comes from the module's activity tab list; a null module or list,
                    // or a wrong owner type, gives 0.
                    return ((GSActivityModule) ((ActivityTabFragment) owner).getModule()).getActivityTabs().size();
                } catch (Exception e) {
                    return 0;
                }
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        String str = "";
        Drawable drawable = null;
        switch (tabType) {
            case 0:
                String tabName = (String) ((LocationTabsFragment) owner).tabNames.get(i);
                if (tabName.equals("MAP")) {
                    try {
                        str = ((LocationTabsFragment) owner).getActivity().getResources().getString(R.string.Search);
                        drawable = ((LocationTabsFragment) owner).getActivity().getDrawable(2131231374);
                    } catch (NullPointerException e) {
                    }
                } else if (tabName.equals("FAVOURITES")) {
                    try {
                        str = ((LocationTabsFragment) owner).getActivity().getResources().getString(R.string.location_tab_favourites);
                        drawable = ((LocationTabsFragment) owner).getActivity().getDrawable(2131231392);
                    } catch (NullPointerException e) {
                    }
                }
                // SRC_IN paints the icon's opaque pixels in the given colour; ImageSpan needs
                // bounds set, here the drawable's own size.
                drawable.setColorFilter(((LocationTabsFragment) owner).getActivity().getColor(R.color.gs_activity_details_clock_bg), PorterDuff.Mode.SRC_IN);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                SpannableString spannableString = new SpannableString(v6_2.j(" \n", str));
                // The icon replaces the first character, aligned to the bottom (0 is
                // ALIGN_BOTTOM); 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is
                // not included.
                spannableString.setSpan(new ImageSpan(drawable, 0), 0, 1, 33);
                // The font span covers the whole string, icon character included.
                spannableString.setSpan(new FontSpan(((LocationTabsFragment) owner).getActivity()), 0, spannableString.length(), 33);
                return spannableString;
            default:
                break;
        }
        // Only reached for a tabType other than 0, because case 0 always returns.
        String tabName1 = (String) ((GSActivityModule) ((ActivityTabFragment) owner).getModule()).getActivityTabs().get(i);
        if (tabName1.equals("DISCOVERY")) {
            try {
                str = ((ActivityTabFragment) owner).getActivity().getResources().getString(R.string.gs_tab_discover);
                drawable = ((ActivityTabFragment) owner).getActivity().getDrawable(2131231374);
            } catch (NullPointerException e) {
            }
        } else if (tabName1.equals("FAVS")) {
            try {
                str = ((ActivityTabFragment) owner).getActivity().getResources().getString(R.string.gs_tab_favourites);
                drawable = ((ActivityTabFragment) owner).getActivity().getDrawable(2131231392);
            } catch (NullPointerException e) {
            }
        } else if (tabName1.equals("MYBOOKINGS")) {
            try {
                str = ((ActivityTabFragment) owner).getActivity().getResources().getString(R.string.gs_tab_my_bookings);
                drawable = ((ActivityTabFragment) owner).getActivity().getDrawable(2131231395);
            } catch (NullPointerException e) {
            }
        } else {
            // Unknown activity tab names use the discovery title, matching instantiateItem.
            try {
                str = ((ActivityTabFragment) owner).getActivity().getResources().getString(R.string.gs_tab_discover);
                drawable = ((ActivityTabFragment) owner).getActivity().getDrawable(2131231374);
            } catch (NullPointerException e) {
            }
        }
        drawable.setColorFilter(((ActivityTabFragment) owner).getActivity().getColor(R.color.gs_activity_details_clock_bg), PorterDuff.Mode.SRC_IN);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString spannableString2 = new SpannableString(v6_2.j(" \n", str));
        spannableString2.setSpan(new ImageSpan(drawable, 0), 0, 1, 33);
        spannableString2.setSpan(new FontSpan(((ActivityTabFragment) owner).getActivity()), 0, spannableString2.length(), 33);
        return spannableString2;
    }

    @Override
    public final Fragment instantiateItem(android.view.ViewGroup viewPager, int i) {
        // One transaction collects all the adds and attaches of an update pass, and finishUpdate
        // commits it once.
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        long itemId = i;
        // Tags use the android:switcher:<pagerId>:<position> scheme of FragmentPagerAdapter; for
        // example, pager id 7 and position 1 give android:switcher:7:1. A fragment already in the
        // manager is therefore reused instead of created twice.
        Fragment fragment = this.fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + itemId);
        if (fragment == null) {
            switch (tabType) {
                case 0:
                    // Any tab name other than MAP gets the favourites fragment.
                    if (((String) ((LocationTabsFragment) owner).tabNames.get(i)).equals("MAP")) {
                        LocationFinderModule module = (LocationFinderModule) ((LocationTabsFragment) owner).getModule();
                        LocationFinderMapFragment mapFragment = new LocationFinderMapFragment();
                        Bundle bundle = new Bundle();
                        // The map page wraps the module with its runtime class, while favourites
                        // wraps it as Module; both use Module_PARCEL_KEY.
                        bundle.putParcelable("Module_PARCEL_KEY", Parcels.wrap(module.getClass(), module));
                        mapFragment.setArguments(bundle);
                        fragment = mapFragment;
                    } else {
                        LocationFinderModule module2 = (LocationFinderModule) ((LocationTabsFragment) owner).getModule();
                        LocationFavouritesFragment favouritesFragment = new LocationFavouritesFragment();

                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("Module_PARCEL_KEY", Parcels.wrap(Module.class, module2));
                        favouritesFragment.setArguments(bundle2);
                        fragment = favouritesFragment;
                    }
                    // This tag matches the lookup above, so the next instantiateItem for this
                    // position finds the fragment instead of adding another one.
                    this.currentTransaction.add(viewPager.getId(), fragment, "android:switcher:" + viewPager.getId() + ":" + itemId);
                    break;
                default:
                    String str = (String) ((GSActivityModule) ((ActivityTabFragment) owner).getModule()).getActivityTabs().get(i);
                    if (str.equals("DISCOVERY")) {
                        fragment = ActivityListFragment.newInstance((GSActivityModule) ((ActivityTabFragment) owner).getModule());
                    } else if (str.equals("FAVS")) {
                        GSActivityModule module3 = ((GSActivityModule) ((ActivityTabFragment) owner).getModule());
                        FavouritesFragment activityTabFavouritesFragment = new FavouritesFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putParcelable("Module_PARCEL_KEY", Parcels.wrap(Module.class, module3));
                        // The favourites and bookings pages both get 0 under
                        // ModelHomeScreen_PARCEL_KEY along with the module.
                        bundle4.putInt("ModelHomeScreen_PARCEL_KEY", 0);
                        activityTabFavouritesFragment.setArguments(bundle4);
                        fragment = activityTabFavouritesFragment;
                    } else if (str.equals("MYBOOKINGS")) {
                        GSActivityModule module4 = ((GSActivityModule) ((ActivityTabFragment) owner).getModule());
                        DetailScreen activityTabMyBookingsFragment = new DetailScreen();
                        Bundle bundle5 = new Bundle();
                        bundle5.putParcelable("Module_PARCEL_KEY", Parcels.wrap(GSActivityModule.class, module4));
                        bundle5.putInt("ModelHomeScreen_PARCEL_KEY", 0);
                        activityTabMyBookingsFragment.setArguments(bundle5);
                        fragment = activityTabMyBookingsFragment;
                    } else {
                        // Unknown tab names fall back to the discovery list, the same fallback
                        // that getPageTitle uses.
                        fragment = ActivityListFragment.newInstance((GSActivityModule) ((ActivityTabFragment) owner).getModule());
                    }
                    this.currentTransaction.add(viewPager.getId(), fragment, "android:switcher:" + viewPager.getId() + ":" + itemId);

            }
            // A new fragment starts with its menu and hint off unless it is already primary;
            // setPrimaryItem turns them on when its page is shown.
            if (fragment != this.currentPrimaryItem) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
            return fragment;
        }
        androidx.fragment.app.FragmentTransaction transaction = this.currentTransaction;
        // A fragment found by tag is reattached in the pending transaction instead of being
        // created again.
        transaction.attach(fragment);

        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page belongs to a fragment when the pager's child view is that fragment's root view.
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        // No adapter state is saved and restoreState ignores its input, so page fragments are
        // recovered only through the fragment manager's tags.
        return null;
    }

    @Override
    public final void setPrimaryItem(android.view.ViewGroup viewPager, int position, Object obj) {
        Fragment fragment = (Fragment) obj;
        Fragment previous = this.currentPrimaryItem;
        // Repeat calls for the same page do nothing; on a change, the old fragment's menu and hint
        // are turned off before the new one's are turned on.
        if (fragment != previous) {
            if (previous != null) {
                previous.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public final void startUpdate(android.view.ViewGroup viewPager) {
        // -1 is View.NO_ID; a real id is required because both the container id and the fragment
        // tags are built from it.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
