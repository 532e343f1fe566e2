/*
 * Sends AdapterView item selections to one of four behaviours, chosen by the mode given with the
 * target. Mode 0 updates a TabActivity's selected range and its location fragments. Mode 1 stores
 * a DropDownPreference value, and mode 2 makes the list selection in a ListPopupWindow visible.
 * Any other mode passes the position to a SearchView. The target is cast by mode on every
 * selection, so the object and mode given to the constructor must match.
 */
package app.location;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

import com.albelix.abbeycroftleisure.R;
import com.albelix.locationFinder.TabActivity;

import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * Picks the branch in onItemSelected: 0, 1 and 2 each have their own case, and every other
     * value falls through to the SearchView case.
     */
    public final int mode;

    /**
     * Cast to TabActivity, DropDownPreference, ListPopupWindow or SearchView depending on mode; a
     * mismatch only shows up as a ClassCastException when an item is selected.
     */
    public final Object target;

    public ItemSelectedListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    private void clearSelection(AdapterView parent) {
    }

    private void notifySelection(AdapterView parent) {
    }

    private void updateSelection(AdapterView parent) {
    }

    private void resetSelection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.mode) {
            case 0: {
                TabActivity tabActivity = (TabActivity) this.target;
                // Selecting the position already stored does nothing, so fragments are only
                // updated when the range really changes.
                if (tabActivity.selectedPosition != position) {
                    tabActivity.selectedPosition = position;
                    int size = tabActivity.items.size();
                    for (int i = 0; i < size; i++) {
                        LocationFinderFragment fragment = (LocationFinderFragment) tabActivity.items.get(i);
                        fragment.selectedRange = position;
                        // Fragments with no clubs loaded only record the new range; the range
                        // check and the refresh are skipped for them.
                        if (fragment.clubs != null && fragment.clubs.size() != 0) {
                            // The spinner position is used directly as an index into
                            // distance_values, so the spinner entries and that array must have the
                            // same order and length.
                            int rangeInMetres = fragment.getResources().getIntArray(R.array.distance_values)[position];
                            fragment.locationEnabled = true;
                            // A search radius of 50000 always refreshes; otherwise the refresh
                            // happens only when the chosen range reaches the radius. For example,
                            // a range of 10000 with a radius of 20000 sets
                            // NO_LOCATION_IN_SELECTED_RANGE instead.
                            if (fragment.searchRadius == 50000 || (double) rangeInMetres >= fragment.searchRadius) {
                                fragment.onSelectedRangeChanged();
                            } else {
                                fragment.state = LocationFinderFragment.LocationState.NO_LOCATION_IN_SELECTED_RANGE;
                                fragment.onLocationUnavailable();
                            }
                        }
                    }
                }
                return;
            }

            case 1: {
                DropDownPreference  preference = (DropDownPreference ) this.target;
                // A negative position means no entry is chosen, so nothing is written.
                if (position >= 0) {
                    String obj = preference.getEntryValues()[position].toString();
                    if (!obj.equals(preference.getValue())) {
                        // The value is written only when it differs from the current one and the
                        // preference's change listener accepts it.
                        if (preference.callChangeListener(obj)) {
                            preference.setValue(obj);
                        }
                    }
                }
                return;
            }
            case 2: {
                // -1 is AdapterView.INVALID_POSITION; the list is left alone in that case.
                if (position != -1) {
                    ListView scrollerHolder = ((ListPopupWindow) this.target).getListView();
                    if (scrollerHolder != null) {
                        // DropDownListView.setListSelectionHidden is package-private in appcompat
                        try {
                            java.lang.reflect.Method m = Class.forName("androidx.appcompat.widget.DropDownListView").getDeclaredMethod("setListSelectionHidden", boolean.class);
                            m.setAccessible(true);
                            // Passing false turns the selection highlight on again for the popup's
                            // list.
                            m.invoke(scrollerHolder, false);
                        } catch (ReflectiveOperationException e) {
                            // Reflection failures are rethrown unchecked, so a missing method
                            // crashes on selection instead of passing silently.
                            throw new RuntimeException(e);
                        }
                    }
                }
                return;
            }
            default: {
                // SearchView.onItemSelected(int) is package-private in appcompat
                try {
                    java.lang.reflect.Method m = SearchView.class.getDeclaredMethod("onItemSelected", int.class);
                    m.setAccessible(true);
                    // The target must be a SearchView here; invoke throws IllegalArgumentException
                    // for any other object.
                    m.invoke(this.target, position);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        int i = this.mode;
    }
}
