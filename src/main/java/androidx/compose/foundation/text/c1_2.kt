/*
 * Bundles three Function2 bodies in one class, with each constructor fixing caseIndex along with
 * the target and flag that its branch reads. The first two branches act as composable bodies: they
 * take the Composer as p1 and ignore p2. The third finds the next occurrence of any of a set of
 * characters in a sequence, starting at the index given as p2.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable
import com.albelix.v2.sessionDetail.subviews.checkIndicator

class c1_2 : Function2<Any?, Any?, Any?> {
    internal constructor(target: androidx.compose.foundation.text.selection.TextFieldSelectionManager, flag: Boolean, i: Int) {
        caseIndex = 0;
        this.target = target;
        this.flag = flag;
    }

    constructor(flag: Boolean, target: androidx.compose.ui.Modifier, i: Int) {
        caseIndex = 1;
        this.flag = flag;
        this.target = target;
    }

    constructor(target: CharArray, flag: Boolean) {
        caseIndex = 2;
        this.target = target;
        this.flag = flag;
    }

    val caseIndex: Int;
    val target: Any;
    val flag: Boolean;
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                var results = target as androidx.compose.foundation.text.selection.TextFieldSelectionManager;
                // CoreTextFieldKt.SelectionToolbarAndHandles is private in the library: reached by reflection.
                val method = Class.forName("androidx.compose.foundation.text.CoreTextFieldKt").getDeclaredMethod("SelectionToolbarAndHandles",
                    androidx.compose.foundation.text.selection.TextFieldSelectionManager::class.java, Boolean::class.javaPrimitiveType,
                    androidx.compose.runtime.Composer::class.java, Int::class.javaPrimitiveType)
                method.isAccessible = true
                // The static method is called with a null receiver. The Composer and the changed
                // flags are passed as the last two arguments, matching the signature looked up
                // above.
                method.invoke(null, results, flag, p1 as androidx.compose.runtime.Composer, androidx.compose.runtime.updateChangedFlags(1));
                return Unit;
            }
            1 -> {
                var results = target as androidx.compose.ui.Modifier;
                // flag and results are captured, so each invoke composes checkIndicator with the
                // values given at construction.
                val content: @Composable () -> Unit = { checkIndicator(flag, results) }
                // A composable lambda is, at run time, a function of the composer and the changed flags.
                @Suppress("UNCHECKED_CAST")
                (content as Any as Function2<Any?, Any?, Any?>).invoke(p1 as androidx.compose.runtime.Composer, androidx.compose.runtime.updateChangedFlags(1));
                return Unit;
            }
            else -> {
                var sequence = p1 as CharSequence;
                var startIndex = p2 as Int;
                // flag is passed as ignoreCase. For example, "a,b" with target [','] searched from
                // index 0 finds 1.
                var indexOfAny = sequence.indexOfAny(target as CharArray, startIndex, flag);
                // A hit is paired with a match length of 1, and no hit from startIndex onward
                // yields null.
                return if (indexOfAny < 0) null else indexOfAny to 1;
            }
        }
    }
}
