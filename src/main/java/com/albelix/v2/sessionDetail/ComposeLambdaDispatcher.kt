/*
 * Implements many small two-argument lambdas in one class, picking the body by the opcode fixed at
 * construction. Most opcodes run a composable, with p1 as the Composer and p2 as the change flags,
 * and draw a 36dp alert icon, an empty body, consent text or the push settings screen. Other
 * opcodes compute list keys, pair or compare their arguments, add a coroutine context element, or
 * increment an Int. The rest save text values through compose-ui-text savers. Each branch casts
 * its arguments unchecked, so a caller must pass exactly the types that branch expects or get a
 * ClassCastException.
 */
package com.albelix.v2.sessionDetail

import app.alert.style.AlertStatus
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.albelix.abbeycroftleisure.R
import com.albelix.mfmodules.presentation.ui.PushSettingsScreen
import com.albelix.mfmodules.presentation.viewmodel.NotificationSettingsViewModel
import com.albelix.notifications.data.repository.PushSettingsRepository
import com.albelix.v2.sessions.ui.subviews.calendarView.DayUi
import com.albelix.v2.raldelor.ui.ConsentText
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import app.trial.WelvaNorSlotItem

/**
 * The opcode is read on every invoke; any value without its own branch, negative or above 28,
 * falls through to the TextRange saver.
 */
class ComposeLambdaDispatcher(val opcode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (opcode) {
            // Error icon in the error tint; opcodes 5 and 13 draw the same.
            0 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_error),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Error.iconTint()
                )
            }

            // Warning icon in the warning tint, as opcodes 4, 6 and 11 also draw.
            1 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_warning),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Warning.iconTint()
                )
            }

            // Empty content, still invoked with the given composer and flags.
            2 -> runComposable(p1, p2) {}

            3 -> runComposable(p1, p2) {}

            4 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_warning),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Warning.iconTint()
                )
            }

            5 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_error),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Error.iconTint()
                )
            }

            6 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_warning),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Warning.iconTint()
                )
            }

            7 -> {
                // Returns the scroll position as a two-element list, e.g. item 3 scrolled 40px
                // gives [3, 40].
                val state = p2 as LazyListState
                listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }

            8 -> {
                // The result is the day's id; p1 is ignored.
                val day = p2 as DayUi
                day.id
            }

            9 -> runComposable(p1, p2) {}

            10 -> runComposable(p1, p2) {}

            11 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_warning),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Warning.iconTint()
                )
            }

            // Tick icon in the success tint, the only success variant here.
            12 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_fitness_tick),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Success.iconTint()
                )
            }

            13 -> runComposable(p1, p2) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_error),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AlertStatus.Error.iconTint()
                )
            }

            14 -> runComposable(p1, p2) {
                // Consent text, given null as its argument.
                ConsentText(null)
            }

            15 -> {
                // The key falls back to the list index when the slot has no id, e.g. a null id at
                // index 4 gives 4.
                val index = p1 as Int
                val slot = p2 as WelvaNorSlotItem
                slot.id ?: index
            }

            // Pairs the two arguments unchanged, p1 first.
            16 -> p1 to p2

            17 -> p1 to p2

            // Returns p1 as a Boolean and ignores p2.
            18 -> p1 as Boolean

            // Adding an element whose key is already in the context replaces the old element.
            19 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            20 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            // Uses equals, so two nulls compare equal.
            21 -> p1 == p2

            // E.g. 4 gives 5; Int.MAX_VALUE wraps to Int.MIN_VALUE.
            22 -> (p1 as Int) + 1

            23 -> runComposable(p1, p2) {
                val context = LocalContext.current
                // The repository holds the context only through a WeakReference.
                val repository = PushSettingsRepository(WeakReference(context))

                // The factory runs only when no such view model is stored yet; otherwise the
                // stored one is returned and this repository goes unused.
                val viewModel: NotificationSettingsViewModel = viewModel {
                    NotificationSettingsViewModel(repository)
                }
                PushSettingsScreen(viewModel = viewModel)
            }

            // Opcodes 24 to 28 and the default are compose-ui-text's saver lambdas; its savers are
            // internal to that library, so they are fetched by reflection (textSaver below).
            24 -> with(textSaver<AnnotatedString>("getAnnotatedStringSaver")) { (p1 as SaverScope).save(p2 as AnnotatedString) }

            // Returns the decoration's mask Int.
            25 -> (p2 as TextDecoration).mask

            26 -> {
                val value = p2 as TextGeometricTransform
                // E.g. scaleX 1.5 and skewX 0.25 give [1.5, 0.25].
                arrayListOf(value.scaleX, value.skewX)
            }

            27 -> {
                val saverScope = p1 as SaverScope
                val value = p2 as TextIndent
                // This getter takes the TextUnit companion as its argument, so it is looked up
                // with that parameter type.
                val unitSaver = textSaver<TextUnit>("getSaver", TextUnit.Companion)
                // Both indents go through the same unit saver, first line before rest lines.
                arrayListOf(
                    with(unitSaver) { saverScope.save(value.firstLine) },
                    with(unitSaver) { saverScope.save(value.restLine) }
                )
            }

            // Returns the numeric weight, e.g. 700 for bold.
            28 -> (p2 as FontWeight).weight

            else -> with(textSaver<TextRange>("getSaver", TextRange.Companion)) { (p1 as SaverScope).save(p2 as TextRange) }
        }
    }

    /** A saver of compose-ui-text's Savers.kt, got through its getter (internal to the library). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> textSaver(getter: String, companion: Any? = null): Saver<T, Any> {
        // Throws ClassNotFoundException when the library class is absent, and getMethod throws
        // NoSuchMethodException for an unknown getter.
        val savers = Class.forName("androidx.compose.ui.text.SaversKt")
        val saver = if (companion == null) {
            // A static getter has no receiver, so null is the invoke target.
            savers.getMethod(getter).invoke(null)
        } else {
            // The companion's runtime class gives the parameter type, and the companion itself is
            // the single argument.
            savers.getMethod(getter, companion.javaClass).invoke(null, companion)
        }
        // The cast is unchecked: a saver of another type fails only when save runs.
        return saver as Saver<T, Any>
    }

    // A composable lambda is compiled to a (Composer, Int) function; p1 and p2 carry the composer and the change flags.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }
}
