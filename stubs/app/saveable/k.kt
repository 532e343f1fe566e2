// Stand-in for the R8-renamed Compose lambda k (process-text item click of a text field's context menu, foundation 1.8+): starts the chosen activity.
package app.saveable

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/** Kind 10: a TextFieldSelectionState's menu; kind 12: a TextFieldSelectionManager's menu. */
class k(
    @JvmField val owner: Any?,
    @JvmField val scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
