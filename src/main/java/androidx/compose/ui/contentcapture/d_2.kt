/*
 * Connects Android view translation to Compose semantics nodes on API S and up.
 * onCreateVirtualViewTranslationRequests turns requested virtual ids into text translation
 * requests. onVirtualViewTranslationResponses applies the responses through a, either directly on
 * the main thread or by posting c_2 case 0 to the view. Both look up ids in currentSemanticsNodes
 * by their Int value and skip ids that are no longer present.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui.contentcapture

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.annotation.RequiresApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.util.fastJoinToString
import java.util.function.Consumer

internal object d_2 {

    @RequiresApi(Build.VERSION_CODES.S)
    fun onCreateVirtualViewTranslationRequests(
        contentCaptureManager: AndroidContentCaptureManager,
        virtualIds: LongArray,
        supportedFormats: IntArray,
        requestsCollector: Consumer<ViewTranslationRequest>
    ) {
        // For each id whose node has Text, it joins the text pieces with newlines, so ["Hello",
        // "World"] becomes "Hello\nWorld". It emits a request keyed by the view's autofillId and
        // the node id, with the text under "android:text".
        for (virtualId in virtualIds) {
            val selectableItem = contentCaptureManager.currentSemanticsNodes[virtualId.toInt()]?.semanticsNode
            if (selectableItem != null) {
                val autofillId = contentCaptureManager.view.autofillId
                val builder = ViewTranslationRequest.Builder(autofillId, selectableItem.id.toLong())
                val textList = selectableItem.unmergedConfig.getOrNull(SemanticsProperties.Text)
                if (textList != null) {
                    val textToTranslate: String? = textList.fastJoinToString("\n")
                    if (textToTranslate != null) {
                        builder.setValue(
                            "android:text",
                            TranslationRequestValue.forText(AnnotatedString(textToTranslate))
                        )
                        requestsCollector.accept(builder.build())
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun a(contentCaptureManager: AndroidContentCaptureManager, response: LongSparseArray<ViewTranslationResponse?>) {
        // Reads the "android:text" value for each response key. When that text exists and the node
        // is still present, it calls the node's SetTextSubstitution action with the translated
        // text. Nodes without that action are left unchanged.
        for (i in 0 until response.size()) {
            val virtualId = response.keyAt(i)
            val targetTextValue = response[virtualId]?.getValue("android:text")
            if (targetTextValue != null) {
                val targetText = targetTextValue.text
                if (targetText != null) {
                    val selectableItem = contentCaptureManager.currentSemanticsNodes[virtualId.toInt()]?.semanticsNode
                    if (selectableItem != null) {
                        selectableItem.unmergedConfig.getOrNull(SemanticsActions.SetTextSubstitution)
                            ?.action
                            ?.invoke(AnnotatedString(targetText.toString()))
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun onVirtualViewTranslationResponses(
        contentCaptureManager: AndroidContentCaptureManager,
        response: LongSparseArray<ViewTranslationResponse?>
    ) {
        // Returns early below API S, so nothing is applied there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        // Node actions must run on the main thread, so calls from other threads are posted to the
        // view instead of run directly.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            a(contentCaptureManager, response)
        } else {
            contentCaptureManager.view.post(c_2(0, contentCaptureManager, response))
        }
    }
}
