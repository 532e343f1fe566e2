/*
 * Web-view screen that, after the base setup, reads the provider id passed in its launching
 * intent.
 */
package com.albelix.legend;

import android.content.Intent;
import android.os.Bundle;

import com.albelix.myfitapplib.ActivityWebView;

public class LegendAzureLoginActivity extends ActivityWebView {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String providerId = intent.getStringExtra("providerId");
    }
}
