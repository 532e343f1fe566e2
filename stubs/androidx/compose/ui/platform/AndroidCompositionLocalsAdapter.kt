// Stand-in for the file facade AndroidCompositionLocals_androidKt of androidx.compose.ui.platform (Kotlin cannot name
// a file facade): Java-style getters of the Android composition locals, handing on to the real library.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal

typealias AndroidCompositionLocals_androidKt = AndroidCompositionLocalsAdapter

object AndroidCompositionLocalsAdapter {
    @JvmStatic
    fun getLocalContext(): ProvidableCompositionLocal<Context> = LocalContext

    @JvmStatic
    fun getLocalConfiguration(): ProvidableCompositionLocal<Configuration> = LocalConfiguration

    @JvmStatic
    fun getLocalView(): ProvidableCompositionLocal<View> = LocalView
}
