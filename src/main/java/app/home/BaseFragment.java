/*
 * Builds a home screen of absolutely placed tiles from a list of HomeTile objects and a
 * HomeLayoutAttributes background config, and turns a chosen tile into an action on its linked
 * module. onViewCreated binds the views and resets tiles to null, so nothing is drawn or requested
 * until tiles and backgroundConfig are filled. Each onResume then posts one request for the
 * dynamic content of the tiles that BookingPredicate(19) selects. renderTiles stacks banners, tile
 * views, HTML web views and a pressable overlay per selectable tile at each tile's x and y.
 * onTileTapped and openTileModule choose between the login flow, a club switch, an SSO token
 * request and a deep link. applyToolbarMode toggles MainActivity between bottom navigation and a
 * toolbar with a drawer.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.home.CustomScrollView;
import com.albelix.home.DynamicContentConfig;
import com.albelix.home.HomeTile;
import com.albelix.home.MainActivity;
import com.albelix.module.ClubSwitchModule;
import com.albelix.module.Module;
import com.albelix.module.NativeAppModule;
import com.albelix.module.ScreenModule;
import com.albelix.screen.ScreenActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.BaseModuleFragment;
import com.albelix.utils.DeepLinkIntents;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.views.CustomBottomNavigationBar;
import com.albelix.views.MFToolbar;
import app.home.tiles.HomeTileView;
import app.home.tiles.PressState;
import app.home.tiles.PressableView;
import app.auth2.ApiRequest;
import app.activities.InvalidateRunnable;
import app.booking2.ActionHandler;
import app.clubs.ClubActionClickListener;
import app.config.AppConfig;
import app.config.ClubService;
import app.dispatch.BookingPredicate;
import request.GetTokenRequest;
import callbacks.ImageLoader;
import modules.ModuleFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends BaseModuleFragment {

    /**
     * Container for all tile views; renderTiles empties and refills it and sets its height to the
     * larger of visibleContentHeight and minHeight.
     */
    public RelativeLayout homeContent;
    public View homeScrollView;
    public ImageView bgImage;
    /**
     * Shown and sized only in aspectFill mode and hidden in every other image mode.
     */
    public FrameLayout imageWrapper;
    public CustomScrollView bgImageScroll;
    public HomeLayoutAttributes backgroundConfig;
    public ViewGroup container;
    public boolean cacheEnabled = true;

    /**
     * Starts at -1 and is not assigned in this class; renderTiles uses it as the image wrapper
     * width and passes it to each HomeTileView, so it must be set first.
     */
    public int screenWidth = -1;
    /**
     * Lower bound on content height: with minHeight 800 and visibleContentHeight 650.7, the cast
     * gives 650, which is less than 800, so 800 is used.
     */
    public int minHeight = -1;
    /**
     * Not read here; RefreshRunnable sets it to true just before calling
     * HomeFragment.loadHomeScreen.
     */
    public boolean needsReload = false;
    public SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Raw list that is read as HomeTile objects. While it is null the layout is not loaded, and
     * loadDynamicContent and renderTiles return early.
     */
    public ArrayList tiles = null;
    public FlashMessage flashMessage;
    public Integer lastTabIndex = 0;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onResume() {
        super.onResume();
        loadDynamicContent();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Switches between bottom-navigation mode and toolbar-plus-drawer mode. Nothing happens unless
     * getActivity() is a MainActivity.
     */
    public final void applyToolbarMode() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            boolean isBottomNavBarEnabled = AppConfig.getInstance().isBottomNavBarEnabled();
            MainActivity mainActivity = (MainActivity) activity;
            if (isBottomNavBarEnabled) {
                // Bottom-navigation mode hides the toolbar and locks the drawer closed, so it
                // cannot be swiped open.
                MFToolbar mToolbar = activity.findViewById(com.albelix.abbeycroftleisure.R.id.toolbar);
                mToolbar.setVisibility(View.GONE);
                // Use MainActivity's drawerLayout
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }

                mainActivity.setupBottomNavigation();
            } else {
                MFToolbar mToolbar = activity.findViewById(com.albelix.abbeycroftleisure.R.id.toolbar);
                mToolbar.setVisibility(View.VISIBLE);
                // Use MainActivity's drawerLayout
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                mainActivity.applyToolbarIcon();

                // Hide bottom nav if it was shown
                CustomBottomNavigationBar bottomNavBar = activity.findViewById(com.albelix.abbeycroftleisure.R.id.customBottomNav);
                // Stores the looked-up bar on the activity in place of whatever it held; if the
                // layout has no such view it becomes null and the hide is skipped.
                mainActivity.bottomNavBar = bottomNavBar;
                if (mainActivity.bottomNavBar != null) {
                    mainActivity.bottomNavBar.setVisibility(View.GONE);
                }
            }
            // Both branches rebuild the options menu for the new mode.
            mainActivity.invalidateOptionsMenu();
            if (swipe_refresh_layout != null) {
                // Posting queues InvalidateRunnable kind 27 to run later on the UI thread, after
                // this method returns.
                swipe_refresh_layout.post(new InvalidateRunnable(this, 27));
            }
        }
    }

    /**
     * Acts on the club switch type, then records a module-open event for every type, including
     * ones the switch ignores.
     */
    public final void openClubSwitch(ClubSwitchModule module, String tileId) {

        switch (module.getClubSwitchType()) {
            case CLUB_SEARCH:
                // CLUB_SEARCH opens the search screen and passes the preset term only when the
                // module has one.
                String searchTerm = module.getSearchTerm();
                Intent intent = new Intent(getActivity(), ClubSearchActivity.class);
                if (searchTerm != null) {
                    intent.putExtra("searchTerm", searchTerm);
                }
                getActivity().startActivity(intent);
                break;
            case FIXED:
                // FIXED stores the module's club as the default and starts MainActivity in a fresh
                // task; CLEAR_TASK removes the activities already on the back stack.
                ClubService.setAsDefaultClub(module.club);
                Intent startMain = new Intent(getActivity(), MainActivity.class);
                startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
                break;
            case AUTO:
                // AUTO shows the refresh spinner and asks the server, by module id, through
                // ActionHandler kind 14; swipe_refresh_layout must already be bound by
                // onViewCreated.
                swipe_refresh_layout.setRefreshing(true);
                ApiRequest request = new app.api.ApiRequest(new ActionHandler(this, 14), 5);
                request.putParam("moduleId", module.getId());
                request.execute();
                break;
            default:
                break;
        }

        // record module open
        AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
        analyticsEventRecorder.putHeadParam(EventSourceType.NATURAL.getValue(), "sourceTypeId");
        analyticsEventRecorder.putHeadParam(module.getProviderIdAsString(), "externalIdentityProvider");
        analyticsEventRecorder.module = module;
        analyticsEventRecorder.putHeadParam(AnalyticsEvent.MODULE_OPEN.getValue(), "eventType");
        analyticsEventRecorder.putHeadParam(module.getId(), "sourceId");
        analyticsEventRecorder.sendEvent();

        // getCurrentClub() must return a club here, or the field read throws.
        AppUtils.logAnalyticsEvent(AnalyticsEventType.MODULE_OPEN, module, AppConfig.getInstance().getCurrentClub().id, EventSourceType.NATURAL, tileId, "", "");
    }

    /**
     * Sends one POST whose entries are keyed by each tile id as a string; ModuleFragment kind 21
     * receives the response together with the same tile list.
     */
    public final void loadDynamicContent() {
        if (tiles == null) {
            return;
        }

        // BookingPredicate(19) picks the tiles that need dynamic content; because the list is raw,
        // any element that is not a HomeTile fails at the cast in the loop.
        List<HomeTile> dynamicTiles = (List<HomeTile>) tiles.stream()
                .filter(new BookingPredicate(19))
                .collect(Collectors.toList());
        if (dynamicTiles == null) return;

        // No request is made when no tile qualifies.
        if (dynamicTiles.size() > 0) {
            ApiRequest dynamicRequest = new app.api.ApiRequest(new ModuleFragment(21, this, dynamicTiles, false), 12, false);
            dynamicRequest.method = "POST";

            for (HomeTile tile : dynamicTiles) {
                String uuid = String.valueOf(tile.getId());
                DynamicContentConfig dynamicContentConfig = tile.dynamicContent;
                JSONObject jsonObject = new JSONObject();
                // Banners and tiles without a config still get an entry, but its value is an empty
                // JSON object.
                if (uuid != null && dynamicContentConfig != null && !tile.isBanner) {

                    try {
                        jsonObject.put("dataSet", dynamicContentConfig.dataSet);
                        jsonObject.put("source", dynamicContentConfig.source);
                        jsonObject.put("templateId", dynamicContentConfig.templateId);

                        // Add device time to params if deviceTimeRequired is true
                        JSONObject params = dynamicContentConfig.params;
                        // params is the config's own object, so deviceTime is written into it and
                        // replaced on each call rather than into a copy.
                        if (params.optBoolean("deviceTimeRequired", false)) {
                            Date currentDate = new Date();
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                            dateFormat.setTimeZone(TimeZone.getDefault());
                            String deviceTimeString = dateFormat.format(currentDate);
                            params.put("deviceTime", deviceTimeString);
                        }
                        jsonObject.put("params", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                dynamicRequest.addEntry(uuid, jsonObject);
            }

            dynamicRequest.execute();
        }
    }

    /**
     * getActivity() is cast to BaseActivity, so the host activity must extend it.
     */
    public final void hideRefresh() {
        // Requires onViewCreated to have bound the refresh layout. This clears the same spinner
        // that openClubSwitch turns on for AUTO.
        swipe_refresh_layout.setRefreshing(false);
        if (getActivity() != null) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.hideProgress();
        }
    }

    /**
     * Adjusts the linked module for the current screen, then hands the tile to openTileModule.
     */
    public final void onTileTapped(HomeTile tile) {

        FragmentActivity activity = getActivity();
        // Inside a ScreenActivity, a linked screen opens as a child rather than a tab root and
        // inherits the activity's selected tab index.
        if (activity instanceof ScreenActivity) {
            ScreenActivity screenActivity = (ScreenActivity) activity;
            if (tile != null && tile.getLinkedModule() != null) {

                Module module = tile.getLinkedModule();
                if (module instanceof ScreenModule) {
                    ScreenModule module1 = (ScreenModule) module;
                    module1.setIsTabRoot(false);
                    module1.setSelectedTabIndex(screenActivity.selectedTabIndex);
                }
            }
        }

        // Emptying the SSO extras makes openTileModule fetch a fresh token for SSO-enabled native
        // apps, because it asks for one only when the extras are empty.
        if (tile.getLinkedModule() instanceof NativeAppModule) {
            ((NativeAppModule) tile.getLinkedModule()).getSsoExtraParams().clear();
        }

        openTileModule(tile);
    }

    /**
     * Checks, in order: licence-checked modules go through the login flow with a
     * HomeModuleCallback holding the module and tile; club switches go to openClubSwitch; native
     * apps with SSO settings and no extras first request a token; everything else opens through
     * DeepLinkIntents. A tile with no module does nothing.
     */
    public final void openTileModule(HomeTile tile) {

        Module module = tile.getLinkedModule();
        if (module == null) return;
        try {
            // login flow
            if (module.isLicenceCheckEnabled()) {
                LoginFlowHandler loginFlowHandler = LoginFlowHandler.getInstance();
                loginFlowHandler.start(getActivity(), "module.open", String.valueOf(module.getId()), null, new HomeModuleCallback(this, module, tile));
                // Returns here, so none of the branches below run for a licence-checked module.
                return;
            }

            if (module.getType() == Module.ModuleType.CLUB_SWITCH) {
                openClubSwitch((ClubSwitchModule) module, String.valueOf(tile.getId()));
            } else if ((module instanceof NativeAppModule) && ((NativeAppModule) module).getSsoSettingsId() != null && ((NativeAppModule) module).getSsoExtraParams().size() == 0) {
                NativeAppModule nativeAppModule = (NativeAppModule) module;
                ((BaseActivity) getActivity()).showProgress();
                ApiRequest tokenRequest = new GetTokenRequest(new ImageLoader(this, nativeAppModule, tile, 29, false));
                tokenRequest.putParam("settingsId", nativeAppModule.getSsoSettingsId());
                tokenRequest.execute();
            } else {
                DeepLinkIntents.openModule(getActivity(), module, AppConfig.getInstance().getCurrentClub().id, EventSourceType.NATURAL, String.valueOf(tile.getId()));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds homeContent from scratch on every call.
     */
    public final void renderTiles() {
        // The options menu is refreshed even when there is nothing to draw yet.
        if (getActivity() != null) {
            FragmentActivity baseAC = getActivity();
            baseAC.invalidateOptionsMenu();
        }

        // Both tiles and backgroundConfig are needed; if either is missing, only the menu refresh
        // above happens.
        if (tiles == null || backgroundConfig == null) return;
        homeScrollView.setVisibility(View.VISIBLE);
        try {
            if (backgroundConfig.backgroundImageUrl != null && backgroundConfig.backgroundImageUrl.length() > 0) {

                // aspectFill loads the image into the sized wrapper through ImageTarget kind 0 and
                // makes the content background transparent. Any other mode hides the wrapper and
                // loads the same URL through ImageTarget kind 1.
                if (backgroundConfig.backgroundImageMode.equalsIgnoreCase("aspectFill")) {
                    imageWrapper.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int) backgroundConfig.visibleContentHeight < minHeight ? minHeight : (int) backgroundConfig.visibleContentHeight));
                    bgImage.setVisibility(View.VISIBLE);
                    imageWrapper.setVisibility(View.VISIBLE);

                    // Glide.with rejects a destroyed activity, so the load is skipped while the
                    // activity is finishing or destroyed.
                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        FragmentActivity activity = getActivity();
                        RequestBuilder r = com.bumptech.glide.Glide.with(activity).asBitmap().load(backgroundConfig.backgroundImageUrl);
                        r.into(new ImageTarget(this, 0));
                    }

                    homeContent.setBackgroundResource(android.R.color.transparent);
                } else {
                    bgImage.setVisibility(View.GONE);
                    imageWrapper.setVisibility(View.GONE);


                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        FragmentActivity activity = getActivity();
                        RequestBuilder r = com.bumptech.glide.Glide.with(activity).asBitmap().load(backgroundConfig.backgroundImageUrl);
                        r.into(new ImageTarget(this, 1));
                    }
                }
            } else {
                // With no image URL the content is transparent, so the config's colour set on
                // container below shows through.
                homeContent.setBackgroundResource(android.R.color.transparent);
            }
        } catch (NullPointerException e) {

        }

        container.setBackgroundColor(backgroundConfig.backgroundColor);
        homeContent.getLayoutParams().height = (int) backgroundConfig.visibleContentHeight < minHeight ? minHeight : (int) backgroundConfig.visibleContentHeight;
        // Existing children are removed so that repeated calls don't stack duplicate tiles.
        homeContent.removeAllViews();
        homeContent.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        homeContent.setContentDescription(null);
        // The containers themselves are excluded from accessibility, so only the tiles' own
        // descriptions are announced.
        homeContent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        bgImageScroll.setContentDescription(null);
        bgImageScroll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);


        for (HomeTile tile : (List<HomeTile>) tiles) {
            // Null and hidden tiles are skipped. If the fragment has no activity, every tile is
            // skipped but the loop still runs to the end.
            if (tile == null || !tile.visible) {
                continue;
            }
            if (getActivity() == null) continue;

            try {
                if (tile.isBanner()) {
                    Context viewContext = getContext();
                    // A banner without dynamicContent is skipped; the later tiles are still rendered.
                    if (tile.dynamicContent == null)
                        continue;
                    // Banners are added only while the fragment is attached and has a context.
                    // Each one gets its own size, absolute margins and the linked module's name
                    // (or an empty string) as its description.
                    if (viewContext != null && isAdded()) {
                        BannerView bannerView = new BannerView(viewContext);
                        bannerView.setTile(tile);

                        bannerView.setBannerClickListener(new androidx.activity.compose.b_2(this, 28));


                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tile.getWidth(), tile.getHeight());
                        layoutParams.leftMargin = tile.x;
                        layoutParams.topMargin = tile.y;
                        String accessibilityText = tile.getLinkedModule() != null ? tile.getLinkedModule().getName() : "";
                        bannerView.setContentDescription(accessibilityText);
                        homeContent.addView(bannerView, layoutParams);
                    }
                } else {
                    // Ordinary tiles are added without layout params; HomeTileView receives the
                    // tile and screenWidth.
                    HomeTileView view = new HomeTileView(getActivity(), tile, screenWidth);
                    homeContent.addView(view);
                }

                // A non-banner tile of type 2 with HTML content also gets a WebView at the same
                // position and size, with the tile id cast to int as its view id.
                if (tile.type == 2 && !tile.isBanner) {
                    if (tile.dynamicContent != null && tile.dynamicContent.isHtml) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tile.getWidth(), tile.getHeight());
                            layoutParams.leftMargin = tile.x;
                            layoutParams.topMargin = tile.y;

                            WebView myWebView = new WebView(getActivity());
                            myWebView.setId((int) tile.id);

                            myWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            myWebView.setBackgroundColor(Color.TRANSPARENT);
                            // Set non-clickable; the pressable overlay added after it sits above
                            // it in drawing order.
                            myWebView.setClickable(false);
                            myWebView.getSettings().setJavaScriptEnabled(true);
                            myWebView.getSettings().setBuiltInZoomControls(false);
                            myWebView.getSettings().setSupportZoom(false);
                            myWebView.loadDataWithBaseURL(null, tile.dynamicContent.html, "text/html", "UTF-8", null);
                            homeContent.addView(myWebView, layoutParams);
                        } catch (Exception ignored) {
                        }
                    }

                }
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }

            // Each selectable non-banner tile gets a PressableView of the tile's size and position
            // on top, with a black paint at alpha 126 of 255 (about half opacity), the tile's
            // bounds and corner radius, and a ClubActionClickListener kind 22 that carries the
            // tile.
            if (tile.isSelectable() && !tile.isBanner) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.alignWithParent = true;
                PressableView pressableView = new PressableView(getActivity());
                // These params replace the MATCH_PARENT ones made above, so the overlay takes the
                // tile's size and offsets.
                layoutParams = new RelativeLayout.LayoutParams(tile.getWidth(), tile.getHeight());
                layoutParams.leftMargin = tile.x;
                layoutParams.topMargin = tile.y;
                pressableView.setLayoutParams(layoutParams);
                pressableView.pressState = PressState.DEFAULT;
                pressableView.pressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                pressableView.pressPaint.setColor(Color.argb(126, 0, 0, 0));
                pressableView.pressBounds = new RectF(0, 0, tile.getWidth(), tile.getHeight());
                pressableView.cornerRadius = tile.cornerRadius;
                String accessibilityText = tile.getLinkedModule() != null ? tile.getLinkedModule().getName() : "";
                pressableView.setContentDescription(accessibilityText);
                homeContent.addView(pressableView);
                pressableView.setOnClickListener(new ClubActionClickListener(22, this, tile));
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Turns on this fragment's options menu. The view is inflated with attachToRoot false, and
        // the framework attaches it.
        setHasOptionsMenu(true);
        View rootView = (View) inflater.inflate(com.albelix.abbeycroftleisure.R.layout.home_fragment, parent, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle inState) {
        // Binds every view field. tiles is reset to null so that renderTiles and
        // loadDynamicContent do nothing until new tiles arrive.
        container = (ViewGroup) view.findViewById(com.albelix.abbeycroftleisure.R.id.root_view);
        flashMessage = view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);
        tiles = null;
        homeScrollView = view.findViewById(com.albelix.abbeycroftleisure.R.id.home_screen_scrollview);
        homeContent = view.findViewById(com.albelix.abbeycroftleisure.R.id.home_screen_content);
        bgImage = view.findViewById(com.albelix.abbeycroftleisure.R.id.bg_image);
        imageWrapper = getView().findViewById(com.albelix.abbeycroftleisure.R.id.image_wrapper);
        bgImageScroll = view.findViewById(com.albelix.abbeycroftleisure.R.id.bg_image_scroll);
        bgImageScroll.setEnableScrolling(false);

        ViewGroup body_container = view.findViewById(com.albelix.abbeycroftleisure.R.id.body_container);

        swipe_refresh_layout = view.findViewById(com.albelix.abbeycroftleisure.R.id.swipe_container);
        swipe_refresh_layout.setColorSchemeResources(com.albelix.abbeycroftleisure.R.color.android_violet_dark,
                com.albelix.abbeycroftleisure.R.color.android_red,
                com.albelix.abbeycroftleisure.R.color.android_green_dark);
        if (swipe_refresh_layout == null) return;
        // Queued on the refresh layout, so InvalidateRunnable kind 27 runs on the UI thread after
        // onViewCreated returns.
        swipe_refresh_layout.post(new InvalidateRunnable(this, 27));
    }

}
