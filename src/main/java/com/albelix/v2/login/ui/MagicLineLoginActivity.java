package com.albelix.v2.login.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.compose.ComponentActivityKt;
import androidx.core.view.c0_2;
import androidx.core.view.m2_2;
import androidx.core.view.n2_2;
import androidx.core.view.p2_2;

import com.albelix.utils.BaseActivity;

import app.config.AppConfig;

public final class MagicLineLoginActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false lets the content draw behind the system bars, so the Compose UI has to
        // handle insets itself.
        ha.e.m(getWindow(), false);

        boolean darkTheme = AppConfig.getInstance().isDarkThemeEnabled();
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        c0_2 controller = new c0_2(decorView);
        kb.c_2 windowInsetsController;
        // The insets controller implementation is chosen by API level: 35 and up, 30 to 34, or
        // older.
        if (Build.VERSION.SDK_INT >= 35) {
            windowInsetsController = new p2_2(window, controller);
        } else if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsController = new n2_2(window, controller);
        } else {
            windowInsetsController = new m2_2(window, controller);
        }
        // A light theme asks for dark status-bar and navigation-bar icons so they stay visible; a
        // dark theme asks for light icons.
        windowInsetsController.s(!darkTheme);
        windowInsetsController.r(!darkTheme);

        ComponentActivityKt.setContent(this, null, z0.l_2.composableLambdaInstance(-2042550432, true, new a1.c_2(this, 17)));

    }

}
