// Stand-in for the R8-renamed Compose class g0_2 (platform text context-menu items, foundation 1.8+): adds the "process text" activities with the real PackageManager.
package androidx.compose.foundation.text.selection

import android.content.Context
import android.content.Intent
import androidx.compose.ui.text.TextRange
import h0.a_2

object g0_2 {
    /**
     * Adds one item per activity that handles ACTION_PROCESS_TEXT for the selected part of [text];
     * choosing it hands the ready intent to [onProcessText]. Nothing is added without a selection.
     */
    @JvmStatic
    fun addPlatformTextContextMenuItems_71BSaZU(
        builder: a_2, context: Context, editable: Boolean, text: CharSequence?, selection: TextRange?,
        platformSelectionBehaviors: Any?, onProcessText: (Intent) -> Unit,
    ) {
        if (text == null || selection == null || selection.collapsed) return
        val selected = text.subSequence(selection.min, selection.max).toString()
        val pm = context.packageManager
        val query = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
        for (info in pm.queryIntentActivities(query, 0)) {
            val activity = info.activityInfo
            val intent = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .setClassName(activity.packageName, activity.name)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, selected)
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, !editable)
            builder.item(activity.name, info.loadLabel(pm).toString()) { onProcessText(intent) }
        }
    }
}
