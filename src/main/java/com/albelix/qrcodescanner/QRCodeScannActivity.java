/*
 * Decodes codes from the camera, offers an NFC reader alongside the scanner, and shows which
 * family member a BelroLor scan is for. onCreate sets the layout, then initScanner runs
 * super.onCreate, checks camera permission and starts continuous decoding. After that, onCreate
 * builds the BelroLorRepository, picks which NFC options to show and may start the "scan.open"
 * login flow. handleScanResult opens decoded text as an app link, and a failed link resumes
 * decoding; onResume also clears scan state and refreshes the member banner.
 */
package com.albelix.qrcodescanner;

import callbacks.CancelCallback;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v4.media.session.r_2;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import app.config.AppConfig;

import com.devspark.robototextview.widget.RobotoButton;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.belroLor.LinkedMemberBooking;
import com.albelix.home.NFCReader;
import com.albelix.module.Module;
import com.albelix.module.QRCodeScanner;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.SourceInfo;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import accounts.CommonUtils;

import java.util.EnumMap;
import java.util.Set;

import request.ApiError;

import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;

import org.json.JSONObject;

import app.grid.ErrorCallback;

import androidx.core.content.ContextCompat;

import app.booking2.ActionHandler;

import androidx.core.app.ActivityCompat;

import wi.NfcCheckedChangeListener;
import wi.ScanClickListener;
import wi.ScanOpenCallback;

import app.belrolor.BelroLorBottomSheet;
import app.belrolor.BelroLorDataService;
import app.belrolor.BelroLorRepository;

public class QRCodeScannActivity extends BaseActivity implements OnRequestPermissionsResultCallback {
    public DecoratedBarcodeView scannerView;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    /**
     * Reset to null in resumeScanner so that nothing from before a pause carries over.
     */
    public String pendingCode;
    public long scanTimestamp = 0L;
    /**
     * Cleared both in resumeScanner and in didFailedToOpenAppLink.
     */
    public boolean scanInProgress = false;
    /**
     * Null until showCameraPermissionMessage runs, which is why resumeScanner checks it before
     * hiding.
     */
    public FlashMessage flashMessage;
    public RobotoButton scanButton;
    public Boolean isFromDrawer = false;
    public LinearLayout alwaysUseLayout;
    public LinearLayout nfcTitleView;
    public Switch nfcSwitch;
    public Boolean nfcEnabledForModule = false;
    /**
     * True only when NfcAdapter.getDefaultAdapter returned an adapter.
     */
    public Boolean nfcAvailable = false;
    public LinearLayout nfcSwitchView;
    public ImageView nfcButtonImage;
    public RobotoButton moreInfoButton;
    public String moreInfoUrl;
    public LinearLayout orLayoutView;
    public NfcAdapter nfcAdapter;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    /**
     * Handed to decodeContinuous in initScanner, so it must exist before that call; as a field
     * initializer, it does.
     */
    public final CancelCallback cancelCallback = new CancelCallback(this, 9);
    public LinearLayout belroLorInfoLayout;
    /**
     * Created in onCreate after initScanner, read by updateBelroLorInfo and cleared in onDestroy.
     */
    public BelroLorRepository accessManager;
    /**
     * Taken from the "isBelroLor" extra. It chooses the login-flow variant and whether the member
     * banner can appear.
     */
    public boolean isBelroLor = false;
    public TextView scanDetailsView;
    public TextView scanPositionView;
    public boolean scanOpenRequested = false;
    /** Set once the family-member search has started after the scan-open check. */
    public boolean scanStarted = false;
    /** True while that family-member search is loading. */
    public boolean isQrSearchLoading = false;

    /**
     * The scan-open check has answered: shows which family member the scan is for and lets the
     * given screen decode again.
     */
    public final void setupScanner(QRCodeScannActivity activity) {
        // Acts on the passed activity, which is not necessarily this one, and refreshes the banner
        // before decoding resumes.
        activity.updateBelroLorInfo();
        activity.scannerView.getBarcodeView().resume();
    }

    /**
     * super.onCreate is reached only through here. onCreate calls this right after setContentView,
     * which the findViewById calls below depend on.
     */
    public final void initScanner(Bundle savedInstanceState) {
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        AppUtils.applyActivitySetting(this, true);
        // If permission is denied, this either shows the explanation banner (when Android says a
        // rationale is due) or asks directly, and the answer arrives with code 100. If permission
        // is already granted, both steps are skipped.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                showCameraPermissionMessage();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
        scannerView = findViewById(R.id.zxing_barcode_scanner);
        // Decode continuously, reporting results through the wrapped callback
        // Continuous mode keeps decoding after each hit. The scanInProgress flag is reset on
        // resume and on a failed link.
        scannerView.decodeContinuous(cancelCallback);

        // Formats, hints, character set and scan type all come from the launching intent;
        // SCAN_TYPE falls back to 2 when it is absent.
        Set formats = com.google.zxing.client.android.DecodeFormatManager.parseDecodeFormats(getIntent());
        EnumMap hints = (EnumMap) com.google.zxing.client.android.DecodeHintManager.parseDecodeHints(getIntent());
        String characterSet = getIntent().getStringExtra("CHARACTER_SET");
        int scanType = getIntent().getIntExtra("SCAN_TYPE", 2);

        scannerView.setDecoderFactory(new DefaultDecoderFactory(formats, hints, characterSet, scanType));

        TextView headerTitle = findViewById(R.id.title_view);
        headerTitle.setText(R.string.mf_qr_scan_alert_message);
    }

    public final void pauseScanner() {
        super.onPause();
        scannerView.getBarcodeView().pause();
    }

    /**
     * Called from onResume. It restarts decoding and drops any pending code or in-progress mark
     * left from before the pause.
     */
    public final void resumeScanner() {
        super.onResume();
        scannerView.getBarcodeView().resume();
        scanInProgress = false;
        pendingCode = null;
        // The banner is hidden only once permission is granted, for example after the user grants
        // it in system settings and returns.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (flashMessage != null) flashMessage.hide(true);
        }
    }

    /**
     * Starts NFCReader with a "moduleName" extra: the module's name if it has one, otherwise the
     * generic scanner string.
     */
    public final void launchNfcReader() {
        Intent nfcScanIntent = new Intent(this, NFCReader.class);
        if (getModule() != null && ((QRCodeScanner) getModule()).getName() != null) {
            nfcScanIntent.putExtra("moduleName", ((QRCodeScanner) getModule()).getName());
        } else {
            nfcScanIntent.putExtra("moduleName", getString(R.string.scanner));
        }
        startActivity(nfcScanIntent);
    }

    /**
     * GONE removes a view from layout while INVISIBLE keeps its space, so the NFC image, the scan
     * and more-info buttons, and the always-use row still reserve room.
     */
    public final void hideScanOptions() {
        orLayoutView.setVisibility(View.GONE);
        nfcButtonImage.setVisibility(View.INVISIBLE);
        nfcSwitch.setVisibility(View.GONE);
        scanButton.setVisibility(View.INVISIBLE);
        moreInfoButton.setVisibility(View.INVISIBLE);
        alwaysUseLayout.setVisibility(View.INVISIBLE);
        nfcTitleView.setVisibility(View.GONE);
    }

    /**
     * Looks up the banner each time and stores it in flashMessage, which resumeScanner later hides
     * once permission is granted.
     */
    public final void showCameraPermissionMessage() {
        flashMessage = findViewById(R.id.flash_message);
        flashMessage.setSubTitleText(getString(R.string.qr_code_scanner_grand_permission_suggestion));
        flashMessage.hideReTryIcon();
        flashMessage.setButtonText(getString(R.string.open_settings));
        flashMessage.setOnButtonClickListener(new ActionHandler(this, 9));
        flashMessage.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set first, because initScanner finds the barcode view and the title
        // with findViewById.
        setContentView(R.layout.qr_code_scanning_activity);
        initScanner(savedInstanceState);
        BelroLorDataService dataService = new BelroLorDataService();
        accessManager = new BelroLorRepository(dataService);
        AppUtils.applyActivitySetting(this, true);

        if (getModule() != null && ((QRCodeScanner) getModule()).getName() != null) {
            getSupportActionBar().setTitle(((QRCodeScanner) getModule()).getName());
        } else {
            getSupportActionBar().setTitle(getString(R.string.scanner));
        }

        prepareActionBar();

        // Both extras default to false. A failure while reading one is only printed, which leaves
        // the field at its initial false.
        try {
            isFromDrawer = getIntent().getBooleanExtra("isFromDrawer", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isBelroLor = getIntent().getBooleanExtra("isBelroLor", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        alwaysUseLayout = findViewById(R.id.always_use_layout);
        nfcButtonImage = findViewById(R.id.nfc_button_img);
        scanButton = findViewById(R.id.scan_button);
        nfcSwitchView = findViewById(R.id.nfc_switch_view);
        nfcSwitch = findViewById(R.id.nfc_switch);
        moreInfoButton = findViewById(R.id.more_info);
        orLayoutView = findViewById(R.id.or_layout_view);
        nfcTitleView = findViewById(R.id.nfc_title_view);
        WebView webView = null;
        try { webView = findViewById(R.id.content); } catch (Exception e) { e.printStackTrace(); }

        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getDefaultAdapter returns null on devices without NFC, so this is false there.
        nfcAvailable = nfcAdapter != null;

        // Each module value is read in its own try block, so an exception in one still lets the
        // other be read.
        if (getModule() != null) {
            QRCodeScanner qrCodeScanner = (QRCodeScanner) getModule();
            if (qrCodeScanner != null) {
                try { nfcEnabledForModule = qrCodeScanner.getNfcEnabled(); } catch (Exception e) { e.printStackTrace(); }
                try { moreInfoUrl = qrCodeScanner.getMoreInfoUrl(); } catch (Exception e) { e.printStackTrace(); }
            }
        }

        if (isFromDrawer) {
            nfcEnabledForModule = true;
        }

        // Example: if the device has NFC and the module enables it but NFC is off in system
        // settings, the image and always-use row are made visible and then hidden again by
        // hideScanOptions.
        if (nfcAvailable && nfcEnabledForModule) {
            nfcButtonImage.setVisibility(View.VISIBLE);
            alwaysUseLayout.setVisibility(View.VISIBLE);

            // With NFC switched on, the or-divider and the switch row appear, plus the more-info
            // button when a URL exists.
            if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                orLayoutView.setVisibility(View.VISIBLE);
                nfcSwitchView.setVisibility(View.VISIBLE);

                if (moreInfoUrl != null) {
                    moreInfoButton.setVisibility(View.VISIBLE);
                    moreInfoButton.setOnClickListener(new ScanClickListener(this, 1));
                }

                // When the saved choice is NFC, the reader starts straight away on top of this
                // screen.
                boolean isNfcChosenBydefault = CommonUtils.getBooleanPreference("isNfcChosenBydefault", false);
                if (isNfcChosenBydefault) {
                    nfcSwitch.setChecked(true);
                    launchNfcReader();
                } else {
                    nfcSwitch.setChecked(false);
                }

                // The listener is attached after setChecked, so the programmatic check above does
                // not invoke it.
                nfcSwitch.setOnCheckedChangeListener(new NfcCheckedChangeListener());
            } else {
                hideScanOptions();
            }
        } else {
            hideScanOptions();
        }


        scanButton.setOnClickListener(new ScanClickListener(this, 0));

        if (r_2.q == null) {
            r_2.q = new r_2(13);
        }
        r_2.q.i(this);

        belroLorInfoLayout = this.findViewById(R.id.llBelroLorInfo);
        scanDetailsView = this.findViewById(R.id.tvScanDetails);
        scanPositionView = this.findViewById(R.id.tvScanPosition);

        // The scan.open flow starts only when this preference is set. The BelroLor variant passes
        // ignoreBookingList true and uses ScanOpenCallback; the other variant marks
        // scanOpenRequested and uses ErrorCallback.
        boolean showPopup = CommonUtils.getBooleanPreference("LICENCE_CHECK_SCAN_OPEN_KEY", false);
        if (showPopup) {
            if(isBelroLor){
                JSONObject context = new JSONObject();
                try {
                    context.put("ignoreBookingList", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LoginFlowHandler.getInstance().start(this, "scan.open", null, context, new ScanOpenCallback());
            }else {
                this.scanOpenRequested = true;
                LoginFlowHandler.getInstance().start(this, "scan.open", null, null, new ErrorCallback(this, 25));
            }
        }
    }

    @Override
    public final void onPause() {
        pauseScanner();
    }

    @Override
    public final void onResume() {
        resumeScanner();
        updateBelroLorInfo();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An interrupted request delivers empty results
            if (grantResults.length > 0 && !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                showCameraPermissionMessage();
            }
        }
    }

    /**
     * Records "QR" with apply, which writes asynchronously, then opens the raw text as an app link
     * and logs a CODE_SCAN event with that text as its source.
     */
    public final void handleScanResult(String rawInput) {
        SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
        editor.putString("SHARED_PREFERENCE_SCAN_TYPE", "QR");
        editor.apply();

        openAppLink(rawInput);
        AnalyticsEventType event = AnalyticsEventType.CODE_SCAN;
        SourceInfo sourceInfo = new SourceInfo(6, rawInput);
        AppUtils.logAnalyticsEvent(sourceInfo, event, (QRCodeScanner) getModule());
    }

    /**
     * Reads the member to scan for and always stores it in AppConfig, null included. The banner is
     * filled only for a BelroLor scan that has a member.
     */
    public final void updateBelroLorInfo() {
        LinkedMemberBooking member = accessManager.getUserForScan();
        AppConfig.getInstance().linkedMemberBooking = member;

        if (isBelroLor && member != null) {
            belroLorInfoLayout.setVisibility(View.VISIBLE);

            String template = getString(R.string.family_access_info);
            String message = String.format(template, member.getName());
            // Example: a 3-letter name at index 11 gives startIndex 11 and endIndex 14. A missing
            // name gives startIndex -1 and endIndex equal to the name length minus 1.
            int startIndex = message.indexOf(member.getName());
            int endIndex = startIndex + member.getName().length();

            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(message);

            // Gray, smaller text up to the end of the name
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.android_gray_dark)), 0, endIndex, 0);
            spannable.setSpan(new RelativeSizeSpan(0.85f), 0, endIndex, 0);

            // Black, bold and larger for the member's name
            if (startIndex >= 0 && endIndex >= 0) {
                // A 4-letter name that is not found leaves endIndex at 3, so only the first 3
                // characters turn gray and small and no name styling is applied.
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), startIndex, endIndex, 0);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
                // Both size spans cover the name, so their factors multiply: 0.85 × 1.25 makes it
                // about 1.06 times the base size.
                spannable.setSpan(new RelativeSizeSpan(1.25f), startIndex, endIndex, 0);
            }

            scanDetailsView.setText(spannable);

            int pos = member.getPos() + 1; // getPos() is zero-based
            int total = accessManager.getBelroLorCount();

            // Example: getPos 1 with 3 members shows position 2 of 3. With a single member, the
            // line is hidden and its text cleared.
            if (total > 1) {
                scanPositionView.setVisibility(View.VISIBLE);
                scanPositionView.setText(String.format(getString(R.string.family_access_position), pos, total));
            } else {
                scanPositionView.setVisibility(View.GONE);
                scanPositionView.setText("");
            }
        } else {
            // Hidden when the scan is not BelroLor or when no member is returned.
            belroLorInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the repository's data and resets the static sheetShowing flag, which outlives this
        // activity, before the base teardown.
        accessManager.clearData();
        BelroLorBottomSheet.sheetShowing = false;
        super.onDestroy();
    }

    @Override
    public final void didFailedToOpenAppLink(ApiError apiError) {
        super.didFailedToOpenAppLink(apiError);

        // Decoding resumes and scanInProgress is cleared, the same two steps that resumeScanner
        // takes.
        this.scannerView.getBarcodeView().resume();
        this.scanInProgress = false;
    }

    @Override
    public final Module getModule() {
        // The cast makes a module of any other type throw ClassCastException here, before callers
        // cast it again.
        return (QRCodeScanner) super.getModule();
    }

}
