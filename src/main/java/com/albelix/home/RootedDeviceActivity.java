package com.albelix.home;

import android.os.Bundle;

import com.albelix.abbeycroftleisure.R;

import androidx.appcompat.app.AppCompatActivity;

public class RootedDeviceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooted);
    }

    /**
     * Back finishes this and every activity beneath it sharing its affinity.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

}
