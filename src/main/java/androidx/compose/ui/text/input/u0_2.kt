/*
 * Dispatches on an integer case index to one of many small two-argument functions: saving text
 * field or navigation state, folding coroutine context elements, building serializers for generic
 * classes, computing a start alignment offset, choosing a list key for appointment slots, and
 * emitting small composable pieces such as icons, titles and texts. A caller fixes the case
 * through a constructor and then calls invoke with arguments whose runtime types match that case;
 * a mismatch throws ClassCastException at the cast at the top of the branch. Most composable cases
 * treat p1 as the Composer and p2 as the change flags and hand a lambda to runComposable, which
 * calls it with those two values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.text.input

import app.alert.style.AlertStatus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.appointment.AppointmentSlotItem as AppointmentSlot
import com.albelix.abbeycroftleisure.R
import com.albelix.mfmodules.presentation.ui.CenteredLoadingIndicator
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import app.compose.navbar.MFANavigationBarDefaultTitle
import unnamed.ComposeUtils

/**
 * Implements Function2 so one instance can be passed wherever a two-argument lambda of type (Any?,
 * Any?) -> Any? is expected; the behaviour is chosen once by caseIndex and never changes for that
 * instance.
 */
class u0_2 : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch of invoke; 0 through 28 each have their own branch, and every other
     * value, negative or larger, falls through to the else branch.
     */
    @JvmField
    val caseIndex: Int

    // Always selects case 10; the argument is not used.
    constructor(index: Int) {
        caseIndex = 10
    }

    /**
     * Stores the given index unchanged; the Byte parameter only gives this constructor a signature
     * distinct from the one-argument one and is never read.
     */
    constructor(caseIndex: Int, overloadMarker: Byte) {
        this.caseIndex = caseIndex
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // There is no range check here, so an index outside 0..28 does not fail but runs the else
        // branch, which draws the same warning icon as case 13.
        when (caseIndex) {
            0 -> {
                // Case 0 is the save half of a Saver: it delegates to TextFieldValue.Saver inside
                // the given SaverScope and returns the saveable form of the text field value.
                return with(TextFieldValue.Saver) { (p1 as SaverScope).save(p2 as TextFieldValue) }
            }

            1 -> {
                p1 as SaverScope

                // Case 1 only checks that p1 is a SaverScope and returns the navigation
                // controller's saved state, so the back stack can be stored with the rest of the
                // saveable UI state.
                return (p2 as NavHostController).saveState()
            }

            2 -> {
                p1 as String
                p2 as CoroutineContext.Element

                // Case 2 is a fold step that joins context elements into one comma-separated
                // string: with an empty accumulator the first element is written alone and later
                // ones follow ", ", so folding elements A and B gives "A, B".
                return if (p1.isEmpty()) p2.toString() else "$p1, $p2"
            }

            3 -> {
                // Case 3 is the fold step used when adding two coroutine contexts: each element of
                // the right-hand context is merged into the accumulated left-hand one, and the
                // result keeps at most one element per key.
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element

                // Removing the element's key first lets the new element replace an older one with
                // the same key; if nothing else is left, the element alone is returned.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val interceptor = removed[interceptorKey]
                    // Without an interceptor in the rest of the context, the element is simply
                    // appended on the right.
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        // Keep the interceptor last so it is found quickly.
                        val left = removed.minusKey(interceptorKey)
                        if (left === EmptyCoroutineContext) {
                            // The interceptor was the only other element, so the result is the new
                            // element followed by the interceptor.
                            result = CombinedContext(result, interceptor)
                        } else {
                            result = CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }

                return result
            }

            4 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>

                // Case 4 builds a serializer for a generic class from serializers of its type
                // arguments, looked up in an empty module; the !! throws NullPointerException if
                // no list of argument serializers is returned.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // Returns null when the class has no matching parametrized serializer; the lambda
                // reads types[0] when it is called, so that path needs at least one type argument.
                return clazz.parametrizedSerializerOrNull(serializers, { types[0].classifier })
            }

            5 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>

                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // Case 5 repeats case 4 and wraps a found serializer with nullable so it also
                // encodes and decodes null; a failed lookup stays null through the safe call.
                return clazz.parametrizedSerializerOrNull(serializers, { types[0].classifier })?.nullable
            }

            6 -> {
                val space = p1 as Int
                val layoutDirection = p2 as LayoutDirection

                // Case 6 returns the start offset of a zero-width item in a space of the given
                // size: Alignment.Start gives 0 for left-to-right, while for right-to-left it
                // places the item at the far edge, so a space of 100 gives 100.
                return Alignment.Start.align(0, space, layoutDirection)
            }

            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                // Case 7 emits the close icon with its localised content description, passing the
                // caller's composer and change flags straight through to the lambda.
                runComposable(composer, changed) {
                    Icon(
                        painterResource(R.drawable.ic_close_black_24dp),
                        stringResource(R.string.close)
                    )
                }

                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                // Case 8 emits the zoom-in icon used by spot booking, described by its own
                // localised string.
                runComposable(composer, changed) {
                    Icon(
                        painterResource(R.drawable.ic_spot_zoom_in),
                        stringResource(R.string.spot_booking_zoom_in)
                    )
                }

                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                // Case 9 emits the matching zoom-out icon, built the same way as case 8.
                runComposable(composer, changed) {
                    Icon(
                        painterResource(R.drawable.ic_spot_zoom_out),
                        stringResource(R.string.spot_booking_zoom_out)
                    )
                }

                return Unit
            }

            10 -> {
                val composer = p1 as Composer
                p2 as Int
                // Case 10 does not forward p2; it calls the loading indicator with the composer
                // and change flags produced by updateChangedFlags(1).
                CenteredLoadingIndicator(composer, androidx.compose.runtime.updateChangedFlags(1))

                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                // Cases 11, 12, 21 and 23 run an empty composable lambda, so they emit no UI but
                // still go through runComposable with the caller's flags.
                runComposable(composer, changed) {
                }

                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                }

                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Cases 13, 14, 15 and the else branch draw a 36 dp status icon with no
                    // content description, tinted by the icon colour of the matching alert status.
                    val modifier = Modifier.size(36.dp)
                    Icon(
                        painterResource(R.drawable.ic_v2_warning), null, modifier,
                        AlertStatus.Warning.iconTint()
                    )
                }

                return Unit
            }

            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Case 14 uses the tick drawable with the success tint, otherwise laid out
                    // like case 13.
                    val modifier = Modifier.size(36.dp)
                    Icon(
                        painterResource(R.drawable.ic_fitness_tick), null, modifier,
                        AlertStatus.Success.iconTint()
                    )
                }

                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Case 15 uses the error drawable with the error tint, otherwise laid out like
                    // case 13.
                    val modifier = Modifier.size(36.dp)
                    Icon(
                        painterResource(R.drawable.ic_v2_error), null, modifier,
                        AlertStatus.Error.iconTint()
                    )
                }

                return Unit
            }

            16 -> {
                val index = p1 as Int
                val slot = p2 as AppointmentSlot

                val id = slot.id
                // Case 16 is a list key function: it uses the slot's id and falls back to the
                // item's position when the id is null, so a slot without an id at index 3 gets the
                // key 3.
                return id ?: index
            }

            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Case 17 fills a navigation bar title slot with the cart title string.
                    MFANavigationBarDefaultTitle(
                        stringResource(R.string.v2_cart_title)
                    )
                }

                return Unit
            }

            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Case 18 supplies a fixed 48 dp height so the row keeps that height although
                    // it has no children.
                    val modifier = Modifier.height(48.dp)
                    val centerVertically = Alignment.CenterVertically
                    // An empty row 48 dp high whose items overlap by 4 dp, centred vertically.
                    Row(modifier, Arrangement.spacedBy((-4).dp), centerVertically) {}
                }

                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Cases 19 and 20 emit the title and the description text shown when no
                    // account is found.
                    Text(
                        stringResource(R.string.no_account_found)
                    )
                }

                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    Text(
                        stringResource(R.string.we_couldnt_find_an_account_description)
                    )
                }

                return Unit
            }

            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                }

                return Unit
            }

            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    val painter = painterResource(R.drawable.ic_back)
                    val contentDescription = stringResource(R.string.back)
                    // Color.Unspecified leaves the drawable's own colours in place instead of
                    // tinting it with the current content colour.
                    Icon(painter, contentDescription, tint = Color.Unspecified)
                }

                return Unit
            }

            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                }

                return Unit
            }

            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Case 24 is the same as case 22 but with a different back drawable; both use
                    // the same back description string.
                    val painter = painterResource(R.drawable.ic_v2_back_black)
                    val contentDescription = stringResource(R.string.back)
                    Icon(painter, contentDescription, tint = Color.Unspecified)
                }

                return Unit
            }

            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    // Cases 25 to 28 each emit a Text with empty content through the same
                    // runComposable path.
                    Text("")
                }

                return Unit
            }

            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    Text("")
                }

                return Unit
            }

            27 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    Text("")
                }

                return Unit
            }

            28 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                runComposable(composer, changed) {
                    Text("")
                }

                return Unit
            }

            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val needsRun = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as ComposerImpl

                // Reached for any index without its own branch; the output is identical to case
                // 13, a 36 dp warning icon with the warning tint.
                runComposable(composer, changed) {
                    val modifier = Modifier.size(36.dp)
                    Icon(
                        painterResource(R.drawable.ic_v2_warning), null, modifier,
                        AlertStatus.Warning.iconTint()
                    )
                }

                return Unit
            }
        }
    }

    // A composable lambda is compiled to a (Composer, Int) function; p1 and p2 carry the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as Any as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

}
