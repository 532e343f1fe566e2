/*
 * Collects small top-level helpers for Compose code: string building through StringBuilder,
 * hash-mixing formulas, inspector property setters, node updater calls and a resource closer. The
 * file-level suppressions let it use Compose runtime members outside their public API, such as
 * ComposerImpl and Updater. Most functions stand alone. updateNodeProperty returns the setter that
 * updateCompositeKeyHash can then take as its block, so the measure policy and locals are written
 * before the key hash.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package unnamed

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.ui.graphics.drawscope.DrawContext as r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.runtime.t
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.i
import androidx.compose.ui.graphics.drawscope.n
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.style.TextAlign
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Writes the colour's toString form and then the text, with no separator between them.
 */
fun appendColor(color: Color, builder: StringBuilder, text: String) {
    builder.append(color.toString())
    builder.append(text)
}

fun r_2.invokeDrawOnCanvas(value: Long) {
    canvas.i()
    n(value)
}

fun closeResource(resource: AutoCloseable) {
    when (resource) {
        is AutoCloseable -> resource.close()
        is ExecutorService -> {
            // The shared common pool is skipped, because shutdown calls on it have no effect.
            if (resource !== ForkJoinPool.commonPool()) {
                var terminated = resource.isTerminated
                if (!terminated) {
                    // shutdown stops new tasks but lets queued ones finish, and the loop below
                    // waits for them.
                    resource.shutdown()
                    var interrupted = false
                    // Keep waiting until the executor reports termination; shut it down hard on the first interrupt.
                    while (!terminated) {
                        try {
                            // Each wait lasts up to one day. A false result just repeats the loop,
                            // so the total wait has no bound.
                            terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow. Later interrupts
                            // are absorbed and waiting continues.
                            if (!interrupted) {
                                resource.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    // Restores the interrupt flag that the catch cleared, so the caller still sees
                    // it once the executor has ended.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
        is TypedArray -> resource.recycle()
        is MediaMetadataRetriever -> resource.release()
        is MediaDrm -> resource.release()
        else -> throw IllegalArgumentException()
    }
}

fun concat(a: String, b: String, c: String): String = a + b + c

/**
 * Adds b to the float's hash code and multiplies by c. Int overflow wraps without error.
 */
fun hashFloat(a: Float, b: Int, c: Int): Int = (a.hashCode() + b) * c

/**
 * An Int's hash code is the value itself, so (3, 2, 31) gives (3 + 2) * 31 = 155.
 */
fun hashInt(a: Int, b: Int, c: Int): Int = (a.hashCode() + b) * c

/**
 * The argument order differs from hashInt: the style's hash comes first, a is added to it, and b
 * multiplies the sum.
 */
fun hashObject(a: Int, b: Int, c: TextStyle): Int = (c.hashCode() + a) * b

/**
 * On the JVM true hashes to 1231, so (0, 31, true) gives 1231 * 31 = 38161.
 */
fun hashBoolean(a: Int, b: Int, c: Boolean): Int = (c.hashCode() + a) * b

/**
 * A Long's hash xors its high and low 32 bits, so small non-negative values hash to themselves.
 */
fun hashLong(a: Long, b: Int, c: Int): Int = (a.hashCode() + b) * c

/**
 * Binds color to the composition local and returns that provided value. No hashing takes place.
 */
fun hashString(color: Color, local: ProvidableCompositionLocal<Color>): ProvidedValue<Color> = local.provides(color)

/**
 * Writes the Dp under name into properties, while the return value is info's own property
 * sequence, not the properties argument.
 */
fun setFloatProperty(value: Dp, properties: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    properties.set(name, value)
    return info.properties
}

fun setBooleanProperty(value: Boolean, properties: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    properties.set(name, value)
    return info.properties
}

/**
 * Wraps a raw int as a TextAlign with no range check, so the caller must pass a value that
 * TextAlign defines.
 */
fun TextAlign.Companion.updateInt(value: Int): TextAlign = TextAlign(value)

/**
 * Ignores value and returns a new exception without throwing it.
 */
fun updateHostFragment(value: Any): ClassCastException {
    return ClassCastException()
}

/**
 * Advances the iterator by one element and discards it. An exhausted iterator makes next throw
 * NoSuchElementException before anything is returned.
 */
fun updateUnit(iterator: Iterator<*>): ClassCastException {
    iterator.next()
    return ClassCastException()
}

/**
 * Applies modifier to the current node through the composer's updater, then returns value boxed.
 * The result is never null.
 */
fun ComposeUiNode.Companion.updateNode(composer: Composer, modifier: Modifier, value: Int): Int? {
    Updater<ComposeUiNode>(composer).set(modifier, SetModifier)
    return value
}

/**
 * For example, (42, "id=") gives "id=42".
 */
fun buildValueString(value: Long, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun concatWithBuilder(a: String, b: String, c: String): String = StringBuilder(a).append(b).append(c).toString()

/**
 * run returns the builder, so the result is the builder's whole content and not just the appended
 * part. A builder holding "w=" with 1.5f and 'x' yields "w=1.5x", and the builder keeps the new
 * text.
 */
fun StringBuilder.appendFormatted(value: Float, suffix: Char): String = run {
    append(value)
    append(suffix)
}.toString()

fun StringBuilder.appendFormatted(value: Int, suffix: Char): String = run {
    append(value)
    append(suffix)
}.toString()

fun StringBuilder.appendFormatted(value: Boolean, suffix: Char): String = run {
    append(value)
    append(suffix)
}.toString()

/**
 * Parts go in the order prefix, dragEvents, suffix, dragEvent, defaultProvider, so ("a", 3, "-",
 * 4, "!") yields "a3-4!".
 */
fun str(dragEvents: Int, dragEvent: Int, prefix: String, suffix: String, defaultProvider: String): StringBuilder = StringBuilder(prefix).append(dragEvents).append(suffix).append(dragEvent).append(defaultProvider)

fun createStringBuilderString(dragEvent: Int, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(dragEvent).append(suffix)

/**
 * Only content reaches the builder. The other four parameters are ignored, as in appendCoordinate.
 */
fun startStringBuilder(name: CharSequence, message: String, suffix: kotlin.jvm.functions.Function1<Any?, Any?>, line: String, content: CharSequence): StringBuilder = StringBuilder().append(content)

fun appendCoordinate(name: CharSequence, message: String, column: Function2<*, *, *>, line: String, content: CharSequence): StringBuilder = StringBuilder().append(content)

/**
 * Queues the measure policy on composer and the locals on localsComposer, in that order. It
 * returns SetCompositeKeyHash so the caller can apply it afterwards.
 */
fun ComposeUiNode.Companion.updateNodeProperty(
    composer: Composer,
    measurePolicy: MeasurePolicy,
    localsComposer: Composer,
    locals: CompositionLocalMap,
): ComposeUiNode.(Int) -> Unit {
    Updater<ComposeUiNode>(composer).set(measurePolicy, SetMeasurePolicy)
    Updater<ComposeUiNode>(localsComposer).set(locals, SetResolvedCompositionLocals)
    return SetCompositeKeyHash
}

/**
 * Uses the Dp's own toString form, followed by suffix with no separator.
 */
fun appendPx(value: Dp, builder: StringBuilder, suffix: String) {
    builder.append(value.toString())
    builder.append(suffix)
}

/**
 * Writes value into the composer's current remembered slot first, then schedules block to run on
 * the current node with key as its argument.
 */
fun updateCompositeKeyHash(value: Int, composer: Composer, key: Int, block: ComposeUiNode.(Int) -> Unit) {
    composer.updateRememberedValue(value)
    composer.apply(key, block)
}

/**
 * Invokes event with the composer and dragEvents, then passes previousContext to t. t is reached
 * only if event returns normally.
 */
fun runAndSetContext(dragEvents: Int, event: (Composer, Int) -> Unit, dragEvent: ComposerImpl, previousContext: Boolean) {
    event.invoke(dragEvent, dragEvents)
    dragEvent.t(previousContext)
}

/**
 * Works like runAndSetContext, with a second t call using currentContext made after the first.
 */
fun runInContext(dragEvents: Int, event: (Composer, Int) -> Unit, dragEvent: ComposerImpl, previousContext: Boolean, currentContext: Boolean) {
    event.invoke(dragEvent, dragEvents)
    dragEvent.t(previousContext)
    dragEvent.t(currentContext)
}
