/*
 * One item-click listener serves several lists: viewType picks a branch, and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException. One branch makes the
 * clicked club the default and restarts into the splash or main screen. Two branches toggle
 * multi-select filters whose show-all entry sits at position 0. Others open course details or
 * apply a facility or bookable item picked from a dialog, dismissing the dialog first. The rest
 * reproduce the internal click handling of a spinner popup, a SearchView suggestion list and a
 * MaterialAutoCompleteTextView through the LibraryAccess field and call helpers.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.activities.ActivityListFragment;
import app.map.binder.ClubSearchAdapter;
import club.ClubModel;
import app.config.AppConfig;
import app.config.ClubService;
import app.booking2.BookableItemPickerDialog;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import org.parceler.Parcels;
import adapters.BookableItemAdapter;
import pickers.FacilityPickerDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.AppCompatSpinner;
import model.TrainerSchedule;

import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.courses.ActivityCourseDetails;
import com.albelix.courses.CourseItem;
import com.albelix.courses.CourseListFragment;
import com.albelix.gsActivity.SingleDaySlotPickerActivity;
import com.albelix.gsActivity.SlotPickerActivity;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.NamedItem;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.home.MainActivity;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.LegendActivitySection;
import com.albelix.legend.modal.LegendFacility;
import com.albelix.myfitapplib.App;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.call;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    /**
     * Values 0 to 7 select specific branches; any other value is treated as the bookable item
     * dialog.
     */
    public final int viewType;
    public final Object target;

    public ItemClickDispatcher(Object target, int viewType) {
        this.viewType = viewType;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int viewType = this.viewType;
        BookableItem bookableItem = null;
        Object target = this.target;
        switch(viewType) {
            case 0: {
                ClubSearchActivity activity = (ClubSearchActivity) target;
                ClubSearchAdapter adapter = activity.clubAdapter;
                ClubModel club = null;
                try {
                    // A null items list leaves club null; the club.id read below then throws into
                    // the outer catch, so the click has no effect.
                    club = (ClubModel) adapter.items.get(position);
                }
                catch(NullPointerException e) {
                }

                try {
                    // Only a club other than the current default triggers the switch; clicking the
                    // default club does nothing.
                    if(club.id != AppConfig.getInstance().getDefaultClubId()) {
                        AppConfig.getCurrentAccountId();
                        ClubService.setAsDefaultClub(club);
                        AppConfig config = AppConfig.getInstance();
                        SharedPreferences.Editor editor = config.getEditor();
                        // The last user sync key is removed and the stored theme color blanked, so
                        // neither value remains from the previous club.
                        editor.remove(config.lastUserSyncKey);
                        editor.apply();
                        ThemePrefs themePrefs = ThemePrefs.getStyleInstance();
                        try {
                            // A failure to reset the theme is ignored so the club switch still
                            // completes.
                            themePrefs.getPrefs().edit().putString("themeColor", "").apply();
                        }
                        catch(Exception e) {
                        }

                        // Goes to splash when required; otherwise it flags the installation for
                        // update and opens the main screen directly.
                        if(AppUtils.isSplashRequired()) {
                            activity.startActivity(new Intent(activity, SplashActivity.class));
                        }
                        else {
                            AppConfig.setNeedToUpdateInstallation(true);
                            AppInstallationManager.updateAppInstallation();
                            activity.startActivity(new Intent(activity, MainActivity.class));
                        }

                        try {
                            // Closes the whole task; if that throws, only this activity is
                            // finished.
                            activity.finishAffinity();
                        }
                        catch(Exception e) {
                            activity.finish();
                        }

                        App.instance.clearActivities();
                        AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                        eventRecorder.putHeadParam(AnalyticsEvent.CLUB_SELECTED.getValue(), "eventType");
                        eventRecorder.putSourceParams(activity.source);
                        eventRecorder.putHeadParam(null, "sourceId");
                        eventRecorder.putDetailParam("clubName", club.getName());
                        eventRecorder.putDetailParam("clubId", club.id);
                        eventRecorder.putDetailParam("clubSelectedFrom", "ClubSearchList");
                        eventRecorder.sendEvent();
                        eventRecorder.submitRecordsAsync();
                    }
                }
                catch(Exception e) {
                    int requestCode = ClubSearchActivity.requestCode;
                }

                return;
            }
            // Toggles a site filter. For example, with all-sites shown, clicking B turns B on and
            // all-sites off. Clicking B again turns it off, and since no section in
            // activity.sections remains shown, all-sites is turned back on. Turning all-sites on
            // clears every section in activity.sections, and turning it off while nothing else is
            // shown re-enables it.
            case 1: {
                LegendActivityListActivity activity = (LegendActivityListActivity) target;
                LegendActivitySection section = (LegendActivitySection) activity.filterState.items.get(position);
                if(section.canShow) {
                    section.canShow = false;
                }
                else {
                    if(position != 0) {
                        activity.filterState.getShowAllSite().canShow = false;
                    }
                    section.canShow = true;
                }

                if(activity.filterState.getShowAllSite().canShow) {
                    ArrayList sections = activity.sections;
                    for(Object item : sections) {
                        ((LegendActivitySection) item).canShow = false;
                    }
                }
                else if(!section.canShow) {
                    // show the all-section again when no other section remains shown
                    ArrayList sections = activity.sections;
                    boolean anyShown = false;
                    for(Object item : sections) {
                        if(((LegendActivitySection) item).canShow) {
                            anyShown = true;
                            break;
                        }
                    }
                    if(!anyShown) {
                        activity.filterState.getShowAllSite().canShow = true;
                    }
                }

                activity.filterState.notifyDataSetChanged();
                // Signals the static refresh handler to rebuild the list after the filter change.
                LegendActivityListActivity.refreshTask.sendEmptyMessage(0);
                return;
            }
            case 2: {
                CourseListFragment fragment = (CourseListFragment) target;
                CourseItem item = (CourseItem) fragment.adapter.getItem(position);
                Activity activity = fragment.getActivity();
                TrainerSchedule share = fragment.share;
                int requestCode = ActivityCourseDetails.requestCode;
                // Started with startActivity, not for a result; the course travels as a
                // Parceler-wrapped extra.
                Intent intent = new Intent(activity, ActivityCourseDetails.class);
                intent.putExtra("CourseItem_PARCEL_KEY", Parcels.wrap(CourseItem.class, item));
                intent.putExtra("share", share);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                FacilityPickerDialog dialog = (FacilityPickerDialog) target;
                // The dialog is dismissed before the selection is applied to its host activity.
                dialog.dismissWithResult(false, false);
                LegendActivityScheduleDetails details = (LegendActivityScheduleDetails) dialog.getActivity();
                BookableItemAdapter facilities = dialog.facilities;
                LegendFacility facility = null;
                try {
                    // facilities.source must be an ArrayList of LegendFacility items.
                    facility = (LegendFacility) ((ArrayList) facilities.source).get(position);
                }
                catch(Exception e) {
                }

                ((TextView) details.findViewById(R.id.selected_facility)).setText(facility.getName());
                // A facility with identifier "0" (case-insensitive compare) clears the selection
                // instead of storing it; the label shows its name either way.
                if(!facility.getIdentifier().equalsIgnoreCase("0")) {
                    details.scheduleItem.setSelectedFacility(facility);
                }
                else {
                    details.scheduleItem.setSelectedFacility(null);
                }

                return;
            }
            // Same toggle as the site filter: position 0 is the show-all entry, and enabling it
            // disables every item in locationOptions.
            case 4: {
                ActivityListFragment fragment = (ActivityListFragment) target;
                NamedItem item = (NamedItem) fragment.activityFilter.items.get(position);
                if(item.enabled) {
                    item.enabled = false;
                }
                else {
                    if(position != 0) {
                        fragment.activityFilter.getShowAllEntity().enabled = false;
                    }
                    item.enabled = true;
                }

                if(fragment.activityFilter.getShowAllEntity().enabled) {
                    ArrayList filterItems = fragment.locationOptions;
                    for(Object other : filterItems) {
                        ((NamedItem) other).enabled = false;
                    }
                }
                else if(!item.enabled) {
                    // enable the all-item again when no other item remains enabled
                    ArrayList filterItems = fragment.locationOptions;
                    boolean anyEnabled = false;
                    for(Object other : filterItems) {
                        if(((NamedItem) other).enabled) {
                            anyEnabled = true;
                            break;
                        }
                    }
                    if(!anyEnabled) {
                        fragment.activityFilter.getShowAllEntity().enabled = true;
                    }
                }

                fragment.activityFilter.notifyDataSetChanged();
                // Signals the static handler to reload sessions after the filter change.
                ActivityListFragment.sessionHelper.sendEmptyMessage(0);
                return;
            }
            case 5: {
                // target is the spinner's drop-down popup; the spinner and its adapter are not public
                // members of it.
                ListPopupWindow dialog = (ListPopupWindow) target;
                // The spinner is read from the popup's "this$0" field and its adapter from
                // "mAdapter", both through LibraryAccess.field.
                AdapterView listView = (AppCompatSpinner) field(dialog, dialog.getClass(), "this$0");
                // The selection is set first; the click is replayed only when the spinner has a
                // listener, using the adapter's id for that position.
                listView.setSelection(position);
                if(listView.getOnItemClickListener() != null) {
                    listView.performItemClick(view, position, ((android.widget.ListAdapter) field(dialog, dialog.getClass(), "mAdapter")).getItemId(position));
                }

                dialog.dismiss();
                return;
            }
            // Target is a SearchView; its suggestion click handler is invoked through
            // LibraryAccess.call with the clicked position.
            case 6: {
                // 0 is KeyEvent.KEYCODE_UNKNOWN: a plain click, no action key.
                call(target, SearchView.class, "onItemClicked", new Class<?>[]{int.class, int.class, String.class}, position, 0, null);
                return;
            }
            case 7: {
                MaterialAutoCompleteTextView spinner = (MaterialAutoCompleteTextView) target;
                // The popup is the view's private modalListPopup field, read through
                // LibraryAccess.field.
                ListPopupWindow popup = (ListPopupWindow) field(spinner, MaterialAutoCompleteTextView.class, "modalListPopup");
                // A position of 0 or more takes the adapter's item. A negative position takes the
                // popup list's selected item while the popup is showing, and null otherwise.
                Object selectedItem = position < 0 ? !popup.isShowing() ? null : popup.getListView().getSelectedItem() : spinner.getAdapter().getItem(position);
                call(spinner, MaterialAutoCompleteTextView.class, "updateText", new Class<?>[]{Object.class}, selectedItem);
                AdapterView.OnItemClickListener listener = spinner.getOnItemClickListener();
                if(listener != null) {
                    // When no view or position is given, the popup's selected view, position and
                    // id are used instead, or null, -1 and Long.MIN_VALUE when the popup is
                    // hidden.
                    if(view == null || position < 0) {
                        if(!popup.isShowing()) {
                            view = null;
                        }
                        else {
                            view = popup.getListView().getSelectedView();
                        }

                        position = !popup.isShowing() ? -1 : popup.getListView().getSelectedItemPosition();
                        id = !popup.isShowing() ? Long.MIN_VALUE : popup.getListView().getSelectedItemId();
                    }

                    // The listener receives the popup's list view as parent, not the parent passed
                    // to this method.
                    listener.onItemClick(popup.getListView(), view, position, id);
                }

                // The popup is dismissed whether or not a listener ran.
                popup.dismiss();
                return;
            }
            default: {
                // Any viewType outside 0 to 7 lands here, so target must be a
                // BookableItemPickerDialog.
                BookableItemPickerDialog dialog = (BookableItemPickerDialog) target;
                dialog.dismiss();
                GSActivityScheduleDetails activity = (GSActivityScheduleDetails) dialog.getActivity();
                BookableItemAdapter adapter = dialog.adapter;
                try {
                    // adapter.source must be an ArrayList of BookableItem.
                    bookableItem = (BookableItem) ((ArrayList) adapter.source).get(position);
                }
                catch(Exception e) {
                }

                // An allItems entry opens the single-day slot picker, and any other item opens the
                // regular slot picker; both get the same module, source info and schedule item.
                if(bookableItem.allItems) {
                    SingleDaySlotPickerActivity.launch(activity, activity.getModule(), activity.getSourceInfo(), activity.scheduleItem, bookableItem);
                }
                else {
                    SlotPickerActivity.launch(activity, activity.getModule(), activity.getSourceInfo(), activity.scheduleItem, bookableItem);
                }

                return;
            }
        }
    }
}
