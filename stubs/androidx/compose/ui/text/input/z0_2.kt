// Stand-in for the R8-renamed Compose class z0_2 (androidx.compose.ui.text.input.TextInputServiceAndroid): its private
// state, read through the library's own accessors by reflection.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.text.input

import android.view.inputmethod.BaseInputConnection

/** The service; the companion reads its private onEditCommand, baseInputConnection and ics. */
class z0_2 private constructor() {
    companion object {
        private fun read(name: String, service: Any?): Any? =
            TextInputServiceAndroid::class.java.getMethod(name, TextInputServiceAndroid::class.java).invoke(null, service)

        /** onEditCommand: applies a list of edit commands to the text field. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun i(service: Any?): (List<*>) -> Unit = read("access\$getOnEditCommand\$p", service) as (List<*>) -> Unit

        /** baseInputConnection: sends key events on to the view. */
        @JvmStatic
        fun f(service: Any?): BaseInputConnection = read("access\$getBaseInputConnection", service) as BaseInputConnection

        /** ics: weak references to the open input connections. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun h(service: Any?): MutableList<Any?> = read("access\$getIcs\$p", service) as MutableList<Any?>
    }
}
