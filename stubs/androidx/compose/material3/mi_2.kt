// Stand-in for the R8-renamed Compose class mi_2 (androidx.compose.material3.TopAppBarDefaults): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object mi_2 {
    /**
     * Lowered TopAppBarDefaults.topAppBarColors(containerColor, scrolledContainerColor,
     * navigationIconContentColor, titleContentColor, actionIconContentColor, subtitleContentColor);
     * colours come as Color or packed Long, a set bit of [default] (bit 0 ... bit 5) takes the
     * default colour. This library version has no subtitle colour; it is ignored.
     */
    @JvmStatic
    fun topAppBarColors_5tl4gsc(containerColor: Any?, scrolledContainerColor: Any?, navigationIconContentColor: Any?,
                                titleContentColor: Any?, actionIconContentColor: Any?, subtitleContentColor: Any?,
                                composer: Composer, changed: Int, default: Int): TopAppBarColors {
        var colors: TopAppBarColors? = null
        val body: @Composable () -> Unit = {
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (default and 1 != 0) Color.Unspecified else containerColor.asColor(),
                scrolledContainerColor = if (default and 2 != 0) Color.Unspecified else scrolledContainerColor.asColor(),
                navigationIconContentColor = if (default and 4 != 0) Color.Unspecified else navigationIconContentColor.asColor(),
                titleContentColor = if (default and 8 != 0) Color.Unspecified else titleContentColor.asColor(),
                actionIconContentColor = if (default and 16 != 0) Color.Unspecified else actionIconContentColor.asColor()
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
        return colors!!
    }

    private fun Any?.asColor(): Color = when (this) {
        is Color -> this
        is Long -> Color(this.toULong())
        else -> Color.Unspecified
    }
}
