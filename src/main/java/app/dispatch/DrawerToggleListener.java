/*
 * Drives a drawer-arrow icon and a toolbar description as a navigation drawer slides, and builds a
 * location filter list the first time the drawer settles. Kind picks the host that target is cast
 * to: a list activity with LegendActivitySection locations, or a list fragment with NamedItem
 * locations. Both branches follow the same steps. The filter adapter is stored on the host, which
 * keeps the build from repeating, and its flags are written into the host's own location objects.
 */
package app.dispatch;

import android.content.res.TypedArray;
import android.view.View;

import app.activities.ActivityListFragment;
import adapters.LocationFilterAdapter;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.TintTypedArray;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.NamedItem;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.modal.LegendActivitySection;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
    public final DrawerArrowDrawable arrowDrawable;
    public final int closedRes;
    public final int openRes;
    public final ToolbarController toolbarController;
    public final Object target;
    public final int kind;

    public DrawerToggleListener(Object target, FragmentActivity activity, DrawerLayout layout, int kind) {
        this.kind = kind;
        this.target = target;
        // Hosts that provide a drawer toggle delegate get a controller of type 24 that wraps the
        // delegate. Other activities get type 23 wrapping the activity itself, and the switch
        // below branches on that type.
        toolbarController = activity instanceof ActionBarDrawerToggle.DelegateProvider
                ? new ToolbarController(((ActionBarDrawerToggle.DelegateProvider) activity).getDrawerToggleDelegate(), 24)
                : new ToolbarController(activity, 23);
        // Both descriptions use the same string, so opening and closing set the same text.
        openRes = R.string.preferences_test_title;
        closedRes = R.string.preferences_test_title;
        arrowDrawable = new DrawerArrowDrawable(toolbarController.getThemedContext());
        ToolbarController toolbar = toolbarController;
        switch (toolbar.getType()) {
            case 23:
                // The up-indicator attribute is read through the activity's action bar style, and
                // the typed array must be recycled after use.
                TypedArray typedArray = toolbar.getThemedContext().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
                typedArray.getDrawable(0);
                typedArray.recycle();
                break;
            default:
                // The delegate path reads the same attribute through the delegate's themed
                // context.
                TintTypedArray loader = TintTypedArray.obtainStyledAttributes(((ActionBarDrawerToggle.Delegate) toolbar.getTarget()).getActionBarThemedContext(), null, new int[]{R.attr.homeAsUpIndicator});
                loader.getDrawable(0);
                loader.recycle();
                break;
        }
    }

    @Override // drawer.DrawerListener
    public final void onDrawerSlide(View drawerView, float offset) {
        // Offsets are clamped to 0..1 before they reach the arrow, so 1.3 becomes 1.0 and -0.2
        // becomes 0.0.
        setArrowProgress(Math.min(1.0f, Math.max(0.0f, offset)));
    }

    @Override // drawer.DrawerListener
    public final void onDrawerOpened(View drawerView) {
        setArrowProgress(1.0f);
        int resId = closedRes;
        toolbarController.setActionBarDescription(resId);
    }

    @Override // drawer.DrawerListener
    public final void onDrawerClosed(View drawerView) {
        setArrowProgress(0.0f);
        int resId = openRes;
        toolbarController.setActionBarDescription(resId);
    }

    @Override // drawer.DrawerListener
    public final void onDrawerStateChanged(int newState) {
        switch (kind) {
            case 0:
                LegendActivityListActivity activity = (LegendActivityListActivity) target;
                // State 2 is DrawerLayout.STATE_SETTLING. The build runs only once schedule items
                // are loaded, at least one location exists and no filter adapter is stored yet.
                if (newState != 2 || activity.scheduleItems == null || activity.locations.size() <= 0 || activity.filterState != null) {
                    return;
                }
                ArrayList<LegendActivitySection> locations = activity.locations;
                LocationFilterAdapter filterAdapter = new LocationFilterAdapter(activity, R.layout.gs_activity_location_filter_cell, 0);
                filterAdapter.allLocationItem = null;
                filterAdapter.context = activity;
                filterAdapter.items = new ArrayList();
                // The show-all entry comes first, followed by every location.
                filterAdapter.items.add(filterAdapter.getShowAllSite());
                filterAdapter.items.addAll(locations);
                Iterator<LegendActivitySection> iterator = locations.iterator();
                // anyActive means at least one location has canShow set, and allActive means every
                // one does.
                boolean anyActive = false;
                boolean allActive = true;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    LegendActivitySection item = iterator.next();
                    if (item.canShow) {
                        anyActive = true;
                    } else {
                        allActive = false;
                    }
                }
                // Example: [A shown, B hidden] clears show-all and keeps A. [A shown, B shown]
                // sets show-all and clears both, so a fully selected list collapses to show-all.
                // With none shown, show-all keeps its current value.
                if (anyActive) {
                    filterAdapter.getShowAllSite().canShow = false;
                }
                if (allActive) {
                    filterAdapter.getShowAllSite().canShow = true;
                    for (LegendActivitySection item2 : locations) {
                        item2.canShow = false;
                    }
                }
                // Storing the adapter makes the guard above skip later settles, so the user's
                // filter choices survive reopening the drawer.
                activity.filterState = filterAdapter;
                activity.drawerList.setAdapter(filterAdapter);
                return;
            default:
                ActivityListFragment fragment = (ActivityListFragment) target;
                // Same guard as kind 0, using the fragment's allItems, locationOptions and
                // activityFilter.
                if (newState != 2 || fragment.allItems == null || fragment.locationOptions.size() <= 0 || fragment.activityFilter != null) {
                    return;
                }
                FragmentActivity activity2 = fragment.getActivity();
                ArrayList<NamedItem> locations2 = fragment.locationOptions;
                LocationFilterAdapter filterAdapter2 = new LocationFilterAdapter(activity2, R.layout.gs_activity_location_filter_cell, 1);
                filterAdapter2.allLocationItem = null;
                filterAdapter2.context = activity2;
                filterAdapter2.items = new ArrayList();
                filterAdapter2.items.add(filterAdapter2.getShowAllEntity());
                filterAdapter2.items.addAll(locations2);
                Iterator<NamedItem> iterator2 = locations2.iterator();
                boolean anyActive2 = false;
                boolean allActive2 = true;
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    NamedItem item3 = iterator2.next();
                    if (item3.enabled) {
                        anyActive2 = true;
                    } else {
                        allActive2 = false;
                    }
                }
                // Same flag rules as kind 0, applied to the enabled field of NamedItem.
                if (anyActive2) {
                    filterAdapter2.getShowAllEntity().enabled = false;
                }
                if (allActive2) {
                    filterAdapter2.getShowAllEntity().enabled = true;
                    for (NamedItem item4 : locations2) {
                        item4.enabled = false;
                    }
                }
                fragment.activityFilter = filterAdapter2;
                fragment.drawerList.setAdapter(filterAdapter2);
                return;
        }
    }

    public final void setArrowProgress(float progress) {
        DrawerArrowDrawable arrow = this.arrowDrawable;
        // setVerticalMirror and setProgress redraw only when the value changes.
        if (progress == 1.0f) {
            // At full open the arrow is mirrored and at full close it is unmirrored. Values in
            // between keep whichever mirror state was set last.
            arrow.setVerticalMirror(true);
        } else if (progress == 0.0f) {
            arrow.setVerticalMirror(false);
        }
        arrow.setProgress(progress);
    }
}
