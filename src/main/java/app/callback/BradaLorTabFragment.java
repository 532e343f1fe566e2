/*
 * Hosts a bottom navigation bar and builds the three fragments it switches between: a
 * BradaLorFragment, a PlaylistFragment and a FilterListFragment. Each one gets the same module and
 * homeScreenModel under the same argument keys. All three go to a TabNavigationListener together
 * with the activity's fragment manager. homeScreenModel has to be set before onViewCreated runs,
 * because it is copied into the argument bundles at that point. The bar is then hidden, the
 * featured item is selected, and the filter and history items are hidden.
 */
package app.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;

import org.parceler.Parcels;
import app.ui.ModuleFragment;

public class BradaLorTabFragment extends ModuleFragment {

    public BottomNavigationView bottomNav;

    /**
     * Passed unchanged to each child fragment; FilterListFragment reads it back as its modelKey.
     */
    public String homeScreenModel;
    public boolean showFeaturedTab = true;
    public boolean showCategoryTab = true;
    public boolean showHistoryTab = true;

    public BradaLorTabFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shop_front_activity_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bottomNav = view.findViewById(R.id.bot_nav);

        // This is the activity's manager rather than a child fragment manager, so the listener
        // works on the activity's fragments.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Throws ClassCastException if the attached module is not a BradaLorModule.
        final BradaLorModule module = (BradaLorModule)getModule();

        // fragments
        final Fragment homeFragment = new BradaLorFragment();
        Bundle homeArgs = new Bundle();
        // These key strings must match FilterListFragment.newInstance, which writes the same pair
        // of keys.
        homeArgs.putParcelable("Module_PARCEL_KEY", Parcels.wrap(BradaLorModule.class, module));
        homeArgs.putString("ModelHomeScreen_PARCEL_KEY", this.homeScreenModel);
        homeFragment.setArguments(homeArgs);
        final Fragment historyFragment = new PlaylistFragment();
        Bundle historyArgs = new Bundle();
        historyArgs.putParcelable("Module_PARCEL_KEY", Parcels.wrap(BradaLorModule.class, module));
        historyArgs.putString("ModelHomeScreen_PARCEL_KEY", this.homeScreenModel);
        historyFragment.setArguments(historyArgs);
        // menuReady is set to true straight after creation, so this filter list shows its go
        // button and inflates its menu.
        final FilterListFragment filterFragment = FilterListFragment.newInstance(module,
                this.homeScreenModel);
        ((FilterListFragment) filterFragment).menuReady = true;

        // initial settings on bottom navigation view
        bottomNav.setOnNavigationItemSelectedListener(new TabNavigationListener(this, historyFragment,
                homeFragment, filterFragment, fragmentManager));
        bottomNav.setVisibility(View.GONE);
        // The listener is registered before this call, so selecting the featured item is reported
        // to it.
        bottomNav.setSelectedItemId(R.id.action_featured);

        bottomNav.getMenu().findItem(R.id.action_filter).setVisible(false);
        bottomNav.getMenu().findItem(R.id.action_history).setVisible(false);
    }
}
