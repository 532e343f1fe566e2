/*
 * Acts as a one-shot receiver for a finished download of a PDF. It hides the activity's progress
 * bar, unregisters itself, then looks up the download's status by id and either shows the file in
 * PDFViewerActivity or shows its local error dialog.
 */
package app.map.binder;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.PDFViewerActivity;

import java.io.File;

/*
	Once the PDF file has downloaded, see if the download was successful
*/
public final class PdfDownloadReceiver extends BroadcastReceiver {

	public final String downloadPath;
	public final DownloadManager downloadManager;
	public final PDFViewerActivity activity;

	public PdfDownloadReceiver(PDFViewerActivity activity, DownloadManager downloadManager, String name) {
		this.activity = activity;
		this.downloadManager = downloadManager;
		this.downloadPath = name;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		PDFViewerActivity activity = this.activity;
		activity.progressBar.setVisibility(View.INVISIBLE);
		// Unregistering first makes the receiver handle one broadcast only; it must have been
		// registered on this same context.
		context.unregisterReceiver(this);

		// Without the extra the id is -1; if the query then returns no row, neither the PDF nor an
		// error is shown.
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor cursor = downloadManager.query(query);

		if (cursor.moveToFirst()) {
			int colIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

			if (cursor.getInt(colIndex) == DownloadManager.STATUS_SUCCESSFUL) {

				// The path must match where the download was saved: the app's external Downloads
				// directory plus the name given to the constructor.
				final File pdfFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.downloadPath);
				this.activity.showPdf(pdfFile);
			} else {
				this.activity.showErrorDialog(this.activity.getString(R.string.pdf_show_local_error));
			}
		}
		// Closed in every path, since both branches and the no-row case fall through to here.
		cursor.close();
	}

}
