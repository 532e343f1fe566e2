/*
 * Sets up an edge-to-edge window and chooses the status and navigation bar icon shade from the
 * app's dark-theme setting. It then hands the screen to a Compose content lambda built with this
 * activity. DEFAULT_FLAG is a constant that FinishActivityAction reads.
 */
package com.albelix.v2.login.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.compose.ComponentActivityKt;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.map.binder.BaseActivity;

import app.config.AppConfig;

public final class MagicLineLoginActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With decor fitting turned off, content draws behind the system bars, so the Compose
        // layout has to handle insets itself.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        boolean darkTheme = AppConfig.getInstance().isDarkThemeEnabled();
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat controller = new SoftwareKeyboardControllerCompat(decorView);
        WindowInsetsControllerCompat windowInsetsController;
        // All three branches build the controller the same way, so the result does not depend on
        // the SDK level.
        if (Build.VERSION.SDK_INT >= 35) {
            windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        } else if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        }
        // A light bar appearance gives dark icons, so it is turned on only when the dark theme is
        // off. For example, with darkTheme true both calls receive false.
        windowInsetsController.setAppearanceLightStatusBars(!darkTheme);
        windowInsetsController.setAppearanceLightNavigationBars(!darkTheme);

        // The content lambda is created with tracking set to true and receives this activity as
        // its argument.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2042550432, true, new a1.c_2(this, 17)));

    }

}
