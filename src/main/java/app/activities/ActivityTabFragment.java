/*
 * Shows the activity tabs as a pager of pages from a TabPagerAdapter with swiping turned off, and
 * a sliding tab strip bound to that pager. Once the view exists it moves the pager to the module's
 * default tab, found by its position in the tab list, and hides the strip when the module has a
 * single tab.
 */
package app.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.SlidingTabLayout;
import com.albelix.gsActivity.views.GSViewPager;
import com.albelix.module.GSActivityModule;

import java.util.Iterator;

import app.location.TabPagerAdapter;
import app.ui.ModuleFragment;

public class ActivityTabFragment extends ModuleFragment {
    public SlidingTabLayout slidingTabs;
    public GSViewPager viewPager;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.activity_tab_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        GSViewPager gSViewPager = (GSViewPager) view.findViewById(R.id.viewpager);
        this.viewPager = gSViewPager;
        gSViewPager.setAdapter(new TabPagerAdapter(this, getActivity().getSupportFragmentManager(), 1));
        this.viewPager.setPagingEnabled(false);
        this.viewPager.setOffscreenPageLimit(1);
        // The default is looked for only when a module exists, it has a default tab and there are
        // at least two tabs; otherwise the pager keeps its first page.
        if (getModule() != null && ((GSActivityModule) getModule()).getTabDefault() != null && ((GSActivityModule) getModule()).getActivityTabs().size() > 1) {
            // i counts tabs until one equals the default's string form: for tabs ["a", "b", "c"]
            // and default "b", the pager moves to 1. With no match, the pager stays where it was.
            Iterator<String> it = ((GSActivityModule) getModule()).getActivityTabs().iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(((GSActivityModule) getModule()).getTabDefault().toString())) {
                    this.viewPager.setCurrentItem(i);
                    break;
                } else {
                    i++;
                }
            }
        }
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        this.slidingTabs = slidingTabLayout;
        // tabLayoutResId is set before setViewPager, so it is already in place when the strip
        // binds to the pager.
        slidingTabLayout.tabLayoutResId = R.layout.activity_tab_layout;
        slidingTabLayout.setViewPager(this.viewPager);
        // A null module or tab list throws NullPointerException here, and catching it leaves the
        // strip visible. 8 is View.GONE, so with a single tab the strip takes no space.
        try {
            if (((GSActivityModule) getModule()).getActivityTabs().size() == 1) {
                this.slidingTabs.setVisibility(8);
            }
        } catch (NullPointerException unused) {
        }
    }
}
