// Stand-in for the R8-renamed Compose class l5_2 (androidx.compose.ui.platform.CompositionLocalsKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object l5_2 {
    @JvmStatic
    fun getLocalDensity(): ProvidableCompositionLocal<Density> = LocalDensity

    @JvmStatic
    fun getLocalLayoutDirection(): ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection

    @JvmStatic
    fun getLocalFocusManager(): ProvidableCompositionLocal<FocusManager> = LocalFocusManager

    @JvmStatic
    fun getLocalSoftwareKeyboardController(): ProvidableCompositionLocal<SoftwareKeyboardController?> =
        LocalSoftwareKeyboardController
}
