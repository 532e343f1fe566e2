/*
 * Hosts one BradaLorTabFragment in the tab layout and hands it the module and any source info as
 * parcel arguments. onCreate takes the id from the module first and falls back to the
 * "detail_view_article_id" intent extra. It adds the fragment only on a fresh start, not when the
 * activity is being restored.
 */
package com.albelix.bradaLor;

import app.callback.BradaLorTabFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.SourceInfo;

import org.parceler.Parcels;

public class BradaLorTabActivity extends BaseActivity {

    public String bradaLorId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base class runs
        // its own onCreate.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        if(getModule() != null) {
            setTitle(getModule().name);
        }
        if (((BradaLorModule) getModule()) != null) {
            bradaLorId = ((BradaLorModule) getModule()).getBradaLorId();
        }
        // The extra is read only when the module gave no id, so a module id wins over the intent.
        if (bradaLorId == null) {
            try {
                bradaLorId =
                        getIntent().getStringExtra("detail_view_article_id");
            } catch (NullPointerException ignored) {
            }
        }
        setContentView(R.layout.activity_tabs);
        // On a restore the fragment manager brings the earlier fragment back, so the transaction
        // runs only on first creation.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            String tagTag = "PlayListTabFragmentName";
            BradaLorTabFragment f = new BradaLorTabFragment();
            f.homeScreenModel = bradaLorId;
            Bundle bu = new Bundle();
            bu.putParcelable("Module_PARCEL_KEY", Parcels.wrap(BradaLorModule.class, getModule()));
            // Source info is added only when present, so the fragment may receive arguments
            // without the "SourceInfo_PARCEL_KEY" entry.
            if (getSourceInfo() != null) {
                bu.putParcelable("SourceInfo_PARCEL_KEY", Parcels.wrap(SourceInfo.class, getSourceInfo()));
            }
            f.setArguments(bu);
            ft.replace(R.id.default_content_fragment, f, tagTag);
            ft.commit();
        }
        AppUtils.configure(this, true);
        setupToolbar();

    }
}
