/*
 * Shows progress while it resolves what to open from its launching intent. onCreate collects a
 * module id, a deep-link string, a parcelled DeepLinkInfo and a SourceInfo, then picks a LoadMode.
 * startLoading either requests module info, sends a request to resolve a universal link, or falls
 * back to MainActivity. ModuleLoadTask uses the same public fields and startLoading to redirect a
 * loader that is already open.
 */
package com.albelix.splash;

import app.clubs.ServiceRequest;
import app.bridge.MultiRoleCallback;

import android.content.Intent;
import android.os.Bundle;

import com.albelix.abbeycroftleisure.R;
import com.albelix.home.MainActivity;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.DeepLinkIntents;
import com.albelix.utils.SourceInfo;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import org.parceler.Parcels;

public class ModuleLoaderActivity extends BaseActivity {

    public Long moduleId = null;
    public String deepLinkParam = null;
    public DeepLinkInfo deepLinkInfo = null;
    public SourceInfo sourceInfo = null;

    public ModuleLoaderActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_loader_activity);
        AppUtils.setupToolbar(this, true);
        getSupportActionBar().setTitle(getString(net.zetetic.database.R.string.app_name));

        applyThemeColors();
        showProgress();
        // The default of 0 is boxed into the Long. It is replaced whenever a deep-link string is
        // present.
        moduleId = this.getIntent().getLongExtra("MODULE_ID_PARCEL_KEY", 0);
        deepLinkParam = this.getIntent().getStringExtra("DEEP_LINK_PARCEL_KEY");
        deepLinkInfo = Parcels.unwrap(this.getIntent().getParcelableExtra(DeepLinkInfo.PARCEL_KEY));
        sourceInfo = Parcels.unwrap(this.getIntent().getParcelableExtra("SourceInfo_PARCEL_KEY"));

        // A SourceInfo can also arrive as plain extras; a SOURCE_TYPE of 0 is treated as absent
        // and leaves sourceInfo null.
        if (sourceInfo == null) {
            int sourceType = this.getIntent().getIntExtra("SOURCE_TYPE", 0);
            String sourceId = this.getIntent().getStringExtra("SOURCE_ID");
            if (sourceType != 0) {
                sourceInfo = new SourceInfo(sourceType, sourceId);
            }
        }

        // If parseModuleId returns null, loadMode stays None and startLoading opens MainActivity.
        if (deepLinkParam != null) {
            moduleId = DeepLinkIntents.parseModuleId(deepLinkParam);
            if (moduleId != null) {
                loadMode = LoadMode.LoadModuleInfo;
            }
        } else if (deepLinkParam == null) {
            try {
                // With no intent data, getData() is null and the NullPointerException is caught,
                // which leaves loadMode at None so MainActivity opens.
                linkUrl = this.getIntent().getData().toString();
                if (AppUtils.isTrustedHost(linkUrl)){
                    // Only a link whose host passes isTrustedHost is recorded as a source, with
                    // type 2 and the link itself as the id.
                    sourceInfo = new SourceInfo(2, linkUrl);
                }
                loadMode = LoadMode.LoadUniversalLink;
            } catch (NullPointerException exception) {

            }

        }

        startLoading();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // Only replaces the stored intent so later getIntent calls see it; nothing here loads
        // again.
        setIntent(intent);
    }

    public LoadMode loadMode = LoadMode.None;

    public enum LoadMode {
        LoadUniversalLink,
        LoadModuleInfo,
        LoadAppConfig,
        OpenDeepLink,
        None
    }

    public final void startLoading() {
        switch (loadMode) {

            case LoadModuleInfo: {

                if (moduleId == null) {
                    openMainActivity();
                }

                ToolbarController handler = new ToolbarController(this, 4);
                new ServiceRequest(handler, this.moduleId).execute();
                break;
            }
            case LoadUniversalLink: {
                MultiRoleCallback handler = new MultiRoleCallback(this, 3);
                // The link to resolve is sent as the "url" parameter, and the reply goes to this
                // activity through a MultiRoleCallback with role 3.
                ServiceRequest request = new ServiceRequest(handler, 8, (byte) 0);
                request.addParam("url", linkUrl);
                request.execute();
                break;
            }
            case OpenDeepLink: {
                // This mode does nothing and leaves the progress screen up.
                break;
            }
            case LoadAppConfig:
            case None:
            default: {
                openMainActivity();
                break;
            }
        }
    }

    public String linkUrl = null;

    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task, so pressing Back from
        // MainActivity can't return to this loader, which also finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
