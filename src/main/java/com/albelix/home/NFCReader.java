package com.albelix.home;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import app.config.AppConfig;

import com.devspark.robototextview.widget.RobotoButton;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;

import adapters.AdapterClickListener;

import app.executor.DispatchTask;

import java.io.IOException;

/**
 * Reads tags two ways while resumed: reader mode calls onTagDiscovered on a binder thread, and
 * foreground dispatch delivers intents to onNewIntent. Only links passing isAcceptedLink are acted
 * on.
 */
@SuppressLint("NewApi")
public class NFCReader extends BaseActivity implements NfcAdapter.ReaderCallback {

    public static final int unusedFlag = 0;
    public RobotoButton scanButton;
    public RipplePulseLayout ripplePulseLayout;
    public NfcAdapter nfcAdapter;
    public String moduleName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.nfc_scanning_layout);
        AppUtils.setupToolbar(NFCReader.this, true);
        prepareScreen();

        super.onCreate(savedInstanceState);

        try {
            moduleName = getIntent().getStringExtra("moduleName");
            getSupportActionBar().setTitle(moduleName);
        } catch (Exception w) {
            w.printStackTrace();
        }

        scanButton = findViewById(R.id.scan_button);
        ripplePulseLayout = findViewById(R.id.layout_ripplepulse);
        scanButton.setOnClickListener(new AdapterClickListener(this, 17));
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // This method will be triggered when the NFC tag is detected
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            String message = null;
            NdefMessage ndefMessage = ndef.getCachedNdefMessage();
            if (ndefMessage == null) {
                return;
            }
            NdefRecord[] records = ndefMessage.getRecords();
            // Only the first record is read; any others are ignored.
            Uri recordUri = records[0].toUri();
            message = recordUri != null ? recordUri.toString() : null;

            if (message != null && isAcceptedLink(message)) {
                // Posted to the UI thread because the reader callback runs off it.
                runOnUiThread(new DispatchTask(22, this, message));
                try {
                    ndef.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        if (!ripplePulseLayout.e) {
            ripplePulseLayout.g.setVisibility(View.VISIBLE);
            ripplePulseLayout.d.start();
            ripplePulseLayout.e = true;
        }

        // Relaunches this same activity with SINGLE_TOP so tag intents reach onNewIntent instead
        // of a new instance; it must be mutable (FLAG_MUTABLE on Android 12 and later) so the
        // system can add the tag extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0
        );

        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

            Bundle options = new Bundle();
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);
            int readerFlags = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F |
                    NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NFC_BARCODE;
            nfcAdapter.enableReaderMode(this, this, readerFlags, options);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String newAction = intent.getAction();

        // The failure event is built up front and sent when the action isn't a tag action or the
        // first record isn't an accepted link; success sends its own event instead.
        AnalyticsEventRecorder recorder =  new AnalyticsEventRecorder();
        recorder.putHeadParam(AnalyticsEvent.NFC_SCAN_FAILURE.getValue(), "eventType");

        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(newAction)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(newAction)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(newAction)) {

            Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMessages == null || rawMessages.length == 0) {
                recorder.recordAndFlush();
                return;
            }
            NdefMessage message = (NdefMessage) rawMessages[0];

            NdefRecord record = message.getRecords()[0];

            Uri recordUri = record.toUri();
            String url = recordUri != null ? recordUri.toString() : null;

            if (url != null && isAcceptedLink(url)) {
                // apply() updates the in-memory value at once, so the scan type is set before
                // handleDeepLink runs.
                SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
                editor.putString("SHARED_PREFERENCE_SCAN_TYPE", "NFC");
                editor.apply();

                handleDeepLink(url);

                AnalyticsEventRecorder successRecorder =  new AnalyticsEventRecorder();
                successRecorder.putHeadParam(AnalyticsEvent.NFC_SCAN_SUCCESS.getValue(), "eventType");
                successRecorder.putDetailParam("url", url);
                successRecorder.recordAndFlush();
            }else {
                recorder.recordAndFlush();
            }

        }else {
            recorder.recordAndFlush();
        }
    }

    /**
     * Same host and app URL rule MainActivity uses, without its t0_2 check.
     */
    private static boolean isAcceptedLink(String link) {
        return AppUtils.isTrustedHost(link) || AppUtils.isAppUrl(link);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
            nfcAdapter.disableReaderMode(this);
        }
    }
}
