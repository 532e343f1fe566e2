/*
 * Shows the signed-in member's bookings in a swipe-to-refresh list, with a themed tab bar and an
 * add button. onCreateView builds the list, adapter, swipe layout and tabs; onViewCreated then
 * wires the flash message and add button, so views used by later calls exist only after both have
 * run. loadBookings checks that a user exists for the module's provider id and otherwise shows a
 * login prompt; startLogin and onActivityResult close that loop by reloading after request code
 * 111 returns. FeatureFlags.instance.enabled is cleared on every load and gates the reloads on
 * becoming visible and on returning from the details screen.
 */
package app.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.albelix.courses.CourseScrollListener;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.GSActivityModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.ApiResultType;

import java.util.ArrayList;

import app.map.binder.ReedSolomonDecoder;
import app.booking.ui.BookingsListAdapter;
import app.clerk.LoginPresenter;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.dispatch.TabCallbackHandler;
import app.flags.FeatureFlags;
import adapters.AdapterClickListener;
import org.parceler.Parcels;
import response.BookingResponseHandler;
import app.dispatch2.ProviderCallback;
import app.ui.BookingFragment;
import repository.UserRepository;

public class DetailScreen extends BookingFragment {
    /**
     * When true, loadBookings adds includeLinkedMembers=1 to the request; nothing in this class
     * sets it.
     */
    public Boolean includeLinkedMembers = false;

    public ExtendedFloatingActionButton addButton;
    public BookingsListAdapter adapter;
    public TabLayout tabLayout;
    public GSGlobalInfo globalInfo;
    public FlashMessage flashMessage;
    public ListView listView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Receives the results of the bookings request started in loadBookings.
     */
    public final ProviderCallback responseHandler = new ProviderCallback(this, 8);

    /**
     * Builds a ServiceRequest for the given event carrying err and rURL; scopeId and mod are added
     * only when the fragment has a module, then the request is executed.
     */
    public static void sendRedirectWithError(DetailScreen fragment, ApiResultType event, String err, String redirectURL) {
        ServiceRequest request = new ServiceRequest(event);
        GSActivityModule module = (GSActivityModule) fragment.getModule();
        request.putString("err", err);
        request.putString("rURL", redirectURL);
        if (module != null) {
            request.putString("scopeId", ((GSActivityModule) fragment.getModule()).getParam1());
            request.putParam("mod", ((GSActivityModule) fragment.getModule()).getId());
        }

        request.execute();
    }

    /**
     * Same as sendRedirectWithError but without the err parameter.
     */
    public static void sendRedirect(DetailScreen fragment, ApiResultType event, String redirectURL) {
        ServiceRequest request = new ServiceRequest(event);
        GSActivityModule module = (GSActivityModule) fragment.getModule();
        request.putString("rURL", redirectURL);
        if (module != null) {
            request.putString("scopeId", ((GSActivityModule) fragment.getModule()).getParam1());
            request.putParam("mod", ((GSActivityModule) fragment.getModule()).getId());
        }

        request.execute();
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        // The base call comes first so the fragment's visibility state is current before a reload
        // is considered.
        super.setUserVisibleHint(visible);
        if (visible) {
            try {
                // Reloads only while the shared flag is still set; loadBookings clears it, so
                // repeated visibility changes do not refetch. A NullPointerException, such as one
                // raised before onCreateView has assigned swipeRefresh, is caught and the reload
                // is skipped.
                if (FeatureFlags.instance.enabled) {
                    this.swipeRefresh.setRefreshing(true);
                    this.loadBookings();
                }
            } catch (NullPointerException e) {
            }

        }
    }

    @Override
    public final Module getModule() {
        // The cast throws ClassCastException if the base module is not a GSActivityModule.
        return (GSActivityModule) super.getModule();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setHasOptionsMenu is required for onCreateOptionsMenu below to be called.
        View view = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.gs_my_bookings_list, container, false);
        setHasOptionsMenu(true);
        this.listView = (ListView) view.findViewById(com.albelix.abbeycroftleisure.R.id.list);
        this.listView.setOnItemClickListener(new ScheduleItemClickListener(this));
        FragmentActivity activity = this.getActivity();
        BookingsListAdapter listAdapter = new BookingsListAdapter();
        listAdapter.items = new ArrayList<>();
        // Mode 0 starts the adapter with an empty list; updateEmptyState chooses its subtitle from
        // this mode.
        listAdapter.mode = 0;
        listAdapter.fragmentContext = activity;
        this.adapter = listAdapter;
        this.listView.setAdapter(listAdapter);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.swipe_container);
        // setupSwipeRefresh runs before the refresh listener is attached.
        this.setupSwipeRefresh(this.swipeRefresh);
        this.swipeRefresh.setOnRefreshListener(new BookingsRefreshListener(this));
        this.listView.setOnScrollListener(new CourseScrollListener(this, 2));
        this.tabLayout = (TabLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.group_by);
        // Tab background, text and indicator colours come from the theme, with the contrast colour
        // used for both selected and unselected text.
        this.tabLayout.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        this.tabLayout.setTabTextColors(ThemePrefs.getStyleInstance().getThemeContrastColor(), ThemePrefs.getStyleInstance().getThemeContrastColor());
        this.tabLayout.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The tab listener is added here rather than in onCreateView, so tabLayout must already be
        // assigned by onCreateView.
        this.tabLayout.addOnTabSelectedListener(new TabCallbackHandler(this, 6));
        this.flashMessage = (FlashMessage) view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);
        // Posting to the swipe layout defers this task until the view is attached and laid out.
        this.swipeRefresh.post(new FragmentRunnable(this, 2));
        this.addButton = (ExtendedFloatingActionButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.floating_action_button_toggle);
        this.addButton.setText(com.albelix.abbeycroftleisure.R.string.gs_tab_my_bookings);
        this.addButton.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        // A single default state, so the colour applies in every state
        int[][] states = new int[][]{new int[0]};
        int[] colors = new int[]{ThemePrefs.getStyleInstance().getThemeColor()};
        ColorStateList tint = new ColorStateList(states, colors);
        this.addButton.setBackgroundTintList(tint);
        // The same single default state is reused, so the icon takes the contrast colour in every
        // state.
        colors = new int[]{ThemePrefs.getStyleInstance().getThemeContrastColor()};
        tint = new ColorStateList(states, colors);
        this.addButton.setIconTint(tint);
        this.addButton.setOnClickListener(new AdapterClickListener(this, 7));
        // Called last because it sets addButton's visibility and needs the button assigned above.
        this.updateFabVisibility();
    }

    /**
     * An empty adapter shows the no-data message and a non-empty one hides it. Adapter mode 0 uses
     * the upcomming_nodata_found subtitle and other modes the history summary; both use the same
     * title and remove the retry button.
     */
    public final void updateEmptyState() {
        if (this.adapter.getCount() == 0) {
            try {
                if (this.adapter.mode == 0) {
                    this.flashMessage.setTitleText(this.getString(com.albelix.abbeycroftleisure.R.string.gs_activity_booking_history_nodata_found_title));
                    this.flashMessage.setSubTitleText(this.getString(com.albelix.abbeycroftleisure.R.string.gs_activity_booking_upcomming_nodata_found));
                    this.flashMessage.clearReTryButton();
                } else {
                    this.flashMessage.setTitleText(this.getString(com.albelix.abbeycroftleisure.R.string.gs_activity_booking_history_nodata_found_title));
                    this.flashMessage.setSubTitleText(this.getString(com.albelix.abbeycroftleisure.R.string.gs_activity_booking_history_nodata_found_summary));
                    this.flashMessage.clearReTryButton();
                }

                this.flashMessage.show();
            } catch (NullPointerException e) {
            }
        } else {
            this.flashMessage.hide(false);
        }

    }

    /**
     * Returns the same module as getModule, typed as GSActivityModule so callers such as
     * ScheduleItemClickListener can parcel it.
     */
    public final GSActivityModule getActivityModule() {
        return (GSActivityModule) super.getModule();
    }

    public final void loadBookings() {
        // Cleared before anything else, so reloads gated on this flag stop until other code sets
        // it again, even when the request below is never sent.
        FeatureFlags.instance.enabled = false;

        try {
            // With no stored user for this provider, no request is sent: the login prompt is shown
            // and the spinner stopped, since callers usually start it before calling here.
            if (UserRepository.getUserByProviderId(((GSActivityModule) super.getModule()).getProviderIdAsString()) == null) {
                this.showLoginPrompt();
                this.swipeRefresh.setRefreshing(false);
                return;
            }

            BookingResponseHandler request = new BookingResponseHandler(this.responseHandler, 2);
            // The endpoint is the configured base address followed by /api/booking/list;
            // includePast=1 and globalInfo=1 are always sent.
            request.url = AppConfig.getInstance().getRalriLix() + "/api/booking/list";
            request.authMode = 1;
            request.putInt2(1, "includePast");
            request.putInt2(1, "globalInfo");
            request.providerId = ((GSActivityModule) super.getModule()).getProviderIdAsString();
            // Boolean is unboxed here, so a null value would throw, which the catch below absorbs.
            if (this.includeLinkedMembers) {
                request.putInt2(1, "includeLinkedMembers");
            }

            request.execute();
        } catch (NullPointerException e) {
        }

    }

    public final void startLogin() {
        FragmentActivity activity = this.getActivity();
        // A detached fragment has no activity to start the login from, so nothing happens.
        if (activity == null) {
            return;
        }

        // providerId is null when there is no module; the module parcel is still built from
        // whatever getModule returns.
        String providerId = super.getModule() != null ? ((GSActivityModule) super.getModule()).getProviderIdAsString() : null;
        Intent intent = new Intent(activity, GSLoginActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, (GSActivityModule) super.getModule()));
        intent.putExtra("ModelHomeScreen_PARCEL_KEY", 0);
        // Request code 111 is the one onActivityResult handles for login; a new
        // BookingsRefreshListener receives the presenter's callbacks for this fragment.
        LoginPresenter.presentClerkOrGSLogin(activity, providerId, intent, 111, new BookingsRefreshListener(this));
    }

    public final void updateFabVisibility() {
        // The button is shown (0, VISIBLE) only when linked-member booking is supported and the
        // inherited getLinkedMembers list is non-null and non-empty; otherwise it is removed (8,
        // GONE).
        if (ThemePrefs.getGsInstance().isLinkedMemberBookingSupported() && this.getLinkedMembers() != null && this.getLinkedMembers().size() > 0) {
            this.addButton.setVisibility(0);
        } else {
            this.addButton.setVisibility(8);
        }

    }

    /**
     * Reuses the flash message as a login prompt with a login button and no retry icon. Any
     * exception, for example from a flashMessage not yet assigned, is caught and the prompt is
     * skipped.
     */
    public final void showLoginPrompt() {
        try {
            this.flashMessage.setTitleText(this.getString(com.albelix.abbeycroftleisure.R.string.gs_activity_booking_list_not_logged_in_error_description));
            this.flashMessage.setButtonText(this.getString(com.albelix.abbeycroftleisure.R.string.gs_activity_login_title));
            this.flashMessage.setOnButtonClickListener(new ReedSolomonDecoder(this, 17));
            this.flashMessage.hideReTryIcon();
            this.flashMessage.show();
        } catch (Exception e) {
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14: schedule details screen, 111: login screen
        if (requestCode != 14) {
            if (requestCode == 111) {
                // Result code 4 runs the same reload sequence as
                // BookingsRefreshListener.onExchanging; any other result shows the login prompt
                // again.
                if (resultCode == 4) {
                    this.flashMessage.hide(false);
                    this.swipeRefresh.setRefreshing(true);
                    this.loadBookings();
                    this.updateFabVisibility();
                } else {
                    this.showLoginPrompt();
                }
            }
        } else if (FeatureFlags.instance.enabled) {
            this.swipeRefresh.setRefreshing(true);
            this.loadBookings();
        }

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Sets up the menu first, then titles the toolbar with the same string as the add button.
        this.setupMenu(menu);
        this.setToolbarTitle(this.getString(com.albelix.abbeycroftleisure.R.string.gs_tab_my_bookings));
    }
}
