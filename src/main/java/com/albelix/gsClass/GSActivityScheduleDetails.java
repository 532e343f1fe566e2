/*
 * Shows one bookable class or activity and runs the booking, payment, cancellation, calendar,
 * share, favourite and add-on actions for it. onCreate reads the item, global info, detail type
 * and source from the intent, wires every control to a ScheduleDetailsClickListener with its own
 * selector number, and calls updateView; when no item was passed, updateView starts a load by
 * article id instead. The loaders (session, activity info, price, booking list, deep link) send
 * their results to the callback fields built with this activity. The shared state is scheduleItem,
 * detailType, globalInfo, the static linked member id on GSActivityScheduleList and the add-on
 * list behind the add-on dialog. onPause stores a time and a date that onResume compares to decide
 * whether to reload.
 */
package com.albelix.gsClass;

import app.clubs.ServiceRequest;
import app.booking2.BookableItemPickerDialog;
import app.booking2.BookingCallbacks;
import app.booking2.CancelBookingClickListener;
import app.booking2.ActivityDetailsCallback;
import app.booking2.ScheduleDetailsClickListener;
import app.booking2.ScheduleListCallback;
import app.booking2.DetailsViewUpdater;
import app.booking2.DetailsCheckedChangeListener;
import app.booking2.ScheduleBaseActivity;
import app.booking2.ToggleListener;
import app.clerk.LoginPresenter;
import app.config.AppConfig;
import app.favourites.FavouriteParser;
import app.flags.FeatureFlags;
import app.ralrilix.GsRequest;
import app.ralrilix.GsSessionRequest;
import app.ralrilix.GsBookingsRequest;
import app.misc.LayoutHelper;
import adapters.ItemAdapter;
import adapters.MultiTextWatcher;
import request.ApiError;
import request.BaseRequest;
import response.ActivityDetailResponseHandler;
import response.PriceResponseHandler;
import org.parceler.Parcels;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.material3.v6_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsActivity.SingleDaySlotPickerActivity;
import com.albelix.gsActivity.SlotPickerActivity;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.gsActivity.entity.GSSite;
import com.albelix.gsClass.modal.AddOnOption;
import com.albelix.gsClass.modal.BookingMember;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.ScheduleOptions;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.myfitapplib.gs.GSActivityPayment;
import com.albelix.myfitapplib.model.gs.BookingStatus;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.myfitapplib.model.gs.GSParcelableInfo;
import com.albelix.myfitapplib.model.gs.OperationStatus;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.ApiResultType;
import com.albelix.utils.IntRangeInputFilter;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.views.ItemDecoration;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The detail screen for one schedule item, used for both classes and activities, told apart by
 * detailType. It implements ToggleListener through onToggle, which drops the current item and
 * reloads it for the selected linked member.
 */
public class GSActivityScheduleDetails extends ScheduleBaseActivity implements ToggleListener {
    public static final int defaultCode = 0;
    /**
     * Stays null when the screen is opened with only an article id, until a load fills it in. The
     * action handlers and most of updateView read it without a null check, so they depend on the
     * item being present.
     */
    public GSScheduleItem scheduleItem = null;

    /**
     * createDeepLink is called right after pendingAction is set to AddToCalendar or Share, so the
     * value records which of the two actions the deep link was requested for; None is the starting
     * value.
     */
    public enum PendingAction {
        Book,
        Pay,
        Cancel,
        UpdatePrice,
        AddToCalendar,
        Share,
        LicenceCheck,
        None
    }
    /**
     * Comes from the "gs_single_activity" extra; onDestroy uses it to decide whether to clear the
     * static linked member id.
     */
    public boolean isSingleActivity =false;
    public PendingAction pendingAction = PendingAction.None;
    public TextView actualPriceView;
    // 332 for a class, 333 for an activity
    public int detailType = 332;
    /**
     * Null when the intent has no global info. refreshLinkedMembers then skips the linked-member
     * setup, and updateView hides the loyalty and cashless controls.
     */
    public GSGlobalInfo globalInfo = null;
    /**
     * The id used to load the item when scheduleItem is null. It is read from the intent only when
     * no item was passed, and onToggle and loadScheduleInfo replace it.
     */
    public String detailArticleId;
    /**
     * Copied from the item each time the add-on dialog opens; getTotalPriceText adds the slot
     * price to the total only while this is true.
     */
    public Boolean includeMe = Boolean.TRUE;
    public FlashMessage flashMessage;
    public ExtendedFloatingActionButton toggleFab;
    /**
     * The pattern is day-month-two-digit-year, with no time part, so two formatted values differ
     * only when the calendar day has changed between onPause and onResume.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
    public String pausedDate = null;
    /**
     * Seconds since the epoch at the last onPause. Zero means the screen has not been paused yet,
     * and onResume then skips the reload check.
     */
    public Long pausedTime = 0l;
    /**
     * The screen that opened this one. GS_MY_BOOKINGS hides the linked-member toggle and changes
     * how renderPriceInfo picks the account holder name.
     */
    public enum FromSource {
        GS_CLASS_LIST,
        GS_MY_BOOKINGS
    }

    public FromSource fromSource = null;

    //Add-ons
    public Dialog addOnDialog;
    /**
     * Rebuilt each time didClickOnAddMoreItem runs: the user's own entry with id "-1" comes first,
     * followed by the item's add-on options.
     */
    public final ArrayList<AddOnOption> addOnItems = new ArrayList<AddOnOption>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, and the theme and action bar
        // are set up before the content is read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_activity_schedule_details);
        AppUtils.applyTheme(this, Boolean.TRUE);
        getSupportActionBar().setTitle("");

        setupActionBar();

        // Both objects are unwrapped with Parceler, and either can be null when the extra is
        // missing, as happens when the screen is opened only by article id.
        scheduleItem = (GSScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra("GSScheduleItem.PARCEL_KEY"));
        globalInfo = (GSGlobalInfo) Parcels.unwrap(getIntent().getParcelableExtra("GSGlobalInfo.PARCEL_KEY"));
        // An absent extra falls back to 332, so the screen is treated as a class.
        detailType = getIntent().getIntExtra("GS_DETAIL_TYPE_PARCEL_KEY", 332);
        isSingleActivity = getIntent().getBooleanExtra("gs_single_activity",false);
        if(scheduleItem == null){
            detailArticleId = getIntent().getStringExtra("detail_view_article_id");
        }
        // A missing "from" extra is treated as the class list, which keeps the linked-member
        // toggle available.
        fromSource = (FromSource)getIntent().getSerializableExtra("from") ;
        if(fromSource == null){
            fromSource = FromSource.GS_CLASS_LIST;
        }

        GSParcelableInfo config = getIntent().getParcelableExtra("gsConfig");

        // Each control gets its own ScheduleDetailsClickListener, and the number passed with the
        // activity picks which handler that listener runs.
        Button actionButton = findViewById(R.id.main_action_button);
        actionButton.setOnClickListener(new ScheduleDetailsClickListener(this,3));

        Button cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new ScheduleDetailsClickListener(this,4));

        Button addToCalendarButton = findViewById(R.id.add_to_calendar_button);
        Button shareButton = findViewById(R.id.share_button);

        // For a class in an activity module without single-class info support, the share button is
        // dimmed to 0.6 and made unclickable; didClickOnAddToCalender checks the same condition to
        // skip the deep link.
        if(detailType == 332 && !ThemePrefs.getGsInstance().isSingleClassInfoSupported() && getModule().getType() == Module.ModuleType.GS_ACTIVITY) {
            shareButton.setAlpha(0.6f);
            shareButton.setClickable(false);
        }
        else {
            shareButton.setOnClickListener(new ScheduleDetailsClickListener(this,5));

            shareButton.setAlpha(1.0f);
            shareButton.setClickable(true);
        }
        addToCalendarButton.setOnClickListener(new ScheduleDetailsClickListener(this,6));

        ToggleButton favoritesButton = findViewById(R.id.favourites_button);
        favoritesButton.setOnClickListener(new ScheduleDetailsClickListener(this,7));

        Button pickAnotherSlotButton = findViewById(R.id.pick_another_slot);
        pickAnotherSlotButton.setOnClickListener(new ScheduleDetailsClickListener(this,8));

        ImageButton loyaltyMinusButton = findViewById(R.id.loyalty_minus);
        loyaltyMinusButton.setOnClickListener(new ScheduleDetailsClickListener(this,9));

        ImageButton loyaltyPlusButton = findViewById(R.id.loyalty_plus);
        loyaltyPlusButton.setOnClickListener(new ScheduleDetailsClickListener(this,10));

        Button topUpButton = findViewById(R.id.top_up_cashless);
        topUpButton.setOnClickListener(new ScheduleDetailsClickListener(this,11));

        Button addMoreItem = findViewById(R.id.add_more_items);
        addMoreItem.setOnClickListener(new ScheduleDetailsClickListener(this,12));

        LinearLayout loyaltyInputControl = findViewById(R.id.update_loyalty_wrapper);
        // The loyalty amount editor starts hidden; updateView shows it only when the item enables
        // loyalty in the interface.
        loyaltyInputControl.setVisibility(View.INVISIBLE);

        toggleFab = findViewById(R.id.floating_action_button_toggle);

        toggleFab.setOnClickListener(new ScheduleDetailsClickListener(this,2));

        // toggleFab is assigned above because refreshLinkedMembers sets its visibility and text.
        refreshLinkedMembers();
        updateView();

        // A second view pass is posted 300 ms later through DetailsViewUpdater, after the first
        // updateView has run.
        new Handler().postDelayed(new DetailsViewUpdater(this, 0),300);

        // Only an item passed in the intent is logged here; logDetailView with a null request
        // records the DETAIL_SUCCESS event types.
        if (scheduleItem != null ) {
            logDetailView(null);
        }


    }

    @Override
    public final void onDestroy() {
      // The linked member id is static and shared with GSActivityScheduleList, so a screen opened
      // as a single activity clears it on exit rather than leaving the choice set for later
      // screens.
      if(isSingleActivity){
          GSActivityScheduleList.linkedMemberId = null;
      }
      super.onDestroy();
    }

    public final void refreshLinkedMembers() {
        // Linked members are loaded only when the theme supports them and the global info enables
        // them. Otherwise the toggle keeps its layout visibility and the list is not refreshed.
        if(ThemePrefs.getGsInstance().isLinkedMemberBookingSupported() && globalInfo != null && globalInfo.isLinkedMemberBookingsEnabled()) {
            linkedMembers = loadLinkedMembers();
            // if linked member is present and view is from class list, then only show the toggle button
            if(linkedMembers != null && linkedMembers.size() > 0 && fromSource != FromSource.GS_MY_BOOKINGS) {
                toggleFab.setVisibility(View.VISIBLE);
            }
            else {
                toggleFab.setVisibility(View.GONE);
            }
            // When a member is already selected, the toggle shows that member's initials on a
            // colour taken from the member id, matching what onToggle sets.
            if(selectedLinkedMember() != null) {
                BookingMember bookingMember = selectedLinkedMember();
                toggleFab.setText(AppUtils.getInitials(bookingMember.getDisplayName()));
                toggleFab.setBackgroundColor(AppUtils.getColorForId(bookingMember.memberId));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Example: paused at 1000 s and resumed at 1400 s gives an interval of 400 s, which is
        // over the 300 s limit, so the item is reloaded and result code 24 is set for the caller.
        if (pausedTime > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            long seconds = currentTimeMillis / 1000;
            long interval = seconds - pausedTime;
            if (interval > 5 * 60)  {  // reload the class details if more than 5 mins has elapsed
                loadScheduleInfo();

                final Intent result = new Intent();
                setResult(24, result);
            } else if ( pausedDate != null) {
                Date date=new Date();
                String todayDate = dateFormat.format(date);
                if (!todayDate.equals(pausedDate)) {
                    loadScheduleInfo();

                    final Intent result = new Intent();
                    setResult(24, result);
                    // Only this branch clears pausedTime; onPause sets it again at the next pause.
                    pausedTime = 0l;
                }
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        Date currDate = new Date();
        // The date and the seconds are both recorded so that onResume can apply either the
        // five-minute rule or the day-change rule.
        pausedDate =  dateFormat.format(currDate);
        long currentTimeMillis = System.currentTimeMillis();
        pausedTime = currentTimeMillis / 1000;

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gs_login_menu, menu);
        return true;
    }
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The first menu item is hidden once a user is logged in, so it is shown only to guests.
        MenuItem text = menu.getItem(0);

        if (hasUser()) {
            text.setVisible(false);
        } else {
            text.setVisible(true);
        }
        styleMenu(menu);
        return true;
    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // android.R.id.home finishes the screen, and every case still falls through to the
            // superclass handler.
            case R.id.login:
                startLogin();
                break;
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void startLogin() {
        // The site id is filled from the item's site name, and it stays unset when the item, its
        // site or the name is null.
        GSSite site = new GSSite();
        if(scheduleItem !=null && scheduleItem.getSite() != null && scheduleItem.getSite().name != null) {
            site.id = scheduleItem.getSite().name;
        }

        String providerId = getModule() != null ? getModule().getProviderIdAsString() : null;
        Intent intent = new Intent(this, GSLoginActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, getModule()));
        intent.putExtra("SITE_PARCEL_KEY", site);
        // Request code 111 makes onActivityResult refresh the menu and reload the data after a
        // successful login.
        LoginPresenter.presentClerkOrGSLogin(this, providerId, intent, 111, new BookingCallbacks(this, 0));
    }

    public void didClickOnMainActionButton(View v){

        Button mainActionButton = findViewById(R.id.main_action_button);

        // tag: 1 book, 2 pick a slot, 3 pay
        int actionState = (Integer) mainActionButton.getTag();

        if(actionState == 2){
            didClickOnPickAnotherSlot(null);
        }else if(actionState == 1){
            String msg = getResources().getString(R.string.GS_BOOK_MSG_BOOK_CONFIRM);

            // Party booking is switched on separately for classes (332) and activities (333)
            // through the theme preferences.
            boolean supportPartyBooking = (detailType == 332 && ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_PARTY_BOOKING_CAPABILITY",false))
                    || (detailType == 333 && ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_ACTIVITY_PARTY_BOOKING_CAPABILITY",false));
            // itemCount adds up the selected counts of all add-ons. Example: two add-ons with 1
            // and 2 selected and the user included gives 1 + 2 + 1 = 4, which goes into the plural
            // message; a count of 1 happens only when a single add-on is chosen and the user is
            // not included.
            if ( supportPartyBooking && scheduleItem.getAddonOptions().size() > 0) {
                int itemCount = 0;
                for (int i = 0; i < scheduleItem.getAddonOptions().size(); i++) {
                    if (scheduleItem.getAddonOptions().get(i).getSelectedCount() > 0)
                        itemCount = itemCount + scheduleItem.getAddonOptions().get(i).getSelectedCount();
                }
                if (itemCount != 0) {
                    // include in count of party booking if user has selected yes to include himself
                    if (scheduleItem.isIncludedMe())
                        itemCount = itemCount + 1;

                    if (itemCount == 1) {
                        msg = getString(R.string.GS_BOOK_MSG_BOOK_PARTY_SELCTED_ONE_CONFIRM);
                    } else {
                        msg = String.format(getString(R.string.GS_BOOK_MSG_BOOK_PARTY_SELCTED_CONFIRM), itemCount);
                    }
                } else {
                    // With no add-ons chosen, the message names the selected linked member when
                    // there is one with a first name, and otherwise uses the generic party
                    // message.
                    BookingMember bookingMember = selectedLinkedMember();
                    if (GSActivityScheduleList.linkedMemberId != null && bookingMember != null && bookingMember.firstName != null && !bookingMember.firstName.isEmpty())
                        msg = String.format(getString(R.string.GS_BOOK_MSG_BOOK_PARTY_UNSELCTED_LINKEDMEMBER_CONFIRM), selectedLinkedMember().firstName);
                    else
                        msg = getResources().getString(R.string.GS_BOOK_MSG_BOOK_PARTY_UNSELCTED_CONFIRM);
                }
            }

            // Only the YES button carries a listener, BookActivityClickListener, so NO just closes
            // the dialog.
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton(R.string.YES, new BookActivityClickListener(this))
                    .setNegativeButton(R.string.NO, null)
                    .show();

        }
        // This runs after the tag branches and launches payment only for the pay tag.
        if(actionState == 3 && scheduleItem.showPay){
            launchPayment();
        }

    }

    public void didClickOnLoyaltyMinus(View v){
        // Points move down in steps of 50, and a value off the step first snaps to the step below.
        // Examples: 120 becomes 100, 100 becomes 50, 30 becomes 0, and 0 is held at 0 by the max.
        int locationPoint = getLoyaltyPoints();
        float q = (float)locationPoint % 50f;
        int newValue = 0;

        if(q != 0f){
            newValue = (int)(locationPoint - q);
            newValue = Math.max(newValue,0);
        }else{
            newValue = locationPoint - 50;
            newValue = Math.max(newValue,0);
        }
        EditText editText = findViewById(R.id.edit_loyalty);
        // Setting the text fires any watchers on the field, including the MultiTextWatcher that
        // updateView attaches.
        editText.setText(Integer.toString(newValue));
    }

    public void didClickOnLoyaltyPlus(View v){
        // Points move up in steps of 50, capped at the spendable points. Example: 120 snaps to
        // 150, and with 140 spendable points it becomes 140.
        int locationPoint = getLoyaltyPoints();
        float q = (float)locationPoint % 50f;
        int newValue = 0;

        if(q != 0f){
            newValue = (int)(locationPoint + (50f - q));
            newValue = Math.min(newValue,scheduleItem.getPayOption().getSpendablePoints());
        }else{
            newValue = locationPoint + 50;
            newValue = Math.min(newValue,scheduleItem.getPayOption().getSpendablePoints());
        }
        EditText editText = findViewById(R.id.edit_loyalty);
        editText.setText(Integer.toString(newValue));

    }


    public void didClickOnTopUp(View v){
        Intent i = new Intent(this, GSTopUpCreditsActivity.class);
        i.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, getModule()));
        // Request code 116 makes onActivityResult reload the data when the top-up screen returns
        // result code 8.
        startActivityForResult(i, 116);
    }


    public void didClickOnPickAnotherSlot(View v){

        // Without the multi-day view, the single-day picker always opens for the first bookable
        // item. With the multi-day view and exactly one item, the multi-day slot picker opens.
        // With more than one item, the user first picks an item in a dialog.
        if(!scheduleItem.isAllowMultiDayView()) {
            BookableItem bookableItem = scheduleItem.getBookableItems().get(0);
            SingleDaySlotPickerActivity.launch(this, getModule(), getSourceInfo(), scheduleItem, bookableItem);

        }else if (scheduleItem.getBookableItems().size() == 1) {
            BookableItem bookableItem = scheduleItem.getBookableItems().get(0);
            SlotPickerActivity.launch(this,getModule() , getSourceInfo(), scheduleItem, bookableItem);
        } else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Any earlier fragment tagged "dialog" is removed in the same transaction, so two item
            // pickers never stack.
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.addToBackStack(null);

            List<BookableItem> bookableItemList = scheduleItem.getBookableItems();
            BookableItemPickerDialog customDialog = new BookableItemPickerDialog(0);
            Bundle args = new Bundle();
            args.putParcelable("BookableItems", Parcels.wrap(bookableItemList));
            customDialog.setArguments(args);
            customDialog.show(fragmentTransaction, "dialog");
        }

    }

    public void didClickOnCancelButton(View v){



        String cancelMsg = getResources().getString(R.string.GS_CANCEL_MSG_AREYOUSURE);;

        // The confirmation dialog's YES button runs CancelBookingClickListener with selector 2,
        // and NO just closes it.
        new AlertDialog.Builder(this)
                .setMessage(cancelMsg)
                .setPositiveButton(R.string.YES, new CancelBookingClickListener(this, 2))
                .setNegativeButton(R.string.NO, null)
                .show();


    }

    public void didClickOnAddToCalender(View v){
        pendingAction = PendingAction.AddToCalendar;
        // When sharing is unavailable (the same check as in onCreate), the calendar entry is made
        // at once with no link. Otherwise a deep link is requested first, and pendingAction marks
        // it as being for the calendar.
        if(detailType == 332 && !ThemePrefs.getGsInstance().isSingleClassInfoSupported() && getModule().getType() == Module.ModuleType.GS_ACTIVITY) {
            addToCalendar(null);
        }
        else {
            createDeepLink();
        }

    }

    public final void addToCalendar(DeepLinkInfo deepLinkInfo)
    {
        Intent intent = null;
        try {
            // Slot times are in seconds and the calendar extras take milliseconds, hence the
            // factor of 1000. If the item or slot is null here, intent stays null and nothing is
            // launched.
            intent = new Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra("beginTime", scheduleItem.getSlot().getStartTime() * 1000L)
                    .putExtra("title", scheduleItem.title)
                    .putExtra("customAppPackage", getPackageName())
                    .putExtra("availability", 0);
            // A missing site only drops the timezone in this inner catch; the rest of the extras
            // are still added.
            try {
                intent.putExtra("eventTimezone", scheduleItem.getSite().timezone);
            } catch (NullPointerException e) {
            }
            ArrayList<String> descriptionParts = new ArrayList<>();
            if (scheduleItem.getDescription() != null) {
                descriptionParts.add(scheduleItem.getDescription());
            }
            if (deepLinkInfo != null && deepLinkInfo.getDeepLinkUrl() != null) {
                descriptionParts.add(deepLinkInfo.getDeepLinkUrl());
            }
            // The description joins the item description and the deep link URL with a newline, and
            // is left out when neither exists.
            if (descriptionParts.size() > 0) {
                intent.putExtra("description", TextUtils.join("\n", descriptionParts));
            }
            // The duration is in minutes. Example: a start of 1000 s with a duration of 45 gives
            // an end of (1000 + 2700) * 1000 ms. Without a duration, the slot's own end time is
            // used.
            if (scheduleItem.getDuration() != null) {
                intent.putExtra("endTime", (scheduleItem.getSlot().getStartTime() + scheduleItem.getDuration() * 60) * 1000L);
            } else if (scheduleItem.getSlot().getEndTime() != null) {
                intent.putExtra("endTime", scheduleItem.getSlot().getEndTime() * 1000L);
            }
            intent.putExtra("eventLocation", scheduleItem.getSite().name);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (intent != null) {
            try {
                // Request code 26 makes onActivityResult record the add-to-calendar success event.
                startActivityForResult(intent, 26);
            }catch (ActivityNotFoundException e){
                LayoutHelper.showMessageDialog(this, getString(R.string.GS_SHARE_ERROR_NO_CALENDAR));

                GSScheduleItem scheduleItem = this.scheduleItem;
                AnalyticsEventRecorder addToCalendarFailureEvent = this.buildRequestLog(null);
                addToCalendarFailureEvent.putHeadParam(AnalyticsEvent.GS_ADD_TO_CALENDAR_FAILURE.getValue(), "eventType");
                if(scheduleItem != null && scheduleItem.getId() != null){
                    addToCalendarFailureEvent.putHeadParam(scheduleItem.getId(), "sourceId");
                    addItemDetail(scheduleItem, addToCalendarFailureEvent);
                }
                else {
                    addToCalendarFailureEvent.putHeadParam(null, "sourceId");
                }
                addToCalendarFailureEvent.sendEvent();
                addToCalendarFailureEvent.submitRecordsAsync();
            }
        }
    }




    public void didClickOnShareButton(View v){
        pendingAction = PendingAction.Share;
        createDeepLink();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 5 carries a picked slot. The slot is applied to the item and booking is
        // enabled. A logged-in user gets a fresh price, and a guest only gets a re-render. Result
        // code 7 asks for a login instead.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                GSSlot slot = (GSSlot) Parcels.unwrap(data.getParcelableExtra("GS_SLOT_PARCEL_KEY"));
                if (slot != null && scheduleItem != null) {
                    scheduleItem.setSlot(slot);
                    scheduleItem.setSlotData(slot);
                    scheduleItem.showBook = true;

                    if (hasUser()) {
                        fetchPrice();
                    } else {
                        updateView();
                    }
                }
           } else if (resultCode == 7) {
                startLogin();
            }

        }
        else if (requestCode == 111) {
            // After a login, the menu is rebuilt so the login entry hides, and the item is
            // reloaded with the user's prices and booking state.
            if (hasUser()) {
                invalidateOptionsMenu();
                reloadData();
                FeatureFlags.instance.enabled = true;
            }
        } else if (requestCode == 21) {
            // Request code 21 is the payment result. The status string picks the dialog, and a
            // missing title or message falls back to that status's default strings.
            if (data != null) {
                OperationStatus status = OperationStatus.getFromString(data.getStringExtra("status"));
                String title = null, msg = null;
                try {
                    title = data.getStringExtra("title");
                    msg = data.getStringExtra("message");
                }catch (Exception ex){}

                switch (status){
                    case SUCCESS:
                        if(title == null){
                            title = getString(R.string.GS_PAY_MSGTITLE_SUCCESS_DEFAULT);
                        }
                        if(msg == null){
                            msg = getString(R.string.GS_PAY_MSG_SUCCESS_DEFAULT);
                        }

                        // A success shows both the fragment dialog and an alert whose button runs
                        // CancelBookingClickListener with selector 1.
                        PayResultDialog.newInstance(title, msg).show(getFragmentManager(),"pay_success");
                        showAlertDialog(title, msg, new CancelBookingClickListener(this, 1));

                        break;
                    case FAILED:
                        if(title == null){
                            title = getString(R.string.GS_PAY_MSGTITLE_FAILURE_DEFAULT);
                        }
                        if(msg == null){
                            msg = getString(R.string.GS_PAY_MSG_FAILURE_DEFAULT);
                        }
                        PayResultDialog.newInstance(title, msg).show(getFragmentManager(),"pay_fail");
                        break;
                    case ABORTED:
                        if(title == null){
                            title = getString(R.string.GS_PAY_MSGTITLE_CANCELLED_DEFAULT);
                        }
                        if(msg == null){
                            msg = getString(R.string.GS_PAY_MSG_CANCELLED_DEFAULT);
                        }

                        PayResultDialog.newInstance(title, msg).show(getFragmentManager(),"pay_aborted");

                        break;
                    default:
                        break;

                }
            }
            // Bookings are fetched again after any payment return, including one with no data, so
            // the booking state shown stays current.
            fetchBookings();
            FeatureFlags.instance.enabled = true;
        } else if (requestCode == 25) {

            // Request code 25 records a confirmed share event with no channel and then triggers
            // the AFTER_SUCCESSFULL_SHARE app event.
            GSScheduleItem scheduleItem = this.scheduleItem;
            AnalyticsEventRecorder successShareEvent = this.buildRequestLog(null);
            successShareEvent.putHeadParam(AnalyticsEvent.GS_SHARE_SUCCESS.getValue(), "eventType");
            if(scheduleItem != null && scheduleItem.getId() != null) {
                successShareEvent.putHeadParam(scheduleItem.getId(), "sourceId");
                addItemDetail(scheduleItem, successShareEvent);
            }
            else {
                successShareEvent.putHeadParam(null, "sourceId");
            }

            successShareEvent.putHeadParam(Boolean.TRUE, "confirmed");

            successShareEvent.putHeadParam(null, "sharedChannel");
            successShareEvent.sendEvent();
            successShareEvent.submitRecordsAsync();

            triggerAppEvent(this, "AFTER_SUCCESSFULL_SHARE");
        }
        else if(requestCode == 26){
            // Request code 26 records a confirmed add-to-calendar event, with the item id as the
            // source when it is known.
            GSScheduleItem scheduleItem = this.scheduleItem;
            AnalyticsEventRecorder addToCalendarEvent = this.buildRequestLog(null);
            addToCalendarEvent.putHeadParam(AnalyticsEvent.GS_ADD_TO_CALENDAR_SUCCESS.getValue(), "eventType");
            if(scheduleItem != null && scheduleItem.getId() != null){
                addToCalendarEvent.putHeadParam(scheduleItem.getId(), "sourceId");
                addItemDetail(scheduleItem, addToCalendarEvent);
            }

            else {
                addToCalendarEvent.putHeadParam(null, "sourceId");
            }

            addToCalendarEvent.putHeadParam(Boolean.TRUE, "confirmed");

            addToCalendarEvent.sendEvent();
            addToCalendarEvent.submitRecordsAsync();
        }
        else if(requestCode == 116){
            if(resultCode == 8){
                reloadData();
            }
        }

    }

    public final void createDeepLink(){

        // The loading indicator is shown before the request, and deepLinkCallback receives the
        // result.
        showLoadingIndicator();

        ServiceRequest request = new ServiceRequest(deepLinkCallback, 17, '\0');
        request.url = Preferences.getBaseUrl(App.instance).concat("/proxy/Gladstone/createDeepLink/");
        request.putParam("moduleId", getModule().getId());

        // Activities are linked by activity id and classes by session id, each with its own
        // deep-link type.
        if(detailType == 333){
            request.putObject(DeepLinkInfo.DEEP_LINK_TYPE_ACTIVITY, "typeId");
            request.addParam("activityId", scheduleItem.getActivityId());
        }else{
            request.putObject(DeepLinkInfo.DEEP_LINK_TYPE_CLASS, "typeId");
            request.addParam("sessionId", scheduleItem.getId());
        }
        request.execute();
    }

    /**
     * Each callback wraps this activity with a selector number. The loaders here use
     * deepLinkCallback, priceCallback, bookingCallback, activityInfoCallback and
     * bookingListCallback, and all of them exist before onCreate runs.
     */
    public final ActivityDetailsCallback activityDetailsCallback = new ActivityDetailsCallback(this, 0);

    public final ScheduleListCallback scheduleListCallback = new ScheduleListCallback(this, 0);

    public final ActivityDetailsCallback deepLinkCallback = new ActivityDetailsCallback(this, 1);

    public final BookingCallbacks priceCallback = new BookingCallbacks(this, 1);

    public final ScheduleListCallback bookingCallback = new ScheduleListCallback(this, 1);

    public final ActivityDetailsCallback activityInfoCallback = new ActivityDetailsCallback(this, 2);

    public final BookingCallbacks loginCallback = new BookingCallbacks(this, 2);

    public final ScheduleListCallback bookingListCallback = new ScheduleListCallback(this, 2);

    /**
     * Sends a log request with the error text and request URL. The booking id, price and session
     * id are added only when an item is present, and the scope and module id only when a module is
     * present.
     */
    public static void logRequestError(GSActivityScheduleDetails details, ApiResultType resultType, String error, String requestUrl) {
        ServiceRequest request = new ServiceRequest(resultType);
        Module module = details.getModule();
        request.addParam("err", error);
        GSScheduleItem scheduleItem = details.scheduleItem;
        if (scheduleItem != null) {
            request.putObject(scheduleItem.getMyBookingId(), "bookingId");
            request.addParam("price", details.scheduleItem.getCurrencyToDisplay());
            request.addParam("sessionId", details.scheduleItem.getId());
        }
        request.addParam("rURL", requestUrl);
        if (module != null) {
            request.addParam("scopeId", details.getModule().getParam1());
            request.putParam("mod", details.getModule().getId());
        }
        request.execute();
    }

    /**
     * The same log as logRequestError but without an error text, used to record a request by its
     * URL.
     */
    public static void logRequest(GSActivityScheduleDetails details, ApiResultType resultType, String requestUrl) {
        ServiceRequest request = new ServiceRequest(resultType);
        Module module = details.getModule();
        request.addParam("rURL", requestUrl);
        GSScheduleItem scheduleItem = details.scheduleItem;
        if (scheduleItem != null) {
            request.putObject(scheduleItem.getMyBookingId(), "bookingId");
            request.addParam("price", details.scheduleItem.getCurrencyToDisplay());
            request.addParam("sessionId", details.scheduleItem.getId());
        }
        if (module != null) {
            request.addParam("scopeId", details.getModule().getParam1());
            request.putParam("mod", details.getModule().getId());
        }
        request.execute();
    }

    /**
     * Builds the error dialog from the ApiError's title and message. Any exception while showing
     * it, such as BadTokenException when the activity window is gone, is printed rather than
     * thrown.
     */
    public static void showErrorDialog(GSActivityScheduleDetails details, ApiError error) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(details);
            builder.setMessage(error.getMessage()).setTitle(error.getTitle());
            // 1007 asks the user to log in
            if (error.getCode() == 1007) {
                builder.setPositiveButton(R.string.gs_activity_login_title, new CancelBookingClickListener(details, 0));
                builder.setNegativeButton(R.string.gs_activity_login_cancel, null);
            } else {
                builder.setPositiveButton(R.string.ok, null);
            }
            builder.create().show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFlashMessage(GSActivityScheduleDetails details, String title, String subTitle, boolean showRetry) {
        // The flash message view is stored in the field each time. A null title or subtitle keeps
        // the text already shown.
        FlashMessage message = details.flashMessage = (FlashMessage) details.findViewById(R.id.flash_message);
        if (title != null) {
            message.setTitleText(title);
        }
        if (subTitle != null) {
            details.flashMessage.setSubTitleText(subTitle);
        }
        // The retry button uses ActivityDetailsCallback with selector 3; without retry the button
        // is cleared so an earlier one does not remain.
        if (showRetry) {
            details.flashMessage.setReTryButtonText(details.getString(R.string.re_try));
            details.flashMessage.setOnButtonClickListener(new ActivityDetailsCallback(details, 3));
        } else {
            details.flashMessage.clearReTryButton();
        }
        details.flashMessage.show();
    }

    public final void launchPayment(){
        // Cashless and loyalty amounts go into the payment URL only while their switches are on,
        // and are zero otherwise.
        float cashlessPoint = 0;
        int loyaltyPoint = 0;
        SwitchCompat switchCompat = findViewById(R.id.enable_cashless);
        if(switchCompat.isChecked()){
            cashlessPoint = scheduleItem.getSelectedCashLess();
        }

        switchCompat = findViewById(R.id.enable_loyalty);
        if(switchCompat.isChecked()){
            loyaltyPoint = scheduleItem.getSelectedLoyalty();
        }


        String targetURL = AppConfig.buildPaymentUrl(scheduleItem.getBookingRef(),cashlessPoint,loyaltyPoint,null,getModule().getIdentityProviderId());
        GSActivityPayment.launchPayment(this,targetURL,getModule(),scheduleItem, detailType);

        FeatureFlags.instance.enabled = true;

    }

    public final void fetchBookings() {
        // Without an item there is no booking reference to look up, so nothing is requested.
        if(scheduleItem == null){
            return;
        }

        showLoadingIndicator();

        // For classes with single-class info support, reloading the session takes the place of the
        // booking-list lookup.
        if(ThemePrefs.getGsInstance().isSingleClassInfoSupported() && detailType == 332 ) {
            loadScheduleInfo();
        }else {
            GsBookingsRequest request = new GsBookingsRequest(bookingListCallback);
            request.url = v6_2.D(AppConfig.getInstance().getRalriLix(), "/api/booking/list");
            request.authMode = 1;
            // Past bookings are excluded. Linked-member bookings are included only while a linked
            // member is selected.
            request.putObject(0, "includePast");
            if(GSActivityScheduleList.linkedMemberId != null)
                request.putObject(1, "includeLinkedMembers");

            request.providerId = getModule().getProviderIdAsString();
            request.bookingRef = scheduleItem.getBookingRef();

            request.execute();
        }
    }

    public final void loadScheduleInfo() {
        GsSessionRequest request = new GsSessionRequest(bookingCallback);
        // Without single-class support, the request is scoped by the module's param1. With it, the
        // request asks for one session, and detailArticleId is refreshed from the current item
        // first.
        if(!ThemePrefs.getGsInstance().isSingleClassInfoSupported()) {
            request.addParam("scopeIds", getModule().getParam1());
        }
        else {
            if (scheduleItem != null) {
                detailArticleId = scheduleItem.getId();
            }
            request.addParam("sessionId", detailArticleId);
        }
        request.addParam("globalInfo", "1");
        // The selected linked member is sent so the result reflects that member.
        if(GSActivityScheduleList.linkedMemberId != null)
            request.addParam("LinkedMemberId", GSActivityScheduleList.linkedMemberId);
        request.providerId = getModule().getProviderIdAsString();
        request.execute();

        showLoadingIndicator();
    }

    public final void loadActivityInfo() {
        ActivityDetailResponseHandler handler = new ActivityDetailResponseHandler(activityInfoCallback);
        handler.activity = null;
        handler.url = v6_2.D(AppConfig.getInstance().getRalriLix(), "/api/activity/info");
        handler.authMode = 2;
        // The item id is used when an item exists, and otherwise the article id from the intent or
        // from onToggle.
        if(scheduleItem != null){
            handler.addParam("activityId",scheduleItem.getId());
        }else {
            handler.addParam("activityId",detailArticleId);
        }
        handler.putObject(1,"globalInfo");

        handler.providerId = getModule().getProviderIdAsString();
        handler.execute();

        showLoadingIndicator();
    }

    public final void fetchPrice(){
        PriceResponseHandler request = new PriceResponseHandler(priceCallback);
        request.payOption = null;
        request.addOnOptions = new ArrayList<>();
        request.url = v6_2.D(AppConfig.getInstance().getRalriLix(), "/api/activity/price");
        request.authMode = 1;

        // This needs a slot with a bookable item; a null slot throws here, and reloadData catches
        // that.
        request.putParam("startTimeUTC",scheduleItem.getSlot().getStartTime());
        // A non-empty activityId is preferred, and the item's own id is used otherwise.
        if(scheduleItem.activityId != null && !scheduleItem.activityId.isEmpty())
            request.addParam("activityId", scheduleItem.activityId);
        else
            request.addParam("activityId", scheduleItem.getId());
        request.addParam("bookableItemId", scheduleItem.getSlot().getBookableItem().id);
        if (GSActivityScheduleList.linkedMemberId != null)
            request.addParam("LinkedMemberId", GSActivityScheduleList.linkedMemberId);
        request.providerId = getModule().getProviderIdAsString();
        request.execute();

        showLoadingIndicator();
    }

    /** The synced profile can change prices and booking state, so the item is loaded again. */
    @Override
    public void reloadView() {
        super.reloadView();
        reloadData();
    }

    public final void reloadData() {
        try {
            // An activity without a slot needs its full info, while an activity with a slot only
            // needs a fresh price. Classes always reload the session.
            if(detailType == 333){
                if(scheduleItem == null || scheduleItem.getSlot() == null){
                    loadActivityInfo();
                }else{
                    fetchPrice();
                }

            }else {
                loadScheduleInfo();
            }
        }
        catch (NullPointerException npe) {
        }
    }

    public final void logDetailView(BaseRequest request) {
        AnalyticsEventRecorder detailViewEvent = buildRequestLog((GsRequest) request);
        // Four event types exist. Activities record SINGLE_ACTIVITY when a request is given and
        // ACTIVITY_DETAIL otherwise, and classes record SINGLE_CLASS or CLASS_DETAIL the same way.
        if (detailType == 333) {
            if (request != null) {
                detailViewEvent.putHeadParam(AnalyticsEvent.GS_SINGLE_ACTIVITY_SUCCESS.getValue(), "eventType");
            } else {
                detailViewEvent.putHeadParam(AnalyticsEvent.GS_ACTIVITY_DETAIL_SUCCESS.getValue(), "eventType");
            }
        } else if (request != null) {
            detailViewEvent.putHeadParam(AnalyticsEvent.GS_SINGLE_CLASS_SUCCESS.getValue(), "eventType");
        } else {
            detailViewEvent.putHeadParam(AnalyticsEvent.GS_CLASS_DETAIL_SUCCESS.getValue(), "eventType");
        }
        // When the item has no id, the article id stands in as the source id and no item details
        // are added.
        if (scheduleItem != null && scheduleItem.getId() != null) {
            detailViewEvent.putHeadParam(scheduleItem.getId(), "sourceId");
            addItemDetail(scheduleItem, detailViewEvent);
        } else {
            detailViewEvent.putHeadParam(detailArticleId, "sourceId");
        }
        detailViewEvent.sendEvent();
        detailViewEvent.submitRecordsAsync();
    }

    /**
     * Expects the group to hold children with the ids label and icon, and makes the group visible.
     */
    public static void setInfoRow(ViewGroup viewGroup, int iconResId, String text) {
        ((TextView) viewGroup.findViewById(R.id.label)).setText(text);
        viewGroup.setVisibility(View.VISIBLE);
        ((ImageView) viewGroup.findViewById(R.id.icon)).setImageResource(iconResId);
    }

    public final void updateView() {
        Boolean showPrice = true;

        NestedScrollView nestedScrollView = findViewById(R.id.nested_view);
        // Without an item, the content is hidden and a load starts when an article id is known;
        // with neither, the screen stays blank.
        if(scheduleItem == null) {
            nestedScrollView.setVisibility(View.INVISIBLE);
            if(detailArticleId != null){
                // Load the item
                if(detailType == 333){
                    loadActivityInfo();
                }else{
                    loadScheduleInfo();
                }


            }
            return;
        }else {
            // The price row is hidden only when the module asks for it, the slot price is exactly
            // 0.0 and there are no add-ons.
            if(getModule() != null && getModule().getHidePriceIfZero() && scheduleItem.getSlot()!= null && scheduleItem.getSlot().getPrice()!= null && scheduleItem.getSlot().getPrice() == 0.0 && scheduleItem.getAddonOptions().size() == 0){
                showPrice = false;
            }
            // An activity item with no bookable items is incomplete, so its info is loaded instead
            // of rendering.
            if(detailType == 333 && scheduleItem.getBookableItems().size() == 0){
                nestedScrollView.setVisibility(View.INVISIBLE);
                loadActivityInfo();
                return;
            }
        }

        nestedScrollView.setVisibility(View.VISIBLE);

        ImageView imageView = findViewById(R.id.gs_schedule_details_image);
        // An image URL of five characters or fewer is treated as no image.
        if (scheduleItem.imageURL!=null && scheduleItem.imageURL.length() > 5) {
            imageView.setVisibility(View.VISIBLE);
            Uri imageUri = Uri.parse(scheduleItem.imageURL);
            // Glide cannot start a load for a destroyed activity, so the load is skipped while the
            // screen is finishing or destroyed.
            if(!isFinishing() && !isDestroyed()){
                com.bumptech.glide.Glide.with(this).load(imageUri).into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView title = findViewById(R.id.gs_schedule_details_title);
        title.setText(scheduleItem.getTitle());

        TextView description = findViewById(R.id.description_view);
        if (scheduleItem.getDescription() != null && scheduleItem.getDescription().length() > 0) {
            Spannable html = (Spannable) Html.fromHtml(scheduleItem.getDescription(), Html.FROM_HTML_MODE_LEGACY);
            description.setMovementMethod(LinkMovementMethod.getInstance());
            description.setLinksClickable(true);
            // URLs are auto-linked only when the HTML has no href of its own, so existing anchors
            // keep their targets.
            if (!scheduleItem.getDescription().contains("href")) {
                description.setAutoLinkMask(Linkify.WEB_URLS);
            }
            html.setSpan(new TypefaceSpan("roboto_condensed_regular"), 0, html.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            description.setText(html);

        } else {
            description.setVisibility(View.GONE);
        }

        // The resource and site names are joined with a comma and a line break. Example: "Hall"
        // and "North" become "Hall," with "North" on the next line.
        ArrayList<String> locationStringComps = new ArrayList<String>();
        if (scheduleItem.resourceName != null) {
            locationStringComps.add(scheduleItem.resourceName);

        }
        if (scheduleItem.getSite() != null && scheduleItem.getSite().name != null) {
            locationStringComps.add(scheduleItem.getSite().name);
        }

        if (locationStringComps.size() > 0) {
            String location = TextUtils.join(", \n", locationStringComps);
            setInfoRow((ViewGroup) findViewById(R.id.group_location), 2131231192, location);
        }

        ViewGroup typeViewGroup = findViewById(R.id.group_type);
        // The type row is shown only for classes that have a type.
        if (detailType == 332 && scheduleItem.getType() != null) {
            setInfoRow(typeViewGroup, 2131231062, scheduleItem.getType().name);
        } else {
            typeViewGroup.setVisibility(View.GONE);
        }

        ViewGroup durationViewGroup = (ViewGroup) findViewById(R.id.group_duration);
        String duration = scheduleItem.getDurationToDisplay();
        if (duration != null) {
            setInfoRow(durationViewGroup, 2131231079, duration);
            durationViewGroup.setVisibility(View.VISIBLE);
        } else {
            durationViewGroup.setVisibility(View.GONE);
        }

        ViewGroup priceViewGroup = (ViewGroup) findViewById(R.id.group_price);
        TextView priceDescriptionView = (TextView) findViewById(R.id.price_description);

        // The price rows start hidden. The summary price is shown only to guests or when there is
        // no slot; a logged-in user with a slot gets the breakdown from renderPriceInfo instead.
        priceViewGroup.setVisibility(View.GONE);
        priceDescriptionView.setVisibility(View.GONE);

        if(!hasUser() || scheduleItem.getSlot() == null){
            if (scheduleItem.getPriceStr() != null && showPrice) {
                setInfoRow(priceViewGroup, 2131231624, scheduleItem.getPriceStr());
                priceDescriptionView.setText(scheduleItem.getPriceDescription());
                priceViewGroup.setVisibility(View.VISIBLE);
                priceDescriptionView.setVisibility(View.VISIBLE);
            }
        }

        ToggleButton favoritesButton = findViewById(R.id.favourites_button);

        // A class without a reservation id cannot be made a favourite, so the button is dimmed and
        // not clickable.
        if(detailType == 332 && scheduleItem.getReservationId() == null) {
            favoritesButton.setAlpha(0.6f);
            favoritesButton.setClickable(false);
        }
        else {
            FavouriteParser favouriteParser = new FavouriteParser(this, 1);
            favoritesButton.setAlpha(1.0f);
            favoritesButton.setClickable(true);
            if (favouriteParser.isFavourite(scheduleItem)) {
                favoritesButton.setChecked(true);
            } else {
                favoritesButton.setChecked(false);
            }
        }

        View calendarLine = findViewById(R.id.add_to_calendar_button);

        // addToCalendar reads the slot's start time, so the calendar button is disabled when there
        // is no slot.
        if(scheduleItem == null || scheduleItem.getSlot() == null){
            calendarLine.setAlpha(0.5f);
            calendarLine.setClickable(false);
        }else {
            calendarLine.setAlpha(1.0f);
            calendarLine.setClickable(true);
        }


        ViewGroup timeInfoGroup = findViewById(R.id.time_info_group);
        View timeInfoBottomBorder = findViewById(R.id.time_info_bottom_border);
        Button pickOtherSlotButton = findViewById(R.id.pick_another_slot);

        if(scheduleItem.getSlot() == null) {
            timeInfoGroup.setVisibility(View.GONE);
            timeInfoBottomBorder.setVisibility(View.GONE);
            pickOtherSlotButton.setVisibility(View.GONE);
        }else {
            timeInfoBottomBorder.setVisibility(View.VISIBLE);
            timeInfoGroup.setVisibility(View.VISIBLE);

            // Choosing another slot is offered only for activities that can still be booked.
            if(scheduleItem.isShowBook() && detailType == 333) {
                pickOtherSlotButton.setVisibility(View.VISIBLE);
            }
            else {
                pickOtherSlotButton.setVisibility(View.GONE);
            }

            TextView dateAndTimeView = findViewById(R.id.date_and_time_view);
            dateAndTimeView.setText(scheduleItem.getDateAndTimeToDisplay());

            TextView dayView = findViewById(R.id.day_view);
            dayView.setText(scheduleItem.getDay());

            TextView availabilityView = findViewById(R.id.availability_view);

            String availabilityInfo = null;
            // For activities the availability text is the bookable item name, followed on a new
            // line by the density info when the module shows density. A null part stops the try
            // block, which keeps whatever was assigned before it.
            if (detailType == 333) {
                try {
                    availabilityInfo = scheduleItem.getSlot().getBookableItem().name;

                    if (getModule().getShowActivityDensity() && scheduleItem.getSlot().getAvailabilityInfo() != null) {
                        availabilityInfo = scheduleItem.getSlot().getBookableItem().name + "\n" + scheduleItem.getSlot().getAvailabilityInfo();
                    }
                } catch (NullPointerException e) {

                }
            } else {
                availabilityInfo = scheduleItem.getAvailabilityInfo(getModule().getShowWaitListDetail());
            }

            if (availabilityInfo != null) {
                availabilityView.setText(availabilityInfo);
                availabilityView.setVisibility(View.VISIBLE);
            } else {
                availabilityView.setVisibility(View.GONE);
            }
        }
        if(showPrice) {
            ViewGroup updateCashlessWrapper = findViewById(R.id.update_cashless_wrapper);
            Button topUpButton = findViewById(R.id.top_up_cashless);

            ViewGroup loyaltyPointsWrapper = findViewById(R.id.loyalty_points_wrapper);
            ViewGroup updateLoyaltyWrapper = findViewById(R.id.update_loyalty_wrapper);

            SwitchCompat loyaltyPointSwitch = findViewById(R.id.enable_loyalty);
            SwitchCompat cashlessSwitch = findViewById(R.id.enable_cashless);


            // All payment controls are hidden if any of these is missing: the item, its pay
            // option, the global info, a user, a book or pay action, a slot or a slot price.
            if (scheduleItem == null || scheduleItem.getPayOption() == null || globalInfo == null || !hasUser() || (!scheduleItem.isShowBook() && !scheduleItem.isShowPay()) || scheduleItem.getSlot() == null || scheduleItem.getSlot().getPrice() == null) {
                loyaltyPointsWrapper.setVisibility(View.GONE);
                updateLoyaltyWrapper.setVisibility(View.GONE);
                updateCashlessWrapper.setVisibility(View.GONE);
                topUpButton.setVisibility(View.GONE);

            } else {

                // Loyalty is shown unless the item costs money and no points can be spent.
                // Example: price 5 with 0 spendable points hides it, while price 0 with 0 points
                // shows it with the switch disabled below.
                if (globalInfo.isLoyaltyEnabled() && !(scheduleItem.getSlot().getPrice() > 0f && scheduleItem.getPayOption().getSpendablePoints() <= 0)) {

                    // The preference only controls the wrapper's visibility; the switch listener
                    // and description are set either way.
                    if (ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_GS_LOYALTY", false)) {
                        loyaltyPointsWrapper.setVisibility(View.VISIBLE);
                    }

                    loyaltyPointSwitch.setOnCheckedChangeListener(new DetailsCheckedChangeListener(this, 0));
                    try {
                        TextView desc = findViewById(R.id.loyalty_description);
                        desc.setText(String.format(getString(R.string.AVAILABLE_LOYALTY_POINTS), NumberFormat.getInstance().format(scheduleItem.getPayOption().getTotalPoints()), scheduleItem.getTotalWorthOfPointsForDisplay()));
                    } catch (NullPointerException npe) {

                    }

                    if (scheduleItem.getSlot() == null || scheduleItem.getSlot().getPrice() <= 0f || scheduleItem.getPayOption().getSpendablePoints() <= 0) {
                        loyaltyPointSwitch.setEnabled(false);
                    } else {
                        loyaltyPointSwitch.setEnabled(true);
                    }


                } else {
                    loyaltyPointsWrapper.setVisibility(View.GONE);
                    updateLoyaltyWrapper.setVisibility(View.GONE);
                }

                // The item's loyalty-interface flag decides the editor's visibility last,
                // overriding what the branch above set.
                if (scheduleItem.isEnableLoyaltyInInterface()) {
                    updateLoyaltyWrapper.setVisibility(View.VISIBLE);
                } else {
                    updateLoyaltyWrapper.setVisibility(View.GONE);
                }


                if (!globalInfo.isCashlessEnabled()) {
                    updateCashlessWrapper.setVisibility(View.GONE);
                    topUpButton.setVisibility(View.GONE);
                } else {

                    // Cashless needs both the global flag and the SUPPORT_GS_CASHLESS preference.
                    // The switch is enabled only when the price is above zero and some cashless
                    // value can be spent.
                    if (ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_GS_CASHLESS", false)) {
                        updateCashlessWrapper.setVisibility(View.VISIBLE);
                        topUpButton.setVisibility(View.VISIBLE);

                        cashlessSwitch.setOnCheckedChangeListener(new DetailsCheckedChangeListener(this, 1));

                        try {
                        TextView cashlessDesc = findViewById(R.id.cashless_desc);
                        cashlessDesc.setText(String.format(getString(R.string.AVAILABLE_CASHLESS), scheduleItem.getTotalCashLessToDisplay()));
                        }catch (NullPointerException npe){

                        }

                        if (scheduleItem.getSlot() == null || scheduleItem.getSlot().getPrice() <= 0f || scheduleItem.getPayOption().getSpendableCashlessValue() <= 0) {
                            cashlessSwitch.setEnabled(false);
                        } else {
                            cashlessSwitch.setEnabled(true);
                        }
                    }
                }

                EditText editText = findViewById(R.id.edit_loyalty);

                editText.addTextChangedListener(new MultiTextWatcher(this, 2));

                // The input filter caps the typed loyalty points at the spendable points, matching
                // the cap in didClickOnLoyaltyPlus.
                int maxInputLength = scheduleItem.getPayOption().getSpendablePoints();
                IntRangeInputFilter inputFilter = new IntRangeInputFilter();
                inputFilter.maxValue = maxInputLength;
                editText.setFilters(new InputFilter[]{inputFilter});

            }

            renderPriceInfo();

        }
        ViewGroup statusWrapper = findViewById(R.id.status_wrapper);
        // The status block needs a known booking status and a display name.
        if(scheduleItem.getBookingStatus() != BookingStatus.UNKNOWN && scheduleItem.getBookingStatusDisplayName() != null) {
            statusWrapper.setVisibility(View.VISIBLE);
            TextView statusLabel = findViewById(R.id.status_label);
            statusLabel.setBackgroundColor(scheduleItem.getBookingStatusBgDetailColor());
            TextView statusTextView = findViewById(R.id.status);
            statusTextView.setText(scheduleItem.getBookingStatusDisplayName());

            TextView statusDescView = findViewById(R.id.status_description);
            statusDescView.setText(scheduleItem.getStatusDesc());
        }else {
            statusWrapper.setVisibility(View.GONE);
        }

        Button mainActionButton = findViewById(R.id.main_action_button);
        Button cancelButton = findViewById(R.id.cancel_button);

        // The tag read by didClickOnMainActionButton is set here: 2 for choosing a slot on an
        // activity without one, 1 for booking, and 3 for paying. Booking takes precedence over
        // paying.
        if (detailType == 333 && scheduleItem.getSlot() == null) {
            mainActionButton.setBackgroundResource(R.drawable.gs_book_button_bg);
            mainActionButton.setTag(2);
            mainActionButton.setText(R.string.select_bookable_item);
            mainActionButton.setVisibility(View.VISIBLE);
        } else {
            if (scheduleItem.showBook) {
                mainActionButton.setBackgroundResource(R.drawable.gs_book_button_bg);
                mainActionButton.setText(R.string.activity_booking_book_button);
                mainActionButton.setTag(1);
                mainActionButton.setVisibility(View.VISIBLE);
            } else if (scheduleItem.showPay) {
                mainActionButton.setBackgroundResource(R.drawable.gs_pay_button_bg);
                mainActionButton.setText(R.string.activity_booking_pay_button);
                mainActionButton.setTag(3);
                mainActionButton.setVisibility(View.VISIBLE);
            } else {
                mainActionButton.setVisibility(View.GONE);
            }
        }
        if (scheduleItem.showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

    }

    public final void renderPriceInfo() {
        ViewGroup priceInfoViewWrapper = (ViewGroup) findViewById(R.id.price_info_view_wrapper);
        View priceInfoBottomBorder = (View) findViewById(R.id.price_info_bottom_border);
        ViewGroup addMoreItemWrapper = (ViewGroup) findViewById(R.id.add_more_items_wrapper);

        // Nothing is shown without an item, or for a guest when there are no add-ons to price.
        if (scheduleItem == null || (!hasUser() && scheduleItem.getAddonOptions().size() == 0)) {
            priceInfoViewWrapper.setVisibility(View.GONE);
            priceInfoBottomBorder.setVisibility(View.GONE);
            return;
        }
        if(detailType == 333 && scheduleItem.getSlot() == null){
            priceInfoViewWrapper.setVisibility(View.GONE);
            priceInfoBottomBorder.setVisibility(View.GONE);
            addMoreItemWrapper.setVisibility(View.GONE);
            return;
        }
        // An activity slot without a price has nothing to break down.
        if(detailType == 333 && scheduleItem.getSlot().getPrice() == null){
            priceInfoViewWrapper.setVisibility(View.GONE);
            priceInfoBottomBorder.setVisibility(View.GONE);
            return;
        }

        priceInfoBottomBorder.setVisibility(View.VISIBLE);

        if(scheduleItem.getAddonOptions().size() > 0 && scheduleItem.isShowBook())
            addMoreItemWrapper.setVisibility(View.VISIBLE);
        else
            addMoreItemWrapper.setVisibility(View.GONE);

        // The loyalty amount typed in the field is stored on the item, and the price is reset
        // before the rows are built from it.
        scheduleItem.setSelectedLoyalty(getLoyaltyPoints());
        scheduleItem.resetPrice();

        LinearLayout priceInfoViewListWrapper = (LinearLayout) findViewById(R.id.price_item_list_wrapper);
        priceInfoViewListWrapper.removeAllViews();

        String accountHolderName = null;
        boolean isGuest = false;
        // The account holder name is chosen in this order. A selected linked member is used,
        // unless the screen came from my bookings, and counts as a guest. A booking from my
        // bookings is matched against the linked members by id, case-insensitively, and is a guest
        // unless that member is the user. Otherwise the logged-in user's full name is used.
        if (GSActivityScheduleList.linkedMemberId != null && selectedLinkedMember() != null && fromSource != FromSource.GS_MY_BOOKINGS){
            accountHolderName = selectedLinkedMember().getDisplayName();
            isGuest = true;
        } else if(getLoggedInUser() != null) {
            if(fromSource == FromSource.GS_MY_BOOKINGS && scheduleItem.memberId != null) {
                BookingMember bookingMember = null;
                for( BookingMember member : (ArrayList<BookingMember>) linkedMembers){
                    if(member.memberId.equalsIgnoreCase(scheduleItem.memberId)){
                        bookingMember = member;
                        break;
                    }
                }
                if(bookingMember != null){
                    String forId = scheduleItem.memberId;
                    BookingMember forMember  = null;
                    for( BookingMember member : (ArrayList<BookingMember>) linkedMembers){
                        if(member.memberId.equalsIgnoreCase(forId)){
                            forMember = member;
                            break;
                        }
                    }
                    if(forMember != null){
                        accountHolderName = forMember.getDisplayName();
                        isGuest = ! forMember.isMe;
                    }
                }
                else {
                    accountHolderName = getLoggedInUser().getFullName();
                }
            }
            else {
                accountHolderName = getLoggedInUser().getFullName();
            }
        }

        if(scheduleItem.getPriceInfoList(accountHolderName,isGuest).size() > 0 ) {

            for(ScheduleOptions priceInfoItem : scheduleItem.getPriceInfoList(accountHolderName,isGuest)) {
                ViewGroup row = (ViewGroup) View.inflate(this, R.layout.gs_price_info_row, null);
                TextView priceItemName = (TextView) row.findViewById(R.id.title);
                priceItemName.setText(priceInfoItem.name);
                TextView priceValueView = (TextView) row.findViewById(R.id.value);
                priceValueView.setText(AppUtils.formatPrice(scheduleItem.getSlot().getCurrency(),priceInfoItem.price));

                priceInfoViewListWrapper.addView(row);
                // Enabled rows get a divider and bold text.
                if(priceInfoItem.enabled){
                    View line = (View)row.findViewById(R.id.divider);
                    line.setVisibility(View.VISIBLE);
                    priceItemName.setTypeface(null,Typeface.BOLD);
                    priceValueView.setTypeface(null,Typeface.BOLD);
                }

                // Each row's maxItems value is used as its text size in sp.
                priceItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP,priceInfoItem.maxItems);
                priceValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP,priceInfoItem.maxItems);
            }
            priceInfoViewListWrapper.setVisibility(View.VISIBLE);


        }else {
            priceInfoViewListWrapper.setVisibility(View.GONE);
        }
        priceInfoViewWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onToggle(boolean isOnSelected) {
        // Only switching on with a member selected does anything. The item is dropped and
        // updateView reloads it by id, and the loaders send the selected linked member id.
        if(isOnSelected && selectedLinkedMember() != null ) {

            BookingMember bookingMember = selectedLinkedMember();
            toggleFab.setText(AppUtils.getInitials(bookingMember.getDisplayName()));
            toggleFab.setBackgroundColor(AppUtils.getColorForId(bookingMember.memberId));

            if (detailType == 333) {
                // Activities reload by activity id and classes by item id, which matches the two
                // loaders updateView chooses between.
                detailArticleId = scheduleItem.activityId;
            } else {
                detailArticleId = scheduleItem.getId();
            }
            scheduleItem = null;
            updateView();
            FeatureFlags.instance.enabled = true;
        }
    }

    /**
     * The title and message travel in the arguments bundle, so a recreated fragment shows the same
     * text; DialogFragment also needs the public no-argument constructor to recreate it.
     */
    public static class PayResultDialog extends DialogFragment {

        public PayResultDialog() {
        }

        public PayResultDialog(int style) {
        }

        public static PayResultDialog newInstance(String title, String message) {
            PayResultDialog frag = new PayResultDialog(0);
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            String title = getArguments().getString("title");
            String message = getArguments().getString("message");
            AlertDialog.Builder alertDialogBuilder =  new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new PaySuccessDialogListener(this)
            );
            return alertDialogBuilder.create();
        }


    }

    /**
     * Empty or non-numeric text counts as 0; for example "abc" gives 0.
     */
    public final int getLoyaltyPoints(){
        EditText editText = findViewById(R.id.edit_loyalty);
        String pointsText = editText.getText().toString();
        int locationPoint = 0;
        try{
            locationPoint = Integer.parseInt(pointsText);
        }catch (NumberFormatException exception){
            locationPoint = 0;
        }
        return locationPoint;
    }

    public void didClickOnAddMoreItem(View v){
        // A new dialog and a cleared list are made each time, so earlier add-on selections carry
        // over only through the item's counts.
        addOnDialog = new Dialog(this, R.style.DialogSlideAnimFadein);
        addOnItems.clear();
        LayoutInflater mInflater = (LayoutInflater) getLayoutInflater();
        View view=mInflater.inflate(R.layout.gs_activity_addon_list, null);
        RecyclerView mRecyclerView= view.findViewById(R.id.recycler_view);

        Currency currency = scheduleItem.getCurrency();

        final ItemAdapter adapter = new ItemAdapter(1);
        adapter.items = new ArrayList<>();
        Currency.getInstance(Locale.UK);
        adapter.context = GSActivityScheduleDetails.this;
        adapter.currency = currency;
        adapter.extra = GSActivityScheduleDetails.this;

        // Orientation 1 is LinearLayoutManager.VERTICAL.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(null, 1, false));

        AddOnOption buddyoption = new AddOnOption();
        // "-1" marks the booking user's own entry
        buddyoption.setId("-1");
        if(GSActivityScheduleList.linkedMemberId != null && selectedLinkedMember() != null)
            buddyoption.setName(selectedLinkedMember().getDisplayName());
        else if(getLoggedInUser() != null)
            buddyoption.setName(getLoggedInUser().getFullName());
        else
            buddyoption.setName(getString(R.string.gs_party_booking_me));
        // The user's own entry is priced at the slot price, and getTotalPriceText adds that price
        // through includeMe rather than through this entry.
        buddyoption.setCost(scheduleItem.getSlot().getPrice());
        addOnItems.add(buddyoption);
        includeMe = scheduleItem.isIncludedMe;

        for(int i =0;i< scheduleItem.getAddonOptions().size();i++){
            // Each add-on's temp count starts from its selected count, so the dialog edits the
            // temp count and leaves the selected count as it was.
            scheduleItem.getAddonOptions().get(i).setTempSelectedCount(scheduleItem.getAddonOptions().get(i).getSelectedCount());
        }

        addOnItems.addAll(scheduleItem.getAddonOptions());
        mRecyclerView.addItemDecoration(new ItemDecoration());
        mRecyclerView.setHasFixedSize(true);
        adapter.items = addOnItems;
        adapter.notifyDataSetChanged();

        mRecyclerView.setAdapter(adapter);

        addOnDialog.setCancelable(true);
        addOnDialog.setContentView(view);
        addOnDialog.show();

        // The total label is kept in a field so the total can be refreshed from getTotalPriceText.
        actualPriceView = view.findViewById(R.id.actual_price);
        actualPriceView.setText(getTotalPriceText());

        Button doneButton=(Button)view.findViewById(R.id.main_action_button);
        // The done button uses selector 0 and the translucent background uses selector 1 of
        // ScheduleDetailsClickListener.
        doneButton.setOnClickListener(new ScheduleDetailsClickListener(this,0));
        RelativeLayout translucentLayout=(RelativeLayout)view.findViewById(R.id.trans_view);
        translucentLayout.setOnClickListener(new ScheduleDetailsClickListener(this,1));
    }


    public final String getTotalPriceText(){

        // Example: a slot price of 10 with includeMe true, plus one add-on costing 4 with a temp
        // count of 2, gives 10 + 8 = 18, formatted in the item's currency.
        Float total = 0f;

        if(scheduleItem.getSlot()!= null && scheduleItem.getSlot().getPrice() != null && includeMe){
            total = scheduleItem.getSlot().getPrice();;
        }

        if( addOnItems.size() > 0 ) {

            for( int i = 0; i < addOnItems.size(); i++ ) {

                AddOnOption addOnOption = addOnItems.get(i);
                // The "-1" entry is skipped because its price is already counted through
                // includeMe.
                if(addOnOption.getId().equalsIgnoreCase("-1")){
                    continue;
                }
                Float price = addOnOption.getCost() ;
                total = total+ (price * addOnOption.getTempSelectedCount());
            }
        }
        String priceStr = AppUtils.formatPrice(scheduleItem.getCurrency(),total);

        return priceStr;

    }

}
