/*
 * Base fragment with helpers shared by module screens: a lazy lookup of the Module from the
 * arguments, removal of a progress wheel, a transparent toolbar with a title, theme-tinted menu
 * icons and swipe-refresh colors. onCreateOptionsMenu applies the tint to every item, so
 * subclasses that call super get themed icons.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.ActionBar;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.views.MFProgressWheel;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import app.map.binder.BaseActivity;

import org.parceler.Parcels;

public class ModuleFragment extends Fragment {

    public MFProgressWheel progressWheel;

    public Module module;

    /**
     * Unwraps the Module from the arguments bundle on the first call and caches it, so later calls
     * skip the bundle.
     */
    public com.albelix.module.Module getModule() {
        if (module == null) {
            Bundle b = getArguments();
            module = (Module) Parcels.unwrap(b.getParcelable("Module_PARCEL_KEY"));
        }
        return module;
    }

    /**
     * A wheel with no parent is not on screen, so nothing is removed; an attached wheel is
     * detached and the field is cleared.
     */
    public final void hideProgress() {
        if (progressWheel == null) {
            progressWheel = new MFProgressWheel(getActivity());
        }
        ViewGroup pParentLayout = (ViewGroup) progressWheel.getParent();

        if (pParentLayout != null) {
            if (progressWheel == null) {
                progressWheel = new MFProgressWheel(getActivity());
            }
            pParentLayout.removeView(progressWheel);
            progressWheel = null;
        }
    }

    public final void setToolbarTitle(String txt) {
        // The host activity must be a BaseActivity; if it has no toolbar action bar, the call does
        // nothing.
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getToolbarActionBar();
        if (actionBar == null) return;

        ColorDrawable colorDrawable_transparent = new ColorDrawable(getContext().getColor(android.R.color.transparent));
        actionBar.setBackgroundDrawable(colorDrawable_transparent);
        actionBar.setTitle(txt);
    }

    public final void tintMenuIcons(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // Each item has its own try, so one failing item, such as one without an icon, does
            // not stop the rest from being tinted.
            try {
                Drawable dr = menu.getItem(i).getIcon();
                dr.setTint(ThemePrefs.getStyleInstance().getThemeContrastColor());
                menu.getItem(i).setIcon(dr);
            } catch (Exception ignored) {
            }
        }
    }
    public final void setRefreshColors(SwipeRefreshLayout refreshLayout){
        refreshLayout.setColorSchemeResources(R.color.android_violet_dark,R.color.android_red, R.color.android_green_dark);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        tintMenuIcons(menu);
    }
}
