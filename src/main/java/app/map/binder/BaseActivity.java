package app.map.binder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.view.c0_2;
import androidx.core.view.m2_2;
import androidx.core.view.n0_2;
import androidx.core.view.n2_2;
import androidx.core.view.p2_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.utils.AppUtils;
import com.albelix.views.MFToolbar;

import actionbar.ActionBarHost;
import compat.CompatActivity;
import app.config.AppConfig;
import display.WindowHelper;
import listeners.InsetsListener;
import parcel.ParcelUtils;

public abstract class BaseActivity extends CompatActivity {

    public Module module;
    public ActionBarHost helper;

    /*
       If the color is light, then return true else return false
    */
    public static boolean isLightColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double luminance = (0.299 * red + 0.587 * green + 0.114 * blue);
        double LUMINANCE_LIMIT = 186;
        return luminance > LUMINANCE_LIMIT;
    }


    @Override
    public final void attachBaseContext(Context base) {
        AppConfig conf = AppConfig.getInstance();
        super.attachBaseContext(conf.createLocalizedContext(base, conf.getSelectedLanguage()));
    }

    /**
     * Enables edge-to-edge display for the activity.
     */
    public void enableEdgeToEdge(View rootView) {
        if (rootView == null) {
            rootView = findViewById(R.id.view_container);
            if (rootView == null) {
                ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (contentView != null && contentView.getChildCount() > 0) {
                    rootView = contentView.getChildAt(0);
                }
            }
        }

        WindowHelper.setDecorFitsSystemWindows(getWindow(), false);
        if (rootView != null) {
            rootView.setFitsSystemWindows(false);
        }
    }

    /**
     * Enables edge-to-edge display with bottom system bar padding.
     * Use this for activities with bottom navigation.
     *
     * @param rootView The root view to apply padding to
     */
    public void enableEdgeToEdgeWithBottomPadding(View rootView) {
        if (rootView == null) {
            rootView = findViewById(R.id.view_container);
            if (rootView == null) {
                ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (contentView != null && contentView.getChildCount() > 0) {
                    rootView = contentView.getChildAt(0);
                }
            }
        }

        enableEdgeToEdge(rootView);

        if (rootView != null) {
            final InsetsListener listener = new InsetsListener(22);
            final View finalRootView = rootView;
            n0_2.m(finalRootView, listener);
        }
    }

    public Module getModule() {
        if (module == null) {
            module = (Module) ParcelUtils.unwrap(getIntent().getParcelableExtra("Module_PARCEL_KEY"));
        }
        return module;
    }

    public final ActionBarHost getActionBarHost() {
        if(helper == null) {
            AppUtils.configureWindow(this, false);
            helper = getSupportBarHost();
        }
        return helper;
    }

    public final void setSpinnerVisibility(int visibility) {
        Spinner spinner = findViewById(R.id.spinner_nav);
        spinner.setVisibility(visibility);
        spinner.getBackground().setColorFilter(ThemePrefs.getStyleInstance().getThemeContrastColor(), PorterDuff.Mode.SRC_ATOP);

        RelativeLayout spinnerWrapper = findViewById(R.id.spinner_wrapper);
        spinnerWrapper.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = AppConfig.getInstance().getSelectedLanguage();
        if (lang != null) {
            if ("".equals(lang)) {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int themeColor = ThemePrefs.getStyleInstance().getThemeColor();
        if (isLightColor(themeColor))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final void applyLightStatusBar() {
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig.isBottomNavBarEnabled()) {
            Window window = getWindow();
            final View view = getWindow().getDecorView();
            final c0_2 controller = new c0_2(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                new p2_2(window, controller).s(isLightColor(ThemePrefs.getStyleInstance().getThemeColor()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                new n2_2(window, controller).s(isLightColor(ThemePrefs.getStyleInstance().getThemeColor()));
            } else {
                new m2_2(window, controller).s(isLightColor(ThemePrefs.getStyleInstance().getThemeColor()));
            }
        }
    }

    public final void applyWindowInsets() {
        View rootView = findViewById(R.id.view_container);
        if (rootView == null) {
            ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView != null && contentView.getChildCount() > 0) {
                rootView = contentView.getChildAt(0);
            }
        }

        if (AppConfig.getInstance().isBottomNavBarEnabled()) {
            enableEdgeToEdgeWithBottomPadding(rootView);
        } else {
            if (rootView != null) {
                rootView.setFitsSystemWindows(true);
            }
        }
    }

    public void applyThemeColors() {
        try {
            getActionBarHost().setBackgroundDrawable(new ColorDrawable(ThemePrefs.getStyleInstance().getThemeColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MFToolbar)findViewById(R.id.toolbar)).setItemColor(ThemePrefs.getStyleInstance().getThemeContrastColor());

        try {
            ((ViewGroup)findViewById(R.id.view_container)).setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        } catch (NullPointerException ignored) {}

        applyNavigationBarColor();
        int flags = isLightColor(ThemePrefs.getStyleInstance().getThemeColor()) ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public final void tintMenuIcons(Menu menu) {

        for (int i=0; i < menu.size(); i++) {

            try {
                Drawable drawable = menu.getItem(i).getIcon();
                if (drawable != null) {
                    drawable.setTint(ThemePrefs.getStyleInstance().getThemeContrastColor());
                    menu.getItem(i).setIcon(drawable);
                }
            } catch (Exception ignored) {}
        }
    }

    public final void applyLightNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            // White navigation bar
            window.setNavigationBarColor(Color.WHITE);
            // Let the system keep the navigation bar contrast
            window.setNavigationBarContrastEnforced(true);
        }
        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Applies the navigation bar color programmatically for devices that ignore themes, so that it matches
     * the header bar color set in Theme Preferences.
     */
    public final void applyNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            if (AppConfig.getInstance().isBottomNavBarEnabled()) {
                // Set navigation bar color to match header bar color
                try {
                    ThemePrefs themePrefs = ThemePrefs.getStyleInstance();

                    int themeColor;
                    try {
                        themeColor = Color.parseColor(themePrefs.getPrefs().getString("themeColor", ""));
                    } catch (Exception e) {
                        themeColor = Color.parseColor("");
                    }
                    window.setNavigationBarColor(themeColor == 0 ? Color.BLACK : themeColor);
                } catch (Exception e) {
                    // Fallback to black if the theme color is not available
                    e.printStackTrace();
                    window.setNavigationBarColor(Color.BLACK);
                }
            } else {
                // Set black navigation bar when bottom nav is disabled
                window.setNavigationBarColor(Color.BLACK);
            }

            window.setNavigationBarContrastEnforced(true);
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final void setRefreshColors(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.android_violet_dark, R.color.android_red, R.color.android_green_dark);
    }

    public final void clearTranslucentFlags() {
        try {
            ((ViewGroup)findViewById(R.id.view_container)).setBackgroundColor(Color.WHITE);
        } catch (NullPointerException ignored) {}
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
