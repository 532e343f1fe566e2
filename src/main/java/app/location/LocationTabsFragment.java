/*
 * Hosts the location finder's MAP and FAVOURITES tabs. It inflates a layout holding a GSViewPager
 * and a SlidingTabLayout, and fills the pager through a TabPagerAdapter in location mode (type 0).
 * It then links the tab strip to the pager. Paging is turned off on the pager, and page 0 is the
 * first one shown.
 */
package app.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albelix.gsActivity.SlidingTabLayout;
import com.albelix.gsActivity.views.GSViewPager;
import com.albelix.home.LocationFinderModule;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.ui.ModuleFragment;

public class LocationTabsFragment extends ModuleFragment {

    public GSViewPager viewPager;

    public SlidingTabLayout tabLayout;

    /**
     * Fixed tab order; TabPagerAdapter uses its size as the page count and its entries to choose
     * each page's title and fragment.
     */
    public final List tabNames = Arrays.asList(new String[]{"MAP", "FAVOURITES"});

    public final EmptyPageChangeListener pageChangeListener = new EmptyPageChangeListener();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created; otherwise getArguments() returns null
        // and this throws.
        int i = this.getArguments().getInt("ModelHomeScreen_PARCEL_KEY");

        return inflater.inflate(com.albelix.abbeycroftleisure.R.layout.activity_tab_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        viewPager = (GSViewPager) view.findViewById(com.albelix.abbeycroftleisure.R.id.viewpager);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getActivity().getSupportFragmentManager(), 0);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
        // A limit of 1 keeps the neighbouring page's fragment alive, so with two tabs both
        // fragments stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        if (!(this.getModule() == null || ((LocationFinderModule) this.getModule()).getTabDefault() == null || ((LocationFinderModule) this.getModule()).getTabs().size() <= 1)) {
            Iterator it = ((LocationFinderModule) this.getModule()).getTabs().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((String) it.next()).equals(((LocationFinderModule) this.getModule()).getTabDefault())) {
                    break;
                }
            }
        }
        tabLayout = (SlidingTabLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.sliding_tabs);
        // The page-change listener does nothing, so switching tabs has no extra side effects here.
        tabLayout.setOnPageChangeListener(this.pageChangeListener);
        tabLayout = (SlidingTabLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.sliding_tabs);
        // Set before setViewPager so the tabs it creates use this layout.
        tabLayout.tabViewLayoutId = com.albelix.abbeycroftleisure.R.layout.activity_tab_layout;
        tabLayout.setViewPager(viewPager);
        try {
            // Only a single tab hides the strip; with the two fixed names it always stays visible.
            if (this.tabNames.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            }
        } catch (NullPointerException ignored) {}



    }
}
