/*
 * Shows one day's page of a bookable schedule in a RecyclerView, with text search, trainer
 * filtering and a filter dialog. onCreate reads the page index, layout style, a preloaded item
 * list, an event type URL and a timezone from the arguments, onViewCreated wires the views and
 * builds the adapter, and onResume calls loadSchedule. loadSchedule either re-filters items it
 * already holds or sends an EventsRequest whose replies go to ScheduleFragmentCallback. Several
 * lists share the state: scheduleItems is the source, filteredItems holds the search result,
 * visibleItems and allItems hold the dialog or trainer result, and refreshAdapter picks one of
 * them according to filtered. The host activity must be an MFActivityScheduleList, because it is
 * cast directly and its filterItems, showHeader and hasSingleFragment fields are read and written
 * here.
 */
package com.albelix.mfClass;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.material3.v6_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accounts.AccountRequest;
import adapters.MultiViewAdapter;
import app.clubs.ActionClickListener;
import app.config.AppConfig;
import app.schedule.StickyHeaderDecoration;
import app.rx.disposable.DisposableContainer;
import app.network.EventsRequest;
import org.parceler.Parcels;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.mfClass.model.FilterOption;
import com.albelix.mfClass.model.FilterTag;
import com.albelix.mfClass.model.FilterType;
import com.albelix.mfClass.model.MFFilterSection;
import com.albelix.mfClass.model.MFMetaItems;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.MFBookingModule;
import com.albelix.trainer.model.Trainer;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.DateHelper;
import com.albelix.utils.FlashMessage;
import com.albelix.views.AlertDialogBuilder;
import com.albelix.views.ItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleListFragment extends ProgressWheelFragment implements FilterListener {
    /**
     * Page offset from today; loadSchedule sends it as request.index and uses it to choose the
     * date window, where 0 means from the current instant.
     */
    public Integer index = 0;
    /**
     * Only the values 1 and 2 are tested: 2 adds sticky headers and skips the local search path in
     * loadSchedule, and 1 selects the calendar wording of the empty message.
     */
    public int layoutStyle;
    public RecyclerView recyclerView;
    public ScheduleListView listener;
    public FilterDialogFragment filterFragment;
    public MultiViewAdapter adapter;
    public ImageView filterPathIcon;
    public SwipeRefreshLayout swipeRefresh;
    public String searchText;
    /**
     * Set to true by applyFilter with a non-empty result or by a selected trainer tag;
     * refreshAdapter then shows visibleItems or allItems instead of filteredItems, and a swipe
     * reload is cut short.
     */
    public Boolean filtered = false;
    /**
     * Set by onActivityResult while filtered, so the next swipe reload gets past the early return
     * in loadSchedule; while it is set, applyFilter sends no "applied" analytics event.
     */
    public Boolean filterChanged = false;
    public Boolean filterShown = false;
    /**
     * While true, non-service requests in loadSchedule are sent without the from and until window.
     */
    public Boolean reloadRequested = false;
    public ArrayList<MFFilterSection> allGroups = new ArrayList<>();
    public ArrayList<MFScheduleItem> visibleItems = new ArrayList<>();
    public ArrayList<MFFilterSection> groupsCache = new ArrayList<>();
    public ArrayList<FilterOption> selectedFilterGroups = new ArrayList<>();
    public ArrayList<MFScheduleItem> allItems = new ArrayList<>();
    public Boolean hasFilters = false;
    public final Boolean initialFlag = false;
    public final DisposableContainer loader = new DisposableContainer();
    public MFMetaItems metaItems;
    public FlashMessage flashMessage;
    public Boolean loadedOnce = initialFlag;
    public Integer sourceTypeId;
    public String eventTypeUrl;
    public Boolean fromEventType = initialFlag;
    public ArrayList<MFScheduleItem> scheduleItems = new ArrayList<>();
    /**
     * Final and refilled in place by applySearchFilter, so an adapter that already holds this list
     * sees the new contents after a notify.
     */
    public final ArrayList<MFScheduleItem> filteredItems = new ArrayList<>();
    /**
     * Full item list read by the filter dialog, by applyActiveFilter and by the service-booking
     * shortcut in loadSchedule.
     */
    public ArrayList<MFScheduleItem> allScheduleItems = new ArrayList<>();
    public RelativeLayout filterLayout;
    public ImageView filterImage;
    public boolean hasServiceFilter = false;
    /**
     * Day on which the fragment was started, in dateFormat's form; onResume compares it with the
     * current day.
     */
    public String lastDate = "";
    /**
     * Gives day precision only, so two formatted instants differ only when the calendar day
     * changes in the zone that onStart sets.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
    /**
     * Guards against adding a second StickyHeaderDecoration; applyFilter resets it after removing
     * the decoration.
     */
    public Boolean decorationAdded = initialFlag;
    public String timezone = null;

    public ScheduleListFragment() {
    }

    @Override
    public void onDestroy() {
        // Releases whatever the loader holds before the fragment is destroyed.
        loader.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String today = dateFormat.format(new Date());
        MFActivityScheduleList activity = (MFActivityScheduleList) getActivity();
        // A stored day that differs from today means the pages were built for an earlier day, so
        // the activity is finished and restarted with its own intent after its page selection is
        // reset to 0.
        if (lastDate != null && !lastDate.isEmpty() && !today.equals(lastDate)) {
            // the day changed since the date was stored: restart the screen
            filtered = Boolean.FALSE;
            MFActivityScheduleList scheduleActivity = (MFActivityScheduleList) getActivity();
            scheduleActivity.hasSingleFragment = Boolean.FALSE;
            scheduleActivity.selectedIndex = 0;
            Intent intent = getActivity().getIntent();
            getActivity().finish();
            startActivity(intent);
        } else if (!hasServiceFilter) {
            loadSchedule(Boolean.FALSE);
        } else if (activity != null && activity.showHeader) {
            loadSchedule(Boolean.FALSE);
        }

        MFBookingModule module = (MFBookingModule) getModule();
        // This runs in addition to the branch above, so a services module with no service filter
        // calls loadSchedule twice on resume.
        if (module != null && module.classType == MFBookingModule.BookingType.SERVICES) {
            loadSchedule(Boolean.FALSE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MFBookingModule module = (MFBookingModule) getModule();
        String timezone;
        // The zone is set before lastDate is first formatted, so lastDate and the comparison in
        // onResume use the same zone, which is the module's zone when present and the device zone
        // otherwise.
        if (module != null && (timezone = module.timezone) != null) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        } else {
            dateFormat.setTimeZone(TimeZone.getDefault());
        }
        // lastDate is only filled while empty, so it keeps the first day the fragment was started.
        if (lastDate == null || lastDate.isEmpty()) {
            lastDate = dateFormat.format(new Date());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return v6_2.e(container, R.layout.mf_schedule_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycle_view_schedule);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        filterLayout = view.findViewById(R.id.clubready_filter);
        filterPathIcon = view.findViewById(R.id.filter_path);
        filterImage = view.findViewById(R.id.clubready_filter_img);
        // Called after all three filter views are found, because updateFilterButton returns early
        // when any of them is null.
        updateFilterButton();
        filterImage.setOnClickListener(new ActionClickListener(this, 15));
        swipeRefresh.setOnRefreshListener(new ScheduleFragmentCallback(this));
        recyclerView.addItemDecoration(new ItemDecoration());
        flashMessage = view.findViewById(R.id.flash_message);
        Context context = getContext();
        MFBookingModule module = (MFBookingModule) getModule();
        // The adapter starts with an empty list; refreshAdapter later points items at one of the
        // fragment's lists.
        adapter = new MultiViewAdapter(4);
        adapter.items = new ArrayList<>();
        adapter.extra = null;
        adapter.context = context;
        adapter.module = module;
        adapter.guests = initialFlag;
        adapter.session = fromEventType;
        String timezone = this.timezone;
        // The timezone is passed to the adapter only when it came in through the arguments.
        if (timezone != null) {
            adapter.extra = timezone;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // When a trainer is stored locally, its username and password go out in an AccountRequest,
        // with the account id header added only when one is configured; the reply is handled by
        // MultiCallback.
        Trainer trainer = Trainer.getFromLocalStore();
        if (trainer != null) {
            String username = trainer.getUsername();
            String password = trainer.getPassword();
            MultiCallback callback = new MultiCallback(8, this, username);
            AccountRequest request = new AccountRequest(callback);
            request.identifier = password;
            request.putParam("username", username);
            request.putParam("password", password);
            String accountId = AppConfig.getAccountId();
            if (accountId != null) {
                request.addHeader("accountId", accountId);
            }
            request.send();
        }
        // Runs the runnable on AsyncTask's background executor, not on the main thread.
        AsyncTask.execute(new ScheduleFragmentRunnable(this, 1));
    }

    /**
     * Keeps the schedule items whose search index contains the search text, ignoring case. The
     * text is matched literally, so characters such as . or * have no pattern meaning. An empty
     * schedule returns early and leaves filteredItems and the flash
     * message unchanged.
     */
    public void applySearchFilter() {
        if (scheduleItems.size() == 0) {
            return;
        }
        // Clears and refills the shared final list instead of building a new one, so the adapter's
        // reference stays valid.
        ArrayList<MFScheduleItem> intermediate = filteredItems;
        intermediate.clear();
        // A null or empty search text gives no pattern, so every item is kept; for the text "yoga"
        // the pattern is (?i:.*\Qyoga\E.*), which matches an index such as "Morning YOGA class".
        Pattern searchPattern = (searchText != null && searchText.length() > 0)
                ? Pattern.compile("(?i:.*" + Pattern.quote(searchText) + ".*)") : null;
        for (MFScheduleItem item : scheduleItems) {
            if (searchPattern != null && !searchPattern.matcher(item.getSearchIndex()).matches()) {
                continue;
            }
            intermediate.add(item);
        }

        if (intermediate.size() == 0) {
            flashMessage.setTitleText(getString(R.string.mf_list_msg_title_empty));
            flashMessage.setSubTitleText(getString(layoutStyle == 1 ? R.string.mf_list_calendar_msg_empty : R.string.mf_list_msg_empty_list));
            flashMessage.clearReTryButton();
            flashMessage.show();
        } else {
            flashMessage.hide(true);
        }
    }

    /**
     * Keeps the items whose leader name equals the title of a selected TRAINER tag from the
     * activity's sections; with no activity it returns before touching any list or flag.
     */
    public void applyTrainerFilter() {
        ArrayList<FilterOption> selectedFilterItems = new ArrayList<>();
        MFActivityScheduleList activity = (MFActivityScheduleList) getActivity();
        if (activity == null) {
            return;
        }
        // Gathers every selected tag of every type together with its section type; only the
        // TRAINER ones are used for matching below.
        for (MFFilterSection section : activity.filterItems) {
            for (FilterTag item : section.items) {
                if (item.getSelected()) {
                    selectedFilterItems.add(new FilterOption(item, section.type));
                }
            }
        }
        ArrayList<MFScheduleItem> filterList = new ArrayList<>();
        Boolean isFiltered = Boolean.FALSE;
        // With no items there is nothing to match, so the result only records whether any tag of
        // any type is selected in allGroups.
        if (scheduleItems.isEmpty()) {
            for (MFFilterSection mfsection : allGroups) {
                for (FilterTag item : mfsection.items) {
                    if (item.getSelected()) {
                        isFiltered = Boolean.TRUE;
                        break;
                    }
                }
            }
        } else {
            for (MFScheduleItem item : scheduleItems) {
                // An item is added once for each selected trainer tag whose title equals its
                // leader's name; any selected trainer tag marks the result as filtered even when
                // nothing matches, which leaves the list empty.
                for (FilterOption filterItem : selectedFilterItems) {
                    if (filterItem.filterType.equals(FilterType.TRAINER)) {
                        isFiltered = Boolean.TRUE;
                        if (item.getLeader() != null && filterItem.title.equals(item.getLeader().getName())) {
                            filterList.add(item);
                        }
                    }
                }
            }
        }
        // With no trainer selection, the full item list is shown and the filtered state is
        // cleared.
        if (!isFiltered) {
            filterList = new ArrayList<>(scheduleItems);
            filtered = Boolean.FALSE;
        } else {
            filtered = Boolean.TRUE;
        }
        updateFilterButton();

        // Both lists receive their own copies, so a later change to one does not alter the other.
        visibleItems = new ArrayList<>(filterList);
        allItems = new ArrayList<>(filterList);
    }

    /**
     * Builds a recorder that carries the module with its identity provider id and the source type
     * id when one is set; callers add the event type and counts before sending.
     */
    public AnalyticsEventRecorder createAnalyticsParams() {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        if ((MFBookingModule) getModule() != null) {
            recorder.module = (MFBookingModule) getModule();
            recorder.putHeadParam(((MFBookingModule) getModule()).getIdentityProviderId(), "externalIdentityProvider");
        }
        Integer sourceTypeId = this.sourceTypeId;
        if (sourceTypeId != null) {
            recorder.putHeadParam(sourceTypeId, "sourceTypeId");
        }
        return recorder;
    }

    /**
     * Has three outcomes: stop a swipe spinner, re-filter items already held and redraw, or send a
     * network request for the page's date window. A true argument marks a reload rather than a
     * first load.
     */
    public void loadSchedule(Boolean swipeRefresh) {
        // A swipe on a filtered view whose filter is unchanged, with the full list already loaded,
        // only stops the spinner so the filtered result is kept.
        if (swipeRefresh && filtered && !filterChanged && !allScheduleItems.isEmpty()) {
            this.swipeRefresh.setRefreshing(false);
            return;
        }
        MFBookingModule module = (MFBookingModule) getModule();
        MFActivityScheduleList scheduleActivity = (MFActivityScheduleList) getActivity();
        // A service booking with a cached full list re-applies the trainer filter locally;
        // allGroups is only replaced when the activity holds some sections.
        if (module != null && module.isServiceBooking && scheduleActivity != null) {
            if (allScheduleItems != null && !allScheduleItems.isEmpty()) {
                ArrayList<MFFilterSection> filterItems = scheduleActivity.filterItems;
                if (!filterItems.isEmpty()) {
                    allGroups = filterItems;
                }
                applyTrainerFilter();
                refreshAdapter();
                return;
            }
        }

        // An unfiltered first load with preloaded items, outside layout 2, is served by a local
        // search; for services with the header shown, the trainer filter then runs over the
        // activity's sections.
        if (!filtered && layoutStyle != 2 && !swipeRefresh && scheduleItems != null && scheduleItems.size() > 0) {
            applySearchFilter();
            if (scheduleActivity != null && scheduleActivity.showHeader && module.classType == MFBookingModule.BookingType.SERVICES) {
                allGroups = scheduleActivity.filterItems;
                applyTrainerFilter();
            }
            refreshAdapter();
            return;
        }
        View view = getView();
        if (view != null) {
            // The progress wheel is attached to the root view only while the view exists.
            attachProgressWheel((ViewGroup) view);
        }
        JSONObject filters = new JSONObject();
        EventsRequest request = new EventsRequest(new ScheduleFragmentCallback(this));
        try {
            HashMap<String, String> mp = new HashMap<>();
            JSONObject data = new JSONObject();
            if ((MFBookingModule) getModule() != null) {
                MFBookingModule bookingModule = (MFBookingModule) getModule();
                String timezone;
                if (bookingModule != null && (timezone = bookingModule.timezone) != null) {
                } else {
                    timezone = null;
                }
                Date originalDate = new Date();
                // Timestamps are written in UTC with a literal Z suffix, so the server gets
                // instants whatever the device zone is.
                SimpleDateFormat convertor = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                convertor.setTimeZone(TimeZone.getTimeZone("UTC"));
                MFBookingModule.BookingType classType = bookingModule != null ? bookingModule.classType : null;
                // && binds tighter than ||, so services always get a date window, and other types
                // get one only outside layout 2 when no reload is requested.
                if (layoutStyle != 2 && !reloadRequested || classType == MFBookingModule.BookingType.SERVICES) {
                    filters = new JSONObject(((MFBookingModule) getModule()).getFilters());
                    final Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    // On page 0 the window starts at the current instant, which leaves out
                    // sessions earlier today; other pages start at the result of
                    // DateHelper.startOfDayOffset for the index in the module's zone.
                    if (index == 0) {
                        String dateInStr = convertor.format(originalDate);
                        filters.put("from", dateInStr);
                    }
                    if (index != 0) {
                        originalDate = DateHelper.startOfDayOffset(originalDate, index, timezone);
                        String dateInStr = convertor.format(originalDate);
                        filters.put("from", dateInStr);
                    }
                    // The window ends at DateHelper.endOfDay of the same start date, so each page
                    // covers one day.
                    originalDate = DateHelper.endOfDay(timezone, originalDate);
                    String dateInStr = convertor.format(originalDate);
                    filters.put("until", dateInStr);
                }
                // When no window was built, the module's filters are sent unchanged.
                if (filters.length() == 0) {
                    filters = new JSONObject(((MFBookingModule) getModule()).getFilters());
                }
                data.put("filters", filters);
                // The same filter object is also handed to the request as extraParams.
                request.extraParams = filters;
                if (bookingModule.getId() != null) {
                    data.put("moduleId", bookingModule.getId());
                }
                request.putParam("data", data);
                request.index = index;
            }
            // A page opened from an event type sends its request to that URL instead of the
            // default one.
            if (fromEventType) {
                String url = eventTypeUrl;
                if (url != null) {
                    request.url = url;
                    request.fromUrl = fromEventType;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.send();
    }

    /**
     * Rebuilds the sections for the dialog from allGroups, drops those with fewer than two tags,
     * and either opens FilterDialogFragment or shows an error alert when none remain.
     */
    public void showFilterDialog() {
        reloadRequested = Boolean.FALSE;
        ArrayList<MFFilterSection> filterItems = new ArrayList<>();
        if ((MFBookingModule) getModule() != null) {
            MFBookingModule module = (MFBookingModule) getModule();
            for (MFFilterSection section : allGroups) {
                MFFilterSection newSection = new MFFilterSection();
                newSection.isOpen = Boolean.FALSE;
                newSection.filterType = FilterType.NONE;
                newSection.items = new ArrayList<>();
                newSection.title = section.title;
                newSection.limit = section.limit;
                newSection.type = section.type;
                newSection.style = section.style;
                newSection.filterType = FilterType.fromString(section.type);
                for (FilterTag item : section.items) {
                    // Each tag is wrapped through FilterTag(item, section) into a new section
                    // object, so opening state and labels set here don't touch allGroups.
                    FilterTag newItem = new FilterTag(item, section);
                    newSection.items.add(newItem);
                }
                // A section starts expanded only when at least one of its tags is selected.
                newSection.isOpen = !newSection.items.isEmpty()
                        && newSection.items.stream().filter((FilterTag::getSelected)).findAny().isPresent();
                try {
                    // The heading comes from the module's filter configuration JSON; any parse
                    // error or missing key is swallowed, leaving titleLabel as it was.
                    JSONObject filterObject = new JSONObject(module.getFilterConfigurations());
                    switch (newSection.filterType) {
                        case EVENTTYPE: {
                            newSection.titleLabel = filterObject.getString("eventTypeLabel");
                            break;
                        }
                        case TRAINER: {
                            newSection.titleLabel = filterObject.getString("trainerLabel");
                            break;
                        }
                        case STATUS: {
                            newSection.titleLabel = filterObject.getString("statusLabel");
                            break;
                        }
                        case DURATION: {
                            newSection.titleLabel = filterObject.getString("durationLabel");
                            break;
                        }
                        default:
                            newSection.titleLabel = null;

                    }
                } catch (Exception ignored) {
                }
                // A section with a single tag gives nothing to choose between, so it is left out.
                if (newSection.items.size() > 1) {
                    filterItems.add(newSection);
                }
            }
        }
        if (!filterItems.isEmpty()) {
            final AnalyticsEventRecorder recorder = createAnalyticsParams();
            v6_2.v(AnalyticsEvent.SCHEDULE_FILTER_VIEW_LOAD_SUCCESS, recorder, "eventType", "sourceId", null);
            // The load analytics event carries the size of the full schedule list as totalCount.
            recorder.putHeadParam(allScheduleItems.size(), "totalCount");
            recorder.sendEvent();
            recorder.submitRecordsAsync();
            ArrayList<MFScheduleItem> allItems = allScheduleItems;
            Context context = getContext();
            filterFragment = new FilterDialogFragment();
            filterFragment.context = context;
            filterFragment.allItems = filterItems;
            filterFragment.scheduleItems = allItems;
            // The dialog starts as active and applied when any tag in any remaining section is
            // already selected.
            filterFragment.filterActive = filterItems.stream().flatMap((filterSection) -> filterSection.items.stream()).anyMatch(FilterTag::getSelected);
            filterFragment.filtersApplied = filterFragment.filterActive;
            filterFragment.show(getChildFragmentManager(), filterFragment.getTag());
            filterShown = Boolean.TRUE;
            // The runnable is posted to run one second after the dialog is shown.
            new Handler().postDelayed(new ScheduleFragmentRunnable(this, 0), 1000);
        } else {
            String title = getString(R.string.mf_filter_empty_error_title);
            String message = getString(R.string.mf_filter_empty_error_message);
            // Service modules get their own wording for the empty-filter alert.
            if (((MFBookingModule) getModule()).classType == MFBookingModule.BookingType.SERVICES) {
                message = getString(R.string.mf_service_filter_empty_error_message);
            }
            String buttonTitle = getString(R.string.alert_dialog_ok);
            Context context = getContext();
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setIcon(R.drawable.ic_error_black_18dp);
            builder.setIconTint(R.color.android_full_badge_red_color);
            builder.setPositiveButton(buttonTitle, R.color.android_book_yes_color,
                    new MultiCallback(7, this, builder));
            builder.show();
        }
    }

    /**
     * Takes the items and sections chosen in the filter dialog. An empty item list resets
     * filtering and reloads from the server; a non-empty one is shown directly.
     */
    public void applyFilter(ArrayList<MFScheduleItem> items, ArrayList<MFFilterSection> sections) {
        MFBookingModule bookingModule = (MFBookingModule) getModule();
        if (bookingModule.classType == MFBookingModule.BookingType.SERVICES) {
            MFActivityScheduleList scheduleActivity = (MFActivityScheduleList) getActivity();
            if (scheduleActivity != null) {
                // For services, the activity keeps the sections, and showHeader ends true exactly
                // when some tag in any section is selected.
                scheduleActivity.filterItems = sections;
                scheduleActivity.showHeader = Boolean.FALSE;
                for (MFFilterSection section : sections) {
                    for (FilterTag item : section.items) {
                        if (item.getSelected()) {
                            scheduleActivity.showHeader = Boolean.TRUE;
                            break;
                        }
                    }
                }
            }
        }
        reloadRequested = Boolean.FALSE;
        this.visibleItems = new ArrayList<>(items);
        this.allItems = new ArrayList<>(items);
        allGroups = sections;
        // No items means the filter was cleared: flags are reset, sticky headers are removed, a
        // cleared event is recorded, the activity's layout mode is restored, and a reload follows.
        if (visibleItems.isEmpty()) {
            MFActivityScheduleList activity = (MFActivityScheduleList) getActivity();
            scheduleItems.clear();
            filtered = Boolean.FALSE;
            filterChanged = Boolean.FALSE;
            activity.hasSingleFragment = Boolean.FALSE;

            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
                if (decoration instanceof StickyHeaderDecoration) {
                    recyclerView.removeItemDecoration(decoration);
                }
            }
            // Reset so refreshAdapter can add a fresh sticky header decoration later.
            decorationAdded = Boolean.FALSE;
            final AnalyticsEventRecorder recorder = createAnalyticsParams();
            recorder.putHeadParam(AnalyticsEvent.SCHEDULE_FILTER_CLEARED.getValue(), "eventType");
            recorder.putHeadParam((String) null, "sourceId");
            recorder.sendEvent();
            recorder.submitRecordsAsync();
            layoutStyle = activity.layoutMode;
            // Layout 1 brings back the date scroller and paging that a filtered view turns off.
            if (layoutStyle == 1) {
                activity.dateScrollView.setVisibility(View.VISIBLE);
                activity.viewPager.setEnabled(true);
            }
            // Passing true with filtered now false skips both the swipe early return and the local
            // search path, so the schedule is fetched again.
            this.loadSchedule(Boolean.TRUE);
        } else {
            MFActivityScheduleList scheduleActivity = (MFActivityScheduleList) getActivity();
            filtered = Boolean.TRUE;
            if (scheduleActivity != null) {
                scheduleActivity.hasSingleFragment = Boolean.TRUE;
            }
            flashMessage.hide(true);
            MFBookingModule module = (MFBookingModule) getModule();
            // Filtered classes switch to layout 2, which has sticky headers; filtered services
            // switch to layout 1.
            if (module.classType == MFBookingModule.BookingType.CLASSES) {
                layoutStyle = 2;
            } else if (module.classType == MFBookingModule.BookingType.SERVICES) {
                layoutStyle = 1;
            }
            MFActivityScheduleList activity = (MFActivityScheduleList) getActivity();
            if (activity != null) {
                activity.viewPager.addOnPageChangeListener(new ScheduleListPageChangeListener(this, activity));
            }
            // The "applied" event is recorded only for a change made in the dialog, not for one
            // that follows onActivityResult.
            if (!filterChanged) {
                final AnalyticsEventRecorder recorder = createAnalyticsParams();
                v6_2.v(AnalyticsEvent.SCHEDULE_FILTER_APPLIED, recorder, "eventType", "sourceId", null);
                recorder.putHeadParam(visibleItems.size(), "filteredCount");
                recorder.sendEvent();
                recorder.submitRecordsAsync();
            }
            filterChanged = Boolean.FALSE;
            // Outside services, a filtered view spans all dates, so the date scroller is hidden
            // and paging is disabled.
            if (module.classType != MFBookingModule.BookingType.SERVICES && scheduleActivity != null) {
                scheduleActivity.dateScrollView.setVisibility(View.GONE);
                scheduleActivity.viewPager.setEnabled(false);
            }
            refreshAdapter();
        }
        updateFilterButton();
    }

    public void refreshAdapter() {

        // Layout 2 needs exactly one StickyHeaderDecoration; decorationAdded prevents a second
        // one.
        if (layoutStyle == 2) {
            if (!loadedOnce) {
                if (!decorationAdded) {
                    StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
                    recyclerView.addItemDecoration(decoration);
                    decorationAdded = Boolean.TRUE;
                }
            }
        }
        MFActivityScheduleList activity = (MFActivityScheduleList) getActivity();
        if (layoutStyle == 2) {
            if (!decorationAdded) {
                StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
                recyclerView.addItemDecoration(decoration);
                decorationAdded = Boolean.TRUE;
            }
        }
        // A filtered view shows visibleItems, or allItems when visibleItems is empty; an
        // unfiltered view shows the search result in filteredItems.
        if (filtered) {
            if (visibleItems.isEmpty()) {
                adapter.items = allItems;
                adapter.notifyDataSetChanged();
            } else {
                adapter.items = visibleItems;
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.items = filteredItems;
            adapter.notifyDataSetChanged();
        }
        if (!filtered) {
            if (filteredItems.isEmpty()) {
            }
        }
        MFBookingModule module = (MFBookingModule) getModule();
        // With a service filter and the header shown, an empty service result shows the empty
        // message.
        if (hasServiceFilter) {
            if (activity != null) {
                if (activity.showHeader &&
                        allItems.isEmpty() && module.classType == MFBookingModule.BookingType.SERVICES) {
                    flashMessage.setTitleText(getString(R.string.mf_list_msg_title_empty));
                    flashMessage.setSubTitleText(getString(layoutStyle == 1 ? R.string.mf_list_calendar_msg_empty : R.string.mf_list_msg_empty_list));
                    flashMessage.clearReTryButton();
                    flashMessage.show();
                }
            }
        }
    }

    /**
     * Vector drawables are tinted before they are set; other drawables are set untinted, and any
     * exception falls back to setting the resource id.
     */
    public void setTintedIcon(ImageView icon, int iconResId, int tintColor) {
        if (icon == null || getContext() == null) return;
        try {
            Drawable drawable = getResources().getDrawable(iconResId);
            if (drawable != null && drawable instanceof VectorDrawable) {
                VectorDrawable vector = (VectorDrawable) drawable;
                vector.setTint(tintColor);
                icon.setImageDrawable(vector);
            } else {
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                } else {
                    icon.setImageResource(iconResId);
                }
            }
        } catch (Exception ignored) {
            icon.setImageResource(iconResId);
        }
    }


    public void updateFilterButton() {
        MFActivityScheduleList activity = (MFActivityScheduleList) getActivity();
        // Returns early before the view is created or while the activity is finishing, so it is
        // safe to call from any lifecycle step.
        if (activity == null || activity.isFinishing()) return;
        if (filterLayout == null || filterImage == null || filterPathIcon == null) return;
        // The button shows only when the activity allows filtering and no search has been
        // submitted; its inner icon shows whether a filter is active.
        if (activity.showFilter && !activity.searchSubmitted) {
            int accentColor = ThemePrefs.getStyleInstance().getAccentColor();
            setTintedIcon(filterImage, R.drawable.clubready_filter_bg, accentColor);
            int pathIconRes = filtered ? R.drawable.clubready_filtered : R.drawable.clubready_non_filtered;
            int contrastColor = ThemePrefs.getStyleInstance().getAccentContrastColor();
            setTintedIcon(filterPathIcon, pathIconRes, contrastColor);
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Re-applies the current selection by keeping the items of the full list that are flagged
     * through isFilteredItem.
     */
    public void applyActiveFilter() {
        ArrayList<MFScheduleItem> updated = allScheduleItems.stream()
                .filter(MFScheduleItem::isFilteredItem)
                .collect(Collectors.toCollection(ArrayList::new));
        applyFilter(updated, allGroups);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so result codes 5 and 29 trigger a reload whatever the request
        // code, and result code 24 does so only for request 23.
        if (requestCode == 23 && resultCode == 24
                || resultCode == 5 || resultCode == 29) {
            if (filtered) {
                // Both flags make the forced reload get past the swipe early return and be sent
                // without the date window for non-service types.
                filterChanged = true;
                reloadRequested = true;
                this.loadSchedule(true);
            } else {
                ((MFActivityScheduleList) getContext()).loadMemberBasket();
                this.loadSchedule(true);
            }
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ScheduleListView leaves listener null, because the
            // cast failure is swallowed.
            listener = (ScheduleListView) context;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; the keys INDEX, LAYOUT_STYLE, EVENT_TYPE_URL, timezone,
        // CLASS_LIST and IS_FROM_EVENT_TYPE are read.
        index = getArguments().getInt("INDEX");
        layoutStyle = getArguments().getInt("LAYOUT_STYLE");
        eventTypeUrl = getArguments().getString("EVENT_TYPE_URL");
        if (getArguments().getString("timezone") != null) {
            timezone = getArguments().getString("timezone");
        }
        // A preloaded list replaces the empty default; it lets loadSchedule filter locally without
        // a request.
        if (Parcels.unwrap(getArguments().getParcelable("CLASS_LIST")) != null) {
            scheduleItems = (ArrayList<MFScheduleItem>) Parcels.unwrap(getArguments().getParcelable("CLASS_LIST"));
        }
        fromEventType = getArguments().getBoolean("IS_FROM_EVENT_TYPE");
    }

}
