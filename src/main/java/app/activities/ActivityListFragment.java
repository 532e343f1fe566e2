/*
 * Shows the activity catalogue as an expandable list grouped by site or by activity type, with a
 * text search, a location filter drawer and a linked-member toggle button. onCreateView wires the
 * views and listeners. It then either jumps straight to the schedule of a lone activity or calls
 * loadActivities, which runs one list request at a time. refreshGroups rebuilds groupHeaders and
 * itemsByGroup from allItems, searchQuery, activityFilter and groupingMode. The adapter holds
 * those same two collections, so it sees every rebuild, and callback objects such as
 * ScheduleLoadCallbacks and ActivityListCallbacks reach back into the public fields.
 */
package app.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.compose.material3.v6_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.albelix.courses.CourseScrollListener;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.BookingMember;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.gsActivity.entity.NamedItem;
import com.albelix.module.GSActivityModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;

import adapters.ExpandableActivityAdapter;
import adapters.LocationFilterAdapter;
import app.map.binder.ReedSolomonDecoder;
import app.config.AppConfig;
import app.booking2.ToggleListener;
import app.dispatch.ChildClickListener;
import app.dispatch.DrawerToggleListener;
import app.dispatch.TabCallbackHandler;
import app.ui.LinkedMemberFragment;
import adapters.AdapterClickListener;
import listeners.ItemClickDispatcher;
import org.parceler.Parcels;
import response.ScheduleListResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ActivityListFragment extends LinkedMemberFragment implements ToggleListener {


  public FlashMessage flashMessage;
  public ListView drawerList;
  public SearchView searchView;
  public GSGlobalInfo globalInfo;
  public DrawerLayout drawerLayout;
  public SwipeRefreshLayout swipeRefresh;
  public TabLayout sectionTabs;
  public ExpandableListView expandableList;
  public ExpandableActivityAdapter listAdapter;
  public LocationFilterAdapter activityFilter;

   public ExtendedFloatingActionButton toggleFab;

   /**
    * Shared by reference with listAdapter in onCreateView. refreshGroups clears and refills these
    * in place rather than replacing them, so the adapter keeps pointing at the live data; keys of
    * itemsByGroup are group label ids.
    */
   public final ArrayList<NamedItem> groupHeaders = new ArrayList<>();
   public final HashMap<String, List<GSScheduleItem>> itemsByGroup = new HashMap<>();
   /**
    * 1 groups by site and 0 groups by activity type. refreshGroups reads it and copies it into the
    * adapter's viewMode, and onCreateView sets it again from the selected tab.
    */
   public int groupingMode = 1;
   /**
    * Null or empty means refreshGroups applies no text filter.
    */
   public String searchQuery = null;
   /**
    * Copied to the adapter as expandAll on each rebuild; the search view's close listener resets
    * it to false.
    */
   public boolean filterApplied = false;

   /**
    * refreshGroups does nothing while this or allItems is null. onPrepareOptionsMenu hides the
    * location filter when this holds one entry or fewer.
    */
   public ArrayList locationOptions = null;
   public ArrayList<GSScheduleItem> allItems = null;
   /**
    * Set when a list request starts, and while it is true loadActivities ignores further calls.
    * Within this class only onCreate sets it back to false.
    */
   public boolean isLoading;
   public static final androidx.compose.ui.ListOrderComparator SITE_NAME_COMPARATOR = new androidx.compose.ui.ListOrderComparator(24);
   public static final androidx.compose.ui.ListOrderComparator ACTIVITY_TITLE_COMPARATOR = new androidx.compose.ui.ListOrderComparator(25);


  public ActivityListFragment() {}

  /**
   * The button changes only when enabling with a selected linked member: it then shows that
   * member's short label and colour. Disabling leaves the text and colour as they were.
   */
  @Override
  public final void onToggle(boolean enabled) {
    if (enabled && findSelectedMember() != null){
      BookingMember selected = findSelectedMember();
      String fabText = AppUtils.shortLabel(selected.getDisplayName());
      toggleFab.setText(fabText);

      int color = AppUtils.colorForMember(selected.memberId);
      toggleFab.setBackgroundColor(color);
    }
  }

  @Override
  public final void onSessionExpired() {
    updateFabState();
    }



  /**
   * Narrows the inherited module to GSActivityModule; a module of any other type makes the cast
   * throw ClassCastException.
   */
  @Override
  public final Module getModule() {
    return (GSActivityModule) super.getModule();
  }

  public final GSActivityModule getActivityModule() {
    return (GSActivityModule) super.getModule();
  }


  /**
   * Static, so each onCreateView of any instance replaces it, and it keeps a reference to the
   * fragment that made it until then.
   */
  public static android.support.v4.media.session.ListRefreshHandler sessionHelper;
  public final ScheduleLoadCallbacks loadCallback = new ScheduleLoadCallbacks(this);
  /**
   * Used as the search view's query-text listener, bound to this fragment with code 13.
   */
  public final ReedSolomonDecoder searchListener = new ReedSolomonDecoder(this, 13);

  /**
   * Stores the module, wrapped by Parceler, under Module_PARCEL_KEY and a 0 under
   * ModelHomeScreen_PARCEL_KEY in the fragment arguments. The bare constructor sets no arguments.
   */
  public static ActivityListFragment newInstance(GSActivityModule module){
    ActivityListFragment fragment = new ActivityListFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("Module_PARCEL_KEY", Parcels.wrap(GSActivityModule.class, module));
    bundle.putInt("ModelHomeScreen_PARCEL_KEY", 0);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isLoading = false;

    // A first value for groupingMode; onCreateView sets it again from the module's default
    // grouping when it selects the starting tab.
    if (getActivityModule() != null && getActivityModule().getDefaultGrouping() != null  && getActivityModule().getDefaultGrouping().equals("SITES"))
        groupingMode = 1;
    else groupingMode = 0;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_activity_list, container, false);

    expandableList = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.list);
    expandableList.setOnChildClickListener(new ChildClickListener(this, 1));

    flashMessage = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);

    toggleFab = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.floating_action_button_toggle);
    toggleFab.setOnClickListener(new AdapterClickListener(this, 6));

    drawerLayout = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.drawer_layout);
    drawerList = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.left_drawer);
    drawerLayout.setDrawerListener(new DrawerToggleListener(this, getActivity(), drawerLayout, 1));

    drawerList.setOnItemClickListener(new ItemClickDispatcher(this, 4));

    // Without this the options-menu callbacks below would not be called for this fragment.
    setHasOptionsMenu(true);

    swipeRefresh = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.swipe_container);
    // Pull-to-refresh goes through a fresh ScheduleLoadCallbacks whose onRefresh calls
    // loadActivities, so pulls made while a load is in flight are ignored.
    swipeRefresh.setOnRefreshListener(new ScheduleLoadCallbacks(this));
    setRefreshColors(swipeRefresh);


   // The adapter receives the very groupHeaders and itemsByGroup objects, not copies, and
   // refreshGroups relies on that.
   ExpandableActivityAdapter adapter = new ExpandableActivityAdapter(1);
   adapter.viewMode = 0;
   adapter.activity = getActivity();
   adapter.groups = groupHeaders;
   adapter.childrenMap = itemsByGroup;
   listAdapter = adapter;

    // Null removes the default expand/collapse arrow from group rows.
    expandableList.setGroupIndicator(null);
    expandableList.setAdapter(listAdapter);

    expandableList.setOnScrollListener(new CourseScrollListener(this, 1));


    sectionTabs =  rootView.findViewById(com.albelix.abbeycroftleisure.R.id.section_types);
    sectionTabs.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
    sectionTabs.setTabTextColors(ThemePrefs.getStyleInstance().getThemeContrastColor(), ThemePrefs.getStyleInstance().getThemeContrastColor());
    sectionTabs.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeContrastColor());

    sectionTabs.addOnTabSelectedListener(new TabCallbackHandler(this, 5));

    // groupingMode
    GSActivityModule.DefaultGrouping defaultGrouping = getActivityModule() != null  && getActivityModule().getDefaultGrouping() != null ? getActivityModule().getDefaultGrouping() : GSActivityModule.DefaultGrouping.SITES;
    // With no module or no default grouping this falls back to SITES, which selects tab 0 with
    // groupingMode 1 (by site). Any other grouping selects tab 1 with mode 0 (by type), so the tab
    // order must match these indices.
    if (defaultGrouping == GSActivityModule.DefaultGrouping.SITES){
      sectionTabs.getTabAt(0).select();
      groupingMode = 1;
    }
    else {
      sectionTabs.getTabAt(1).select();
      groupingMode = 0;
    }
    // Posted, so InvalidateRunnable runs later on the main thread, after onCreateView has
    // returned.
    swipeRefresh.post(new InvalidateRunnable(this, 0));

    // a module with a single activity opens that activity's schedule directly
    int moduleListType = ((BaseActivity) getActivity()).module.getSrcType();
    // Source type 2 always shows the list, even for one activity. For the jump, the host activity
    // is finished and the details screen starts with the first activityList entry, the wrapped
    // module and detail type 333; no list load happens in that case.
    if (getActivityModule() != null && getActivityModule().activityList.size() == 1 && moduleListType!= 2){
      getActivity().finish();
      Intent intent;
      intent = new Intent(getActivity(), GSActivityScheduleDetails.class);
      intent.putExtra("gs_single_activity", true);
      intent.putExtra("detail_view_article_id", getActivityModule().activityList.get(0));
      intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, getActivityModule()));
      intent.putExtra("GS_DETAIL_TYPE_PARCEL_KEY", 333);
      getActivity().startActivity(intent);
    }else loadActivities();

    // Reassigned on every view creation, which replaces any helper made by an earlier view.
    sessionHelper = new android.support.v4.media.session.ListRefreshHandler(this, 7);
    return rootView;
  }



  /**
   * Starts one activity-list request whose results come back through loadCallback. Clearing
   * activityFilter first means the next refreshGroups, with no filter adapter, keeps only items
   * whose own site is enabled. isLoading is set right after execute, so repeat calls from refresh,
   * the flash message or onCreateView are ignored while the request is out.
   */
  public final void loadActivities() {
    if (!isLoading){
      activityFilter = null;
      GSActivityModule module = getActivityModule();
      ScheduleListResponseHandler responseHandler = new ScheduleListResponseHandler(loadCallback);
      responseHandler.activities = new ArrayList<>();
      responseHandler.sites = new ArrayList<>();
      responseHandler.types = new ArrayList<>();
      responseHandler.url = v6_2.D(AppConfig.getInstance().getBaseUrl(), "/api/activity/list");
      responseHandler.activityModule = module;
      responseHandler.method = 2;
      responseHandler.providerId = getActivityModule().getProviderIdAsString();
      responseHandler.addParam("globalInfo", "1");
      responseHandler.execute();


      isLoading = true;
    }
  }
  /**
   * Rebuilds the grouped list from allItems in their stored order. Each item must pass the text
   * and location filters, then goes under its site (mode 1) or its type (mode 0), keyed by label
   * id. Example in site mode with A at site X, B at site Y and C at site X: the headers are X and
   * Y, X holds A and C, and Y holds B. Headers and each group's children are then sorted and the
   * adapter is told to redraw.
   */
  public static void refreshGroups(ActivityListFragment fragment) {
    final ArrayList<NamedItem> groupHeaders = fragment.groupHeaders;
    final HashMap<String, List<GSScheduleItem>> itemsByGroup = fragment.itemsByGroup;

    // Nothing can be grouped before both the items and the location options have arrived, so the
    // groups already on screen stay as they are.
    if (fragment.allItems == null || fragment.locationOptions == null) return;

    groupHeaders.clear();
    itemsByGroup.clear();
    String idField = fragment.searchQuery;
    LocationFilterAdapter locationFilter = fragment.activityFilter;

    for (GSScheduleItem parent : fragment.allItems) {

      // text filter
      if (idField != null && idField.length() > 0) {
        // Case-insensitive substring match, with the query taken literally by Pattern.quote: the
        // query "yoga+" matches "Hot YOGA+ Flow" but not "Yogaa".
        final String identifier = "(?i:.*" + Pattern.quote(idField) + ".*)";
        if (!parent.getTitle().matches(identifier)) continue;
      }

      // location filter
      if (!((locationFilter != null && locationFilter.getShowAllEntity().enabled)
              || parent.getSite().enabled))
        continue;

      // group

      final NamedItem label;
      if (fragment.groupingMode == 1) {
        label = parent.getSite();
      } else {
        label = parent.getType();
        }
        // Set once for each kept item, always with the same value; if every item is filtered out,
        // the adapter's viewMode keeps its previous value.
        fragment.listAdapter.viewMode = fragment.groupingMode;


      // The first item with a new label id creates its bucket and adds the header, so a label
      // appears only once however many items share it.
      List<GSScheduleItem> children = itemsByGroup.get(label.id);
      if (children == null) {
        itemsByGroup.put(label.id, children = new ArrayList<>());
        groupHeaders.add(label);
      }
      children.add(parent);
    }

    // Headers are sorted with SITE_NAME_COMPARATOR in both grouping modes, and each group's
    // children with ACTIVITY_TITLE_COMPARATOR.
    groupHeaders.sort(SITE_NAME_COMPARATOR);
    for (NamedItem g : groupHeaders) {
      List<GSScheduleItem> children = itemsByGroup.get(g.id);
      if (children != null)
        children.sort(ACTIVITY_TITLE_COMPARATOR);

    }

    // refresh
    ExpandableActivityAdapter adapter = fragment.listAdapter;
    adapter.groups = groupHeaders;
    adapter.childrenMap = itemsByGroup;
    adapter.expandAll = fragment.filterApplied;
    adapter.groupCount = groupHeaders.size();
    adapter.notifyDataSetChanged();
    // With no groups left, the flash message subtitle switches to the no-activity summary; this
    // method never resets that text when groups return.
    if (itemsByGroup.isEmpty())
      fragment.flashMessage.setSubTitleText(fragment.getString(com.albelix.abbeycroftleisure.R.string.gs_no_activity_found_summary));
  }


    /**
     * Touches the button only when both the GS settings and the loaded globalInfo allow
     * linked-member bookings; otherwise its visibility is left unchanged. The list from
     * getLinkedMembers is stored in the inherited linkedMembers field, and the button is shown
     * only when that list has at least one member. It also takes the selected member's label and
     * colour when a member is selected.
     */
    public final void updateFabState () {
        if (ThemePrefs.getGsInstance().isLinkedMemberBookingSupported()){
             if (globalInfo != null && globalInfo.isLinkedMemberBookingsEnabled()){

                linkedMembers = getLinkedMembers();
                if (linkedMembers != null &&
                        linkedMembers.size() > 0)
                    toggleFab.setVisibility(View.VISIBLE);
                else toggleFab.setVisibility(View.GONE);

                if (findSelectedMember() != null) {
                    BookingMember selected = findSelectedMember();
                    String fabText = AppUtils.shortLabel(selected.getDisplayName());
                    toggleFab.setText(fabText);

                    int color = AppUtils.colorForMember(selected.memberId);
                    toggleFab.setBackgroundColor(color);
                }

            }
        }

    }

    /**
     * The location filter toggles the right-hand drawer, but only once allItems has loaded; before
     * that the tap is consumed by returning true. Every other path, including a toggle, returns
     * false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == com.albelix.abbeycroftleisure.R.id.location_filter){
          if(allItems == null) return true;
          boolean isDrawerOpen = false;
          isDrawerOpen = drawerLayout.isDrawerOpen(Gravity.RIGHT);
          if(isDrawerOpen){
            drawerLayout.closeDrawer(Gravity.RIGHT);
          }else{
            drawerLayout.openDrawer(Gravity.RIGHT);
          }
        }
        return false;
    }



  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    // Hidden until the items load, and also when there is at most one location to choose from.
    if(allItems == null || locationOptions.size() <= 1)
      menu.findItem(com.albelix.abbeycroftleisure.R.id.location_filter).setVisible(false);
    else
      menu.findItem(com.albelix.abbeycroftleisure.R.id.location_filter).setVisible(true);
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    setToolbarTitle(getString(com.albelix.abbeycroftleisure.R.string.gs_tab_discover));
    // Clearing first keeps repeated calls from leaving duplicate menu items.
    menu.clear();
    inflater.inflate(com.albelix.abbeycroftleisure.R.menu.activity, menu);

    MenuItem searchMenuItem = menu.findItem(com.albelix.abbeycroftleisure.R.id.search);
    searchView = (SearchView) searchMenuItem.getActionView();
    if (null != searchView) {
      searchView.setOnQueryTextListener(searchListener);
    }
    // The query text, search icon and close icon take the theme contrast colour, and the hint
    // takes its lighter variant.
    int contrastColor = ThemePrefs.getStyleInstance().getThemeContrastColor();
    SearchView.SearchAutoComplete searchTextView = searchView.findViewById(com.albelix.abbeycroftleisure.R.id.search_src_text);
    searchTextView.setTextColor(contrastColor);
    searchTextView.setHintTextColor(ThemePrefs.getStyleInstance().getThemeLightContrastColor());

    ImageView searchViewIcon =  searchView.findViewById(com.albelix.abbeycroftleisure.R.id.search_button);
    searchViewIcon.setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN);

    ImageView closeButton =  searchView.findViewById(com.albelix.abbeycroftleisure.R.id.search_close_btn);
    closeButton.setColorFilter(contrastColor, PorterDuff.Mode.SRC_IN);

    ActivityListCallbacks listener = new ActivityListCallbacks(this);
    // Closing the search resets filterApplied through ActivityListCallbacks.
    searchView.setOnCloseListener(listener);

    tintMenuIcons(menu);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public final void onResume() {
    super.onResume();
    updateFabState();
  }

  @Override
  public final void onDestroy() {
    // Clears the static linked member id on GSActivityScheduleList before destruction, so it does
    // not carry past this fragment.
    GSActivityScheduleList.linkedMemberId = null;
    super.onDestroy();
  }

  /**
   * True only when the module exists and its expand mode is EXPAND_ALL; a null module or a null
   * mode gives false.
   */
  public final boolean isExpandAll(){
        return getActivityModule() !=null && getActivityModule().getExpandMode()!= null &&
                getActivityModule().getExpandMode() == GSActivityModule.ExpandMode.EXPAND_ALL;
  }
}
