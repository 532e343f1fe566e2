// Stand-in for the R8-renamed Compose class z1_2 (androidx.compose.material3.ButtonDefaults): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** ButtonDefaults in Java form: z1_2.INSTANCE.outlinedButtonColors_ro_MJ88(...). */
object z1_2 {
    val INSTANCE: z1_2
        get() = this

    /**
     * Lowered ButtonDefaults.outlinedButtonColors(containerColor, contentColor, disabledContainerColor,
     * disabledContentColor), colours packed; a set bit of [default] (bit 0 ... bit 3) takes the default colour.
     */
    fun outlinedButtonColors_ro_MJ88(containerColor: Long, contentColor: Long, disabledContainerColor: Long,
                                     disabledContentColor: Long, composer: Composer, changed: Int,
                                     default: Int): ButtonColors {
        var colors: ButtonColors? = null
        // The changed argument is ignored, and the body always gets 1 as its flags, unlike the
        // library's call, which receives the caller's changed bits.
        val body: @Composable () -> Unit = {
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = if (default and 1 != 0) Color.Unspecified else Color(containerColor.toULong()),
                contentColor = if (default and 2 != 0) Color.Unspecified else Color(contentColor.toULong()),
                disabledContainerColor = if (default and 4 != 0) Color.Unspecified else Color(disabledContainerColor.toULong()),
                disabledContentColor = if (default and 8 != 0) Color.Unspecified else Color(disabledContentColor.toULong()),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
        return colors!!
    }
}
