/*
 * Shows filter tag groups as sections in a RecyclerView, fetches them with a TagFilterRequest
 * keyed by modelKey, and gets the results back through a FilterListListener. When any tag is
 * selected, a go button appears with a label built from resultCount. menuReady controls both that
 * button and the options menu. filterItems stays null until something is loaded, and both refresh
 * paths fetch only while it is null. updateGoButton, setGoLoading and the clear-all action touch
 * views and the adapter, so they depend on onCreateView having run first.
 */
package app.callback;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;
import com.albelix.module.BradaLorModule;
import com.albelix.myfitapplib.App;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupSection;
import com.albelix.utils.FlashMessage;

import app.clubs.ClubActionClickListener;
import app.feed.TagGroup;
import app.flags.FeatureFlags;
import org.parceler.Parcels;
import app.playlist.SectionedListAdapter;
import app.api.TagFilterRequest;
import app.ui.BookingFragment;

import java.util.ArrayList;

public class FilterListFragment extends BookingFragment {
    /**
     * Read from the home screen argument in onCreateView and sent as bradalorId by fetchFilters.
     */
    public String modelKey;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView resultList;
    public SectionedListAdapter filterAdapter;
    /**
     * onCreateView hands this same reference to the adapter; assigning a new list here later does
     * not change adapter.items.
     */
    public ArrayList<TagGroupSection> filterItems;
    public RelativeLayout goButton;
    public TextView goButtonTitle;
    public ProgressBar goButtonLoader;
    public FlashMessage flashMessage;

    /**
     * OfferMatcher kind 0 compares section ids against this group's tagGroupId.
     */
    public TagGroup filterModel;
    /** The filter configuration the tag groups were loaded from (the answer's id). */
    public String filterConfigId;

    /**
     * While this is false, updateGoButton hides the go button and onCreateOptionsMenu inflates
     * nothing.
     */
    public boolean menuReady = false;
    /**
     * Sets the go button label: 0 or less gives the no-results text, 1 gives found_n_item, and 2
     * or more gives found_n_items.
     */
    public int resultCount = 0;
    public String pendingQuery;
    public FilterListListener controller;
    /** The filter sheet this list is shown in; null when it stands alone. */
    public FilterBottomSheet bottomSheet;

    /**
     * Uses the same argument keys as BradaLorTabFragment. The home screen key is read back into
     * modelKey in onCreateView.
     */
    public static FilterListFragment newInstance(Module filterModel, String homeScreenModel) {
        FilterListFragment fragment = new FilterListFragment();
        Bundle args = new Bundle();
        args.putParcelable("Module_PARCEL_KEY", Parcels.wrap(BradaLorModule.class, filterModel));
        args.putString("ModelHomeScreen_PARCEL_KEY", homeScreenModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.clearAll:
                SectionedListAdapter adapter = filterAdapter;
                // Does nothing if no sections have been loaded yet.
                if (adapter.items == null) return false;
                for (TagGroupSection section : (java.util.List<TagGroupSection>) adapter.items) {
                    for (TagGroupListItem item : section.items) item.isSelected = false;
                }
                // adapter.extra is this fragment (set in onCreateView), so the next line
                // recomputes this fragment's go button.
                adapter.notifyDataSetChanged();
                ((FilterListFragment)adapter.extra).updateGoButton();
                break;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Fetching happens only when the page becomes visible, and only when the feature flag is
        // on.
        if (!visible) return;
        try {
            if (FeatureFlags.instance.enabled) {
                this.fetchFilters();
                refreshLayout.setRefreshing(true);
            }
        } catch(NullPointerException npe) {}
    }

    @Override
    public Module getModule() {
        return (BradaLorModule)super.getModule();
    }

    public void updateGoButton() {
        if (!menuReady) {
            goButton.setVisibility(View.GONE);
            return;
        }

        boolean selected = false;
        // Needs filterAdapter.items to be non-null; unlike the clear-all path, there is no check
        // here.
        for (TagGroupSection section : (java.util.List<TagGroupSection>) this.filterAdapter.items) {
            for (TagGroupListItem item : section.items) {
                if (item.isSelected) {
                    selected = true;
                    // The break leaves only the inner loop; the remaining sections are still
                    // scanned, but the result stays true.
                    break;
                }
            }
        }
        goButton.setVisibility(selected ? View.VISIBLE : View.GONE);

        // The label is set even when the button is hidden. For example, resultCount 5 formats
        // found_n_items with 5, and 1 formats found_n_item with 1.
        goButtonTitle.setText(resultCount > 0 ?
                String.format(App.getAppContext().getString(resultCount > 1 ?
                                        R.string.found_n_items :
                                        R.string.found_n_item),
                        resultCount
                ) :
                App.getAppContext().getString(R.string.search_no_results_title_label)
        );
    }

    public void fetchFilters() {
        // Each fetch gets a fresh listener, which posts the response back to the UI thread.
        FilterListListener listener = new FilterListListener(this);
        TagFilterRequest request = new TagFilterRequest(listener);
        request.bradalorId = modelKey;
        request.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bradalor_filterlist, container, false);

        setHasOptionsMenu(true);
        // Needs the arguments set by newInstance or BradaLorTabFragment; getArguments() returning
        // null would throw here.
        modelKey = getArguments().getString("ModelHomeScreen_PARCEL_KEY");

        resultList = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        getActivity();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        resultList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        FragmentActivity activity = getActivity();
        SectionedListAdapter adapter = new SectionedListAdapter(2);
        new ArrayList<>();
        adapter.host = activity;
        adapter.items = filterItems;
        adapter.extra = this;
        filterAdapter = adapter;
        resultList.setAdapter(filterAdapter);

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        setRefreshUI(refreshLayout);


        // Pull-to-refresh works only until items are loaded, which matches the null check in
        // FilterListListener.onRefresh.
        refreshLayout.setEnabled(filterItems == null);
        refreshLayout.setOnRefreshListener(new FilterListListener(this));

        goButton = (RelativeLayout)rootView.findViewById(R.id.mf_go_button);
        goButtonTitle = (TextView)rootView.findViewById(R.id.goButtonTitle);
        goButtonLoader = (ProgressBar)rootView.findViewById(R.id.goButtonLoader);

        goButton.setOnClickListener(new ClubActionClickListener(2, this,
                rootView));

        float density = getResources().getDisplayMetrics().density;

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        flashMessage = (FlashMessage)view.findViewById(R.id.flash_message);

        // post defers the action, so it runs on the UI thread after view creation has finished.
        refreshLayout.post(new ActionRunnable(this, 10));
    }

    public void setGoLoading(boolean isLoading) {
        goButtonLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        tintMenuIcons(menu);

        // The menu is inflated with the activity's inflater rather than the one passed in, and the
        // title comes from the module's name.
        if (menuReady) {
            this.setToolbarTitle(((BradaLorModule)super.getModule()).getName());
            getActivity().getMenuInflater().inflate(R.menu.bradalor_filter_menu, menu);
        }
    }
}
