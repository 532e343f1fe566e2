/*
 * Base fragment that lazily holds a progress wheel view and the Module passed in its arguments. It
 * also tints its options menu icons with the theme's contrast colour. The wheel is built on first
 * use and moved into whatever container attachProgressWheel is given. When removeProgressWheel
 * detaches it, the wheel is dropped, so the next use builds a new one.
 */
package com.albelix.mfClass;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.albelix.gsActivity.views.MFProgressWheel;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;

import org.parceler.Parcels;

public class ProgressWheelFragment extends androidx.fragment.app.Fragment {
    public MFProgressWheel progressWheel;
    public Module module;

    /**
     * Unwraps the Module on the first call and caches it. The arguments must hold a parcel under
     * Module_PARCEL_KEY.
     */
    public final Module getModule(){
        if(module == null){

            module = (Module) Parcels.unwrap(getArguments().getParcelable("Module_PARCEL_KEY"));
        }
        return module;
    }
    public final MFProgressWheel getProgressWheel(){

        if(progressWheel == null){

            progressWheel = new MFProgressWheel(getActivity());
        }

        return progressWheel;
    }
    public final void removeProgressWheel(){

        // If the wheel has no parent, nothing is removed and the cached wheel is kept. This call
        // also creates a wheel when none exists.
        ViewParent parent = getProgressWheel().getParent();
        if(parent != null){
            ViewGroup prevSibling = (ViewGroup) parent;
            prevSibling.removeView(getProgressWheel());
            progressWheel = null;
        }
    }
    public final void attachProgressWheel(ViewGroup viewGroup){
       // A view can have only one parent, so the wheel is detached first. Otherwise addView would
       // throw IllegalStateException.
       final ViewParent parent = getProgressWheel().getParent();
        if(parent != null){
            ViewGroup prevSibling = (ViewGroup) parent;
            prevSibling.removeView(getProgressWheel());

        }
        FrameLayout decorView = (FrameLayout) getActivity().findViewById(android.R.id.content);
        viewGroup.addView(getProgressWheel());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // An icon that is missing or fails to tint is skipped by the empty catch, so one bad item
        // does not stop the rest.
        for (int i=0;i<menu.size();i++){
            try {
                final Drawable upArrow = menu.getItem(i).getIcon();
                upArrow.setTint(ThemePrefs.getStyleInstance().getThemeContrastColor());
                menu.getItem(i).setIcon(upArrow);
            }catch (Exception e){

            }


        }
    }
}
