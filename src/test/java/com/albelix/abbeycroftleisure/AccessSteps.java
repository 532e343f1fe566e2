/*
 * Acts out camera, NFC, download and web events by building what the real hardware or service
 * would hand the app and pushing it through the app's own objects. Those objects are the scanner's
 * decoder and result handler, an NDEF discovery intent, DownloadManager's request shadows with the
 * completion broadcast, and the page's WebViewClient. Views are found by a depth-first search for
 * the first shown view of a type, so a step fails with IllegalStateException when the current
 * screen has none.
 */
package com.albelix.abbeycroftleisure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.SourceData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

/**
 * What the device does for the access area's steps of {@link ScreenRunner}, where Robolectric has
 * no camera, NFC reader, download service or web engine: a camera frame showing a QR code, a tag
 * held to the phone, the download service finishing its downloads, and a page following a link.
 */
final class AccessSteps {

    private AccessSteps() {
    }

    /** The device has NFC, and it is on. */
    static void nfcOn(Application app) {
        // The package manager's feature flag and the adapter's enabled state are separate things,
        // so both are set.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    /**
     * The camera shows a QR code of the text: its frames go through the scanner's own decoder, and
     * a frame that decodes reaches the scanner view's result handler, as its decoder thread sends it.
     */
    static void showCode(Activity activity, String text) throws Exception {
        DecoratedBarcodeView scanner = find(activity.getWindow().getDecorView(), DecoratedBarcodeView.class);
        if (scanner == null) {
            throw new IllegalStateException("no camera scanner on " + activity.getClass().getSimpleName());
        }
        // An encoded cell that reads true is a dark module of the code.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
        // NV21 holds width*height luminance bytes plus half as many chroma bytes, so 480x480 gives
        // 230400 + 115200 = 345600 bytes. Filling with 0xFF makes the background white.
        byte[] luminance = new byte[code.getWidth() * code.getHeight() * 3 / 2];
        java.util.Arrays.fill(luminance, (byte) 0xFF);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only the luminance plane is written; the decoder's luminance source reads
                    // just that plane, so the chroma bytes left at 0xFF do not matter.
                    luminance[y * code.getWidth() + x] = 0;
                }
            }
        }
        SourceData frame = new SourceData(luminance, code.getWidth(), code.getHeight(), ImageFormat.NV21, 0);
        // With rotation 0 and a crop over the whole frame, createSource hands every pixel to the
        // decoder.
        frame.setCropRect(new Rect(0, 0, code.getWidth(), code.getHeight()));
        BarcodeView view = scanner.getBarcodeView();
        // The decoder comes from the view's own factory, so the formats it looks for are the
        // scanner's.
        Decoder decoder = view.getDecoderFactory().createDecoder(new HashMap<>());
        // the camera shows the code for a few frames; the scanner's decoder may look for an inverted code in some
        Result result = null;
        for (int i = 0; i < 3 && result == null; i++) {
            result = decoder.decode(frame.createSource());
        }
        // A code that never decodes posts nothing, and the scanner keeps waiting as it would for
        // an unreadable frame.
        if (result == null) {
            return;
        }
        // resultHandler is private in BarcodeView, so it is read by reflection; if the library
        // renames it, this throws NoSuchFieldException.
        Field handlerField = BarcodeView.class.getDeclaredField("resultHandler");
        handlerField.setAccessible(true);
        Handler resultHandler = (Handler) handlerField.get(view);
        // Posted as a decode-succeeded message, so the view handles it on its handler's thread, as
        // a result from its decoder thread arrives.
        Message.obtain(resultHandler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(result, frame)).sendToTarget();
    }

    /** A tag holding the link, as the system hands it to the activity that takes it: an NDEF intent. */
    static Intent tag(String link) {
        NdefMessage message = new NdefMessage(NdefRecord.createUri(link));
        // The link is both the intent's data and the single URI record of the one NDEF message.
        // EXTRA_ID carries a four-byte tag id.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .setData(Uri.parse(link))
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {message})
                .putExtra(NfcAdapter.EXTRA_ID, new byte[] {4, 32, 17, 99});
    }

    /** True when the activity asked for tags in the foreground (NFCReader), which then come to it. */
    static boolean takesTags(Activity activity) {
        // Compares with the activity Robolectric's adapter shadow recorded as having enabled
        // foreground dispatch; null or another activity means this activity does not take tags.
        return shadowOf(NfcAdapter.getDefaultAdapter(activity)).getEnabledActivity() == activity;
    }

    /**
     * The download service finishes each waiting download: it fetches the file into the request's
     * destination, marks it successful and announces it, as DownloadManager does.
     */
    static void finishDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // Ids are tried from 0 until as many requests as the shadow holds have been seen. The cap
        // of 10000 ids stops the loop if a request can never be found.
        for (long id = 0, seen = 0; seen < shadow.getRequestCount() && id < 10000; id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            if (request == null) {
                continue;
            }
            seen++;
            ShadowDownloadManager.ShadowRequest download = shadowOf(request);
            // Downloads that already succeeded are skipped, so a second call neither fetches nor
            // announces them again.
            if (download.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                continue;
            }
            File destination = new File(download.getDestination().getPath());
            // The destination's folders are created first because Files.copy does not create
            // parent directories.
            destination.getParentFile().mkdirs();
            try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                download.setTotalSize(destination.length());
                download.setBytesSoFar(destination.length());
            } catch (java.io.IOException e) {
                // A failed fetch is marked failed but still announced below, so the app hears of
                // it either way.
                download.setStatus(DownloadManager.STATUS_FAILED);
            }
            // The broadcast carries the request's id, which is how the app tells its own download
            // apart from others.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /**
     * The page shown follows a link, as a tap on it does: the web view's client may take the link
     * (shouldOverrideUrlLoading), else the page loads it.
     */
    static void followLink(Activity activity, String url) {
        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        if (webView == null) {
            throw new IllegalStateException("no web page on " + activity.getClass().getSimpleName());
        }
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // With no client, or a client that returns false, the web view loads the URL itself, as
        // WebView does by default.
        if (client == null || !client.shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Only a shown view matches. Children of a hidden group are still visited but cannot
        // match, because isShown also requires every ancestor to be shown.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        // The search is depth-first in child order, so the first shown match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
