package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.albelix.abbeycroftleisure.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlay {
    public static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };

    public static final int[] overlayAttrs = { R.attr.materialThemeOverlay };

    public static Context createOverlayContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

        int themeOverlayResourceId = ta.getResourceId(0, 0);
        ta.recycle();
        // If no theme overlay has been specified, or the Context has already had its theme
        // overlay applied (i.e. it matches the resource id), then just return the given context.
        boolean contextAlreadyThemed = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId;
        if (themeOverlayResourceId == 0 || contextAlreadyThemed) {
            return context;
        }

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResourceId);

        // Apply the view's android:theme (or app:theme) attribute to the new Context
        TypedArray themedAttrs = context.obtainStyledAttributes(attrs, themeAttrs);
        int overlayAttr = themedAttrs.getResourceId(0, 0);
        int appOverlayAttr = themedAttrs.getResourceId(1, 0);
        themedAttrs.recycle();

        int themeResId = (overlayAttr != 0) ? overlayAttr : appOverlayAttr;
        if (themeResId != 0) {
            contextThemeWrapper.getTheme().applyStyle(themeResId, true);
        }

        return contextThemeWrapper;
    }
}
