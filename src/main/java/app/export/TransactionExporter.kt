/*
 * Provides a transaction exporter with defaulted history and retention settings, whose write call
 * produces no Uri.
 */
package app.export

import android.content.Context
import android.net.Uri
import com.chuckerteam.chucker.api.ExportFormat
import com.chuckerteam.chucker.api.RetentionManager.Period as RetentionPeriod

class TransactionExporter @JvmOverloads constructor(
    context: Context,
    keepHistory: Boolean = true,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK
) {
    /**
     * Returns null for every context, start time and format, so callers must handle a missing Uri.
     */
    fun writeTransactions(
        context: Context,
        since: Long?,
        exportFormat: ExportFormat
    ): Uri? {
        // No-op
        return null
    }
}
