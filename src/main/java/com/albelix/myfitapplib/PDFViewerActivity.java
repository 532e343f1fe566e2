/*
 * Shows a web module's PDF by handing a local copy to an outside viewer app. onCreate takes the
 * module's URL and derives a file name from it, then looks for that file in the app's external
 * Downloads folder. A file already there is opened at once. Otherwise the screen shows progress,
 * registers a completion receiver and queues a DownloadManager download to that path. showPdf and
 * showErrorDialog are the two ways out: success finishes the screen, and failure shows an OK
 * dialog.
 */
package com.albelix.myfitapplib;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import app.billing.DialogOkListener;

import app.map.binder.PdfDownloadReceiver;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;

import java.io.File;

import androidx.core.content.FileProvider;

public class PDFViewerActivity extends BaseActivity {
    public String pdfUrl = null;
    public ProgressBar progressBar = null;

    /**
     * BadTokenException is caught because the dialog can be shown after the window is gone, and
     * the screen then stays as it is.
     */
    public final void showErrorDialog(String msg) {
        try {
            AlertDialog.Builder mAlertbox = new AlertDialog.Builder(this);

            mAlertbox.setMessage(msg);
            mAlertbox.setPositiveButton(R.string.ok,new DialogOkListener(this, 11));
            mAlertbox.create().show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the downloaded file in the user's PDF app, offered as the web view offers a PDF link
     * ("Open File"), through the app's file provider; this screen's part is then done.
     */
    public final void showPdf(File pdfFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".files" and must match a FileProvider declared
        // by the app; the read-grant flag lets the chosen viewer open the content URI.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".files", pdfFile), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, "Open File"));
            // Runs only after the chooser starts, so when no viewer exists the screen stays open
            // to show the error dialog.
            finish();
        } catch (ActivityNotFoundException e) {
            showErrorDialog(getString(R.string.pdf_show_local_error));
        }
    }

    @Override
    public final Module getModule() {
        // Casts to WebModule, so a module of any other type throws a ClassCastException here.
        return (WebModule) super.getModule();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pdf_viewer_activity);

        AppUtils.setupWindow(this, true);
        applyThemeColors();
        getSupportActionBar().setTitle(((WebModule) getModule()).getName());
        progressBar = (ProgressBar) findViewById(R.id.prgrass_bar);
        pdfUrl = ((WebModule) getModule()).getWebViewUrl();
        // No content disposition or MIME type is passed, so the name comes from the URL alone, and
        // spaces become underscores: a path ending in "Club Rules.pdf" gives "Club_Rules.pdf".
        String fileName = URLUtil.guessFileName(pdfUrl, null, null).replace(" ", "_");

        // The lookup and the download destination use the same name, so a finished download is
        // found on the next open and not fetched again.
        File localFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (localFile.exists()) {
            progressBar.setVisibility(View.INVISIBLE);
            showPdf(localFile);
        }
        else {
            progressBar.setVisibility(View.VISIBLE);
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
                request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                PdfDownloadReceiver onComplete = new PdfDownloadReceiver(this, mgr, fileName);
                // Registered before the download is queued, so the completion broadcast cannot
                // arrive before the receiver exists.
                this.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                mgr.enqueue(request);
            }
            catch (Exception e) {
                // Any failure while building or queueing the request hides the progress bar, shows
                // the error and stops onCreate there.
                progressBar.setVisibility(View.INVISIBLE);
                showErrorDialog(getString(R.string.pdf_show_local_error));
                return;
            }
        }
    }
}
