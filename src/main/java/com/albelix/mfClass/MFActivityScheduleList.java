/*
 * Builds the schedule screen from a ViewPager of course pages (CoursesPagerAdapter) and, in the
 * tabbed layout, a horizontal strip of day cells with sticky headers above the pager. layoutMode
 * picks the arrangement: 1 builds the date strip and an enabled pager, and 2 gives only a disabled
 * pager. Opening from an event-type detail sets mode 2, but a non-null module then overrides it
 * from its layout type. The search, login and cart menu items follow flags that
 * onPrepareOptionsMenu reads each time the menu is prepared. Results from other activities are
 * passed on to the hosted fragments.
 */
package com.albelix.mfClass;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import actions.ActionCallback;
import app.clubs.ActionClickListener;
import app.dispatch.ActionDispatcher;
import app.dispatch.MultiCallback;
import app.dispatch.PageChangeDispatcher;
import app.dispatch.RecyclerScrollListener;
import app.misc.LayoutHelper;
import app.playlist.PlaylistAdapter;
import app.schedule.StickyHeaderDecoration;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CoursesPagerAdapter;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.mfClass.model.ScheduleSlot;
import com.albelix.module.MFBookingModule;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.RecyclerTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class MFActivityScheduleList extends BaseScheduleActivity implements ScheduleListView {
    public final HashMap dataMap = new HashMap();
    public RecyclerView dateScrollView;
    public PlaylistAdapter dateStripAdapter;
    public RecyclerView monthNameView;
    public SearchView searchView;
    public String searchQuery = "";
    public Boolean fromEventType = false;
    public Boolean hasSingleFragment = false;
    public static final int DEFAULT_INDEX = 0;
    public String eventTypeUrl = "";
    public boolean searchSubmitted = false;
    public boolean searchVisible = true;
    public boolean showBasket = true;
    public Boolean showLogin = false;
    /**
     * Copied into the date strip adapter as its initial selection when the strip is built in
     * onCreate.
     */
    public int selectedIndex = 0;
    public boolean showFilter = false;
    public ViewPager viewPager;
    public String timezone = null;
    public ArrayList filterCourses = new ArrayList();
    public Boolean filterApplied = false;
    // Filter sections of the schedule, shared by the list pages; showHeader is set once they apply.
    public Boolean showHeader = false;
    public ArrayList<com.albelix.mfClass.model.MFFilterSection> filterItems = new ArrayList<>();


    /**
     * Created in the constructor, bound to this activity, and installed as the SearchView's query
     * text listener in onCreateOptionsMenu.
     */
    public final ActionDispatcher queryListener;

    public MFActivityScheduleList() {
        this.queryListener = new ActionDispatcher(this, 15);

    }

    /**
     * Holds one ScheduleSlot per day in the strip. The same list object becomes the strip
     * adapter's items, so the adapter reads whatever it contains.
     */
    public final ArrayList dateItems = new ArrayList();
    /**
     * Receives an entry on the first loop pass and again each time the month changes; see the
     * month check in onCreate.
     */
    public final ArrayList monthHeaders = new ArrayList();
    /**
     * Defaults to 1 (tabbed with date strip); onCreate may change it to 2 before setupPager reads
     * it.
     */
    public int layoutMode = 1;

    /**
     * Mode 2 disables the pager and any other mode enables it. Each call installs a new adapter
     * and adds one more page-change listener, so it is meant to run once per activity; each branch
     * of onCreate calls it at most once.
     */
    public void setupPager() {
        if (layoutMode == 2) {
            this.viewPager.setEnabled(false);
        } else {
            this.viewPager.setEnabled(true);
        }
        this.viewPager.setAdapter(new CoursesPagerAdapter(this, getSupportFragmentManager()));
        this.viewPager.addOnPageChangeListener(new PageChangeDispatcher(this, 2));
    }

    @Override
    public void openCart() {
        // The module's program id is copied into programId before the base class opens the cart.
        // With a null module, the previous programId is kept.
        MFBookingModule module = (MFBookingModule) getModule();
        if (module != null) {
            this.programId = module.getProgramId();
        }
        super.openCart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With a single fragment, only the first entry in the fragment list gets the result, and
        // it is null-checked at each step. Otherwise every attached fragment receives it in list
        // order.
        if (this.hasSingleFragment) {
            FragmentManager manager = getSupportFragmentManager();
            if (manager != null) {
                List fragments = manager.getFragments();
                if (fragments != null && !fragments.isEmpty()) {
                    Fragment fragment = (Fragment) fragments.get(0);
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        } else {
            List fragments = getSupportFragmentManager().getFragments();
            for (Object item : fragments) {
                Fragment fragment = (Fragment) item;
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_schedule_list_activity);

        // Intent extras are read inside try blocks; on any exception the field keeps its default
        // (false, null or "").
        try {
            fromEventType = getIntent().getBooleanExtra("isFromEventTypeDetail", false);
            getIntent().getBooleanExtra("isShowFavourite", false);
        } catch (Exception e) {
        }

        try {
            timezone = getIntent().getStringExtra("timezone");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // eventTypeUrl is replaced only when the extra exists, so it stays "" when the extra
            // is absent.
            if (getIntent().getStringExtra("eventTypeUrl") != null) {
                eventTypeUrl = getIntent().getStringExtra("eventTypeUrl");
            }
        } catch (Exception e) {
        }

        if (fromEventType) {
            layoutMode = 2;
        }
        if (getIntent().getStringExtra("fav") != null) {
            getIntent().getStringExtra("fav");
        }
        // The title starts empty. It stays empty when opened from an event-type detail, and
        // otherwise becomes the module name if that name is non-null.
        setTitle("");
        if (fromEventType == false) {
            if (getModule().getName() != null) {
                setTitle(getModule().getName());
            }
        }
        getIntent().getStringExtra("MF_LIST_RESERVATION_ITEM_PARCEL_KEY");
        AppUtils.setup(this, true);
        setupToolbar();
        this.viewPager = (ViewPager) findViewById(R.id.view_pager_schedule_list);

        RecyclerView dateScroll = (RecyclerView) findViewById(R.id.monthScrollView);
        this.dateScrollView = dateScroll;
        // The date strip stays hidden until the mode 1 branch below makes it visible.
        dateScroll.setVisibility(View.GONE);
        RecyclerView monthScroll = (RecyclerView) findViewById(R.id.monthNameScrollView);
        this.monthNameView = monthScroll;

        dateScrollView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());

        // Tap handling and scroll handling for the date strip are both delegated to handlers bound
        // to this activity.
        dateScrollView.addOnItemTouchListener(new RecyclerTouchListener(this, new ActionCallback(10)));
        dateScrollView.addOnScrollListener(new RecyclerScrollListener(this, 2));


        MFBookingModule mfBookingModule = (MFBookingModule) getModule();
        if (mfBookingModule != null) {
            // A layout type of exactly "TABBED" selects mode 1. Any other value selects mode 2 and
            // hides the month name strip. This overrides the mode set from the event-type extra.
            if (mfBookingModule.getLayoutType().equals("TABBED")) {
                this.layoutMode = 1;
            } else {
                this.monthNameView.setVisibility(View.GONE);
                this.layoutMode = 2;
            }
            // showFilter follows the module's UI-filter setting; with a null module it stays
            // false.
            showFilter = mfBookingModule.getShowUIFilter();
        }

        FlashMessage flashMsg =(FlashMessage) findViewById(R.id.flash_message);


        // Mode 1 builds the day strip before setting up the pager; any other mode goes straight to
        // setupPager.
        int mode = this.layoutMode;

        // dateScrollView condition
        if (mode == 1) {
            MFBookingModule module = (MFBookingModule) getModule();
            if (module != null) {
                // The strip defaults to 7 days. It becomes the untilMidnightInDays value from the
                // module's filters JSON, so {"untilMidnightInDays":14} gives 14 day cells. Missing
                // or invalid JSON, or a missing key, keeps 7; a value of 0 or less gives an empty
                // strip.
                int daysForward = 7;

                try {
                    String filterStr = module.getFilters();
                    daysForward = new JSONObject(filterStr).getInt("untilMidnightInDays");
                } catch (Exception e) {
                }

                Date today = new Date();
                // Day labels use the module's timezone when it is set and the device default
                // otherwise. TimeZone.getTimeZone returns GMT for an ID it does not recognise.
                TimeZone tz = TimeZone.getDefault();

                String tzString = module.timezone;
                if (tzString != null) {
                    tz = TimeZone.getTimeZone(tzString);
                }

                SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                fullFormat.setTimeZone(tz);

                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                dayFormat.setTimeZone(tz);

                // "E" gives the short weekday name, "dd" the two-digit day of month and "MMM" the
                // short month name, all in the device's default locale.
                SimpleDateFormat weekDayFormat = new SimpleDateFormat("E");
                weekDayFormat.setTimeZone(tz);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
                dateFormat.setTimeZone(tz);
                String dateStr = dateFormat.format(today);

                SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
                monthFormat.setTimeZone(tz);

                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(tz);
                // The calendar starts at the current instant in the chosen zone; each loop pass
                // moves it on by one day.
                cal.setTime(today);

                String currentMonth = "";



                // Each pass first records the current day as a slot: weekday, day number, month
                // and the Date. Then it advances the calendar by one day and inspects that next
                // day. Example: starting on the 30th of a 31-day month with daysForward 3, slots
                // are made for the 30th, the 31st and the 1st.
                for (int i = 0; i < daysForward; ++i) {
                    ScheduleSlot slot = new ScheduleSlot();
                    slot.startLabel = weekDayFormat.format(today);
                    slot.endLabel = dayFormat.format(today);
                    slot.note = monthFormat.format(today);
                    slot.day = today;

                    dateItems.add(slot);

                    // Field 6 is Calendar.DAY_OF_YEAR, and add() carries across month and year
                    // ends.
                    cal.add(6, 1);
                    today = cal.getTime();
                    dateStr = dateFormat.format(today);
                    String nextMonth = monthFormat.format(today);

                    // The check uses the month of the day after the slot just added. The first
                    // pass always adds a header because currentMonth starts empty. Continuing the
                    // example, the inspected days are the 31st, the 1st and the 2nd, which gives
                    // two headers: the first month and then the next.
                    if (currentMonth == "" || !currentMonth.equals(nextMonth)) {
                        monthHeaders.add( new LayoutHelper(11));
                        currentMonth = nextMonth;
                    }
                }

                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the days scroll sideways.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(null, 0, false);
                dateScrollView.setLayoutManager(layoutManager);

                int selIdx = this.selectedIndex;

                PlaylistAdapter adapter = new PlaylistAdapter(4);
                adapter.items = new ArrayList();
                // The adapter shares dateItems itself rather than holding a separate copy, so the
                // earlier new ArrayList is discarded.
                adapter.items = dateItems;
                adapter.selectedIndex = selIdx;
                adapter.owner = this;

                dateStripAdapter = adapter;

                dateScrollView.setAdapter(adapter);

                PlaylistAdapter pAdapter = this.dateStripAdapter;
                // The sticky header decoration reads from the same strip adapter that displays the
                // days.
                StickyHeaderDecoration decoration = new StickyHeaderDecoration(pAdapter);

                this.dateScrollView.addItemDecoration(decoration);
                // The pager is set up only when the module is non-null. The strip is still made
                // visible even when the module is null and nothing was added to it.
                setupPager();
            }
            dateScrollView.setVisibility(View.VISIBLE);
        } else {
            setupPager();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must contain a search item whose action view is a SearchView; its
        // internal search bar, text, button and close views are looked up by id.
        getMenuInflater().inflate(R.menu.mf_login_button_menu, menu);
        this.searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        LinearLayout searchBar = (LinearLayout) this.searchView.findViewById(R.id.search_bar);
        LayoutTransition layoutTransition = new LayoutTransition();
        // A 100 ms layout transition animates the search bar as it expands and collapses.
        layoutTransition.setDuration(100);
        searchBar.setLayoutTransition(layoutTransition);
        SearchView searchView = this.searchView;
        if (searchView != null) {
            searchView.setOnQueryTextListener(this.queryListener);
            menu.findItem(R.id.search).setVisible(true);
        }
        // The text, hint and both icons are tinted with the theme's contrast colour against the
        // theme colour background, so they stay readable on it.
        int contrastColor = ThemePrefs.getStyleInstance().getThemeContrastColor();
        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) this.searchView.findViewById(R.id.search_src_text);
        autoComplete.setTextColor(contrastColor);
        this.searchView.setQueryHint("Search Here");
        autoComplete.setHintTextColor(contrastColor);
        this.searchView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        ((ImageView) this.searchView.findViewById(R.id.search_button)).setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN);
        ((ImageView) this.searchView.findViewById(R.id.search_close_btn)).setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN);
        // Opening and closing the search field are handled by callbacks bound to this activity.
        this.searchView.setOnSearchClickListener(new ActionClickListener(this, 13));
        this.searchView.setOnCloseListener(new MultiCallback(this, 7));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            throw null;
        }
        // Selecting the search item marks searchSubmitted as true before the event goes on to the
        // superclass.
        if (itemId == R.id.search) {
            this.searchSubmitted = true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MFBookingModule listModule = (MFBookingModule) getModule();
        if (listModule != null) {
            // showBasket is read again from the module every time the menu is prepared. With a
            // null module, the last value is kept, which is true at first.
            this.showBasket = listModule.getIsShowBasket();
        }
        MenuItem loginItem = menu.findItem(R.id.login);
        // Login, search and cart visibility each follow their own flag. The cart badge and the
        // base menu refresh are then applied to the same menu.
        if (this.showLogin) {
            loginItem.setVisible(true);
        } else {
            loginItem.setVisible(false);
        }
        MenuItem searchItem = menu.findItem(R.id.search);
        if (this.searchVisible) {
            searchItem.setVisible(true);
        } else {
            searchItem.setVisible(false);
        }
        MenuItem cartItem = menu.findItem(R.id.cart);
        if (this.showBasket) {
            cartItem.setVisible(true);
        } else {
            cartItem.setVisible(false);
        }
        updateCartBadge(menu);
        refreshMenu(menu);
        return true;
    }



}
