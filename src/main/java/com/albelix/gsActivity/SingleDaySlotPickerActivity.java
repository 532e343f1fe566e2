/*
 * Lets the user pick a slot of one bookable item, one day at a time. launch packs the module,
 * source, schedule item and item into the intent, and onCreate unpacks them. onCreate then builds
 * a day strip, a message view and the slot view, and shows day 0. Choosing a day goes through
 * loadDay, which either reuses a cached DaySchedule or sends an availability request whose answer
 * reaches SlotPickerCallbacks. Day taps go to DaySelectionHandler and slot taps go to
 * SlotPickerCallbackHolder, both holding this activity.
 */
package com.albelix.gsActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.activities.SlotPickerCallbackHolder;
import app.activities.SlotPickerCallbacks;
import app.booking.ui.SlotStatusGrid;
import app.ui.SlotPickerBaseActivity;
import dayselect.DaySelectionHandler;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.DaySchedule;
import com.albelix.gsActivity.views.DayPickerView;
import com.albelix.gsActivity.views.GSSingleDaySlotPickerView;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.SourceInfo;

import org.parceler.Parcels;

import response.AvailabilityResponseHandler;
import adapters.DayRangeAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Slot picker for a locked bookable item: a strip of days on top and the slots of the chosen day
 * below. Up to six loaded days are cached. A tapped free slot is returned under
 * "GS_SLOT_PARCEL_KEY".
 */
public class SingleDaySlotPickerActivity extends SlotPickerBaseActivity {

    /**
     * Index of today: loadSlotsForDay adds the index as whole days to the current date in the
     * site's zone.
     */
    public static final int FIRST_INDEX = 0;
    /** Number of days offered in the day strip. */
    public static final int DAY_COUNT = 14;
    /**
     * May be null; then no itemId is sent and the title falls back to the schedule item's title.
     */
    public BookableItem bookableItem;
    /**
     * Set in onCreate to the same object as scheduleItem.
     */
    public GSScheduleItem gsActivity;
    public DayPickerView dayPickerView;
    public DayRangeAdapter dayAdapter;
    public GSSingleDaySlotPickerView slotPickerView;
    /**
     * slotPickerAdapter, slotAdapter and slotGrid all refer to one SlotStatusGrid, created in
     * onCreate; loadDay changes the shown day by swapping its gridConfig.
     */
    public SlotStatusGrid slotPickerAdapter;
    public SlotStatusGrid slotAdapter;
    public SlotStatusGrid slotGrid;
    /** Loaded days by day index; pendingDays keeps their order so the oldest can be dropped. */
    public final HashMap<String, DaySchedule> slotCache = new HashMap<>();
    public final LinkedList<String> pendingDays = new LinkedList<>();
    public boolean requestPending = false;
    public FlashMessage progressMessage;

    /** Opens the picker for the given item; the chosen slot comes back with request code 5. */
    public static void launch(Activity activity, Module module, SourceInfo sourceInfo, GSScheduleItem scheduleItem, BookableItem bookableItem) {
        // Both pickers read the item under SlotPickerActivity's key. The item goes in as a
        // Parcelable, while the other extras are wrapped with Parcels.
        Intent intent = new Intent(activity, SingleDaySlotPickerActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, module));
        intent.putExtra(SourceInfo.PARCEL_KEY, Parcels.wrap(SourceInfo.class, sourceInfo));
        intent.putExtra(GSScheduleItem.PARCEL_KEY, Parcels.wrap(GSScheduleItem.class, scheduleItem));
        intent.putExtra(SlotPickerActivity.BOOKABLE_ITEM_KEY, bookableItem);
        activity.startActivityForResult(intent, 5);
    }

    /** The message shown in place of the slots when a day has none or fails to load. */
    public final FlashMessage getProgressMessage() {
        return progressMessage;
    }

    public final void hideProgressMessage() {
        progressMessage.hide(false);
    }

    /** Shows the given day: from the cache when it was loaded before, else from the server. */
    public final void loadDay(int index) {
        // The cache key is the index as text, so day 4 is looked up under "4".
        DaySchedule cached = slotCache.get(Integer.toString(index));
        if (cached != null) {
            // A cache hit redraws from memory without a request: the shared grid takes the cached
            // day, updateMetrics recomputes the sizes and invalidate repaints.
            slotGrid.gridConfig = cached;
            slotPickerView.updateMetrics(true);
            slotPickerView.invalidate();
            return;
        }
        loadSlotsForDay(index);
    }

    /** Requests the availability of one day; the result comes back through SlotPickerCallbacks. */
    public final void loadSlotsForDay(int index) {
        requestPending = true;
        showProgress();
        // The calendar starts at now, in the site's zone when one is known and otherwise in the
        // device zone, so index 0 is the site's today.
        Calendar day = Calendar.getInstance();
        if (scheduleItem.getSite() != null && scheduleItem.getSite().timezone != null) {
            day = Calendar.getInstance(scheduleItem.getSite().timezone);
        }
        // Index 3 gives the date three days after today; add rolls over month and year ends.
        day.add(Calendar.DATE, index);
        // Locale.US keeps the digits ASCII. Giving the formatter the calendar's zone makes it
        // print the site's date rather than the device's.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(day.getTimeZone());

        AvailabilityResponseHandler request = new AvailabilityResponseHandler(new SlotPickerCallbacks(this));
        request.parseAsAvailability = true;
        // The day index is carried on the request, so the response side has it along with the
        // slots.
        request.index = index;
        request.addParam("activityId", scheduleItem.getId());
        if (bookableItem != null) {
            request.addParam("itemId", bookableItem.id);
        }
        request.addParam("date", format.format(day.getTime()));
        request.providerId = getModule().getProviderIdAsString();
        request.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The schedule item must be in the intent, because its site is read further down without a
        // null check.
        scheduleItem = (GSScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra(GSScheduleItem.PARCEL_KEY));
        gsActivity = scheduleItem;
        // Read as a plain Parcelable, matching how launch stores it; it may be null.
        bookableItem = getIntent().getParcelableExtra(SlotPickerActivity.BOOKABLE_ITEM_KEY);

        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setId(R.id.wrapper);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        dayPickerView = new DayPickerView(this, null);
        wrapper.addView(dayPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressMessage = new FlashMessage(this, null);
        wrapper.addView(progressMessage);
        slotPickerView = new GSSingleDaySlotPickerView(this, null);
        // The day strip takes its natural height; the slot view, with height 0 and weight 1, fills
        // the space left under the strip and the message.
        wrapper.addView(slotPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(wrapper);
        setupToolbar();
        if (bookableItem != null && bookableItem.name != null) {
            setTitle(bookableItem.name);
        } else if (scheduleItem != null) {
            setTitle(scheduleItem.getTitle());
        }

        // Uses the same zone rule as loadSlotsForDay, so the days in the strip match the dates
        // that are requested.
        java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
        if (scheduleItem.getSite() != null && scheduleItem.getSite().timezone != null) {
            timeZone = scheduleItem.getSite().timezone;
        }
        // The adapter gets a calendar set to now in that zone, plus DAY_COUNT, which is 14.
        dayAdapter = new DayRangeAdapter(new java.util.GregorianCalendar(timeZone), DAY_COUNT);
        dayPickerView.setAdapter(dayAdapter);
        dayPickerView.setDidSelectDayListener(new DaySelectionHandler(this));
        slotGrid = new SlotStatusGrid();
        slotGrid.module = getModule();
        slotAdapter = slotGrid;
        slotPickerAdapter = slotGrid;
        slotPickerView.setSlotPickerAdapter(slotGrid);
        // The picker views use offsetX as the row height.
        slotPickerView.offsetX = (int) getResources().getDimension(R.dimen.gs_slot_height);
        slotPickerView.setDidSelectSlotListener(new SlotPickerCallbackHolder(this));
        // The message starts hidden. On first open, day 0 always sends a request, because the
        // cache is still empty at this point.
        progressMessage.hide(false);
        loadDay(FIRST_INDEX);
    }
}
