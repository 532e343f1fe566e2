/*
 * Gives module screens public helpers that pass through to ModuleFragment's inherited progress,
 * toolbar, refresh-colour and menu-tint calls. showProgressWheel builds an MFProgressWheel into
 * the shared progressWheel field and adds it to a container the caller owns, after calling
 * hideProgress; hideProgressWheel makes the same call. Several methods are pairs making an
 * identical inherited call.
 */
package com.albelix.utils;

import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ModuleFragment;

import com.albelix.gsActivity.views.MFProgressWheel;

/**
 * A module screen shown as a fragment: the module from the arguments, a progress wheel over a
 * container and the toolbar title.
 */
public class BaseModuleFragment extends ModuleFragment {

    /** Puts a progress wheel in the middle of the container until hideProgressWheel is called. */
    public void showProgressWheel(ViewGroup container) {
        // Does nothing without a container or once the fragment is detached, since the wheel needs
        // the activity as its context.
        if (container == null || getActivity() == null) {
            return;
        }
        // hideProgress runs while the progressWheel field still refers to any earlier wheel,
        // before the new one replaces it.
        hideProgress();
        progressWheel = new MFProgressWheel(getActivity());
        if (container instanceof FrameLayout) {
            container.addView(progressWheel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else if (container instanceof LinearLayout) {
            // LinearLayout gravity centres the wheel only across the layout's orientation; along
            // it, the wheel comes after the existing children.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            container.addView(progressWheel, params);
        } else {
            // Other containers use their default layout params, so the wheel is not centred there.
            container.addView(progressWheel);
        }
    }

    public void hideProgressWheel() {
        hideProgress();
    }

    /** Shows a message in an alert over the host screen. */
    public void showDialog(String title, String message) {
        ((app.map.binder.BaseActivity) getActivity()).showAlert(title, message, null);
    }

    /** Shows the screen's title in the toolbar. */
    public void showError(String title) {
        setToolbarTitle(title);
    }

    /** The screen takes part in building the options menu. */
    public void initFragment() {
        setHasOptionsMenu(true);
    }

    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** True while the fragment is added to its activity. */
    public boolean isActive() {
        return isAdded();
    }

    public boolean isAttached() {
        return isAdded();
    }

    public void setupSwipeRefresh(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void setRefreshUI(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void prepareMenu(Menu menu) {
        tintMenuIcons(menu);
    }

    public void setupMenu(Menu menu) {
        tintMenuIcons(menu);
    }
}
