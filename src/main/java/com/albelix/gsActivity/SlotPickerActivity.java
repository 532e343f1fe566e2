/*
 * Shows the slots of one bookable item across many days and hands a tapped free slot back.
 * onCreate builds a GSMulitDaySlotPickerView, an ActivitySchedule that collects every loaded page,
 * and a SlotCalendar with month labels reaching 300 days ahead, then asks for the first page.
 * loadSlots sends an availability request that is parsed into slotRanges, starting from the latest
 * loaded date. ProviderCallback receives the answer, and the view's end-of-page listener is a
 * MultiCallback holding this activity.
 */
package com.albelix.gsActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.activities.MultiCallback;
import app.activities.SlotPickerHolder;
import app.booking.ui.SlotCalendar;
import app.dispatch2.ProviderCallback;
import app.schedule2.ActivitySchedule;
import app.swipe2.CalendarMonths;
import app.ui.SlotPickerBaseActivity;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.views.GSMulitDaySlotPickerView;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;
import com.albelix.utils.SourceInfo;

import org.parceler.Parcels;

import response.AvailabilityResponseHandler;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Multi-day slot picker for one bookable item of a GS activity. Slots are loaded page by page;
 * the picker view asks for the next page when it scrolls to its end. A tapped free slot is
 * returned to the caller under "GS_SLOT_PARCEL_KEY".
 */
public class SlotPickerActivity extends SlotPickerBaseActivity {

    /**
     * Shared with SingleDaySlotPickerActivity; launch stores the item under this key as a plain
     * Parcelable.
     */
    public static final String BOOKABLE_ITEM_KEY = "GS_BOOKABLE_ITEM_PARCEL_KEY";
    /**
     * May be null; then no itemId is sent and slotRanges is built with a null id.
     */
    public BookableItem bookableItem;
    public GSScheduleItem gsActivity;
    /** Slot data of all pages loaded so far; each availability response fills it further. */
    public ActivitySchedule slotRanges;
    public GSMulitDaySlotPickerView slotPicker;
    public SlotCalendar slotPickerData;
    /**
     * slotPickerData and slotCalendar name the same SlotCalendar, which is also the view's
     * adapter.
     */
    public SlotCalendar slotCalendar;
    /**
     * While true, loadSlots returns at once, so repeated end-of-page signals do not start a second
     * request.
     */
    public boolean slotsRequested = false;

    /** Opens the picker for the given item; the chosen slot comes back with request code 5. */
    public static void launch(Activity activity, Module module, SourceInfo sourceInfo, GSScheduleItem scheduleItem, BookableItem bookableItem) {
        Intent intent = new Intent(activity, SlotPickerActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, module));
        intent.putExtra(SourceInfo.PARCEL_KEY, Parcels.wrap(SourceInfo.class, sourceInfo));
        intent.putExtra(GSScheduleItem.PARCEL_KEY, Parcels.wrap(GSScheduleItem.class, scheduleItem));
        intent.putExtra(BOOKABLE_ITEM_KEY, bookableItem);
        activity.startActivityForResult(intent, 5);
    }

    /** Requests the next page of slots; the response comes back through ProviderCallback. */
    public final void loadSlots() {
        if (slotsRequested) {
            return;
        }
        slotsRequested = true;
        showProgress();
        AvailabilityResponseHandler request = new AvailabilityResponseHandler(new ProviderCallback(this, 7));
        // slotRanges must exist before the first call; onCreate builds it before it calls
        // loadSlots.
        request.availabilityParser = slotRanges;
        request.addParam("activityId", scheduleItem.getId());
        if (bookableItem != null) {
            request.addParam("itemId", bookableItem.id);
        }
        // Each page starts at the latest day already loaded.
        request.addParam("fromDate", slotRanges.latestDate);
        request.providerId = getModule().getProviderIdAsString();
        request.execute();
    }

    /** Called by the picker view once when it reaches its last loaded day. */
    public final void onEndOfPageReached() {
        // No request is made once the view's endReached is true; while it is false, loadSlots
        // still drops the call if a request is pending.
        if (!slotPicker.endReached) {
            loadSlots();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The schedule item must be present, because its site is read below without a null check.
        scheduleItem = (GSScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra(GSScheduleItem.PARCEL_KEY));
        gsActivity = scheduleItem;
        bookableItem = getIntent().getParcelableExtra(BOOKABLE_ITEM_KEY);

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        slotPicker = new GSMulitDaySlotPickerView(this, null);
        container.addView(slotPicker);
        setContentView(container);
        setupToolbar();
        if (bookableItem != null && bookableItem.name != null) {
            setTitle(bookableItem.name);
        } else if (scheduleItem != null) {
            setTitle(scheduleItem.getTitle());
        }

        // The site's zone when it is known, otherwise the device zone; the same zone goes to the
        // schedule, the start calendar and the month builder.
        TimeZone timeZone = TimeZone.getDefault();
        if (scheduleItem.getSite() != null && scheduleItem.getSite().timezone != null) {
            timeZone = scheduleItem.getSite().timezone;
        }
        slotRanges = new ActivitySchedule(bookableItem != null ? bookableItem.id : null, timeZone);
        slotPickerData = new SlotCalendar();
        slotPickerData.module = getModule();
        // startDate is now in that zone, and the month range below is counted from it.
        slotPickerData.startDate = new GregorianCalendar(timeZone);
        slotCalendar = slotPickerData;
        // The picker's month labels: one page for each month of the days it can page through
        // (the month builder's 300 days from today), linked to the next.
        CalendarMonths months = new CalendarMonths(0);
        months.keys = timeZone;
        months.store = slotPickerData.startDate;
        // The limit is in seconds: startDate's millis divided by 1000, plus 300 × 86400 =
        // 25,920,000 s. The L suffix makes that product a long.
        months.buildMonths(slotPickerData.startDate.getTimeInMillis() / 1000 + 300 * 86400L);
        // The built month list becomes the calendar's dayList before the calendar is set as the
        // view's adapter.
        slotPickerData.dayList = (ArrayList) months.values;
        slotPicker.adapter = slotPickerData;
        // The picker views use offsetX as the row height.
        slotPicker.offsetX = (int) getResources().getDimension(R.dimen.gs_slot_height);
        // Slot taps go to SlotPickerHolder, which holds this activity.
        slotPicker.slotSelectListener = new SlotPickerHolder(this);
        slotPicker.endOfPageListener = new MultiCallback(this, 0);
        // The first page is requested last, after the view, its adapter and its listeners exist.
        loadSlots();
    }
}
