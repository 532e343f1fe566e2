/*
 * Stateless helpers in one object: joining strings with StringBuilder, filling maps and lists,
 * reading a boolean preference from the AppConfig singleton, turning ColorScheme colours into
 * Compose colours or their packed Long form, sending analytics params through an
 * AnalyticsEventRecorder, and argument checks. No member holds state, so the helpers can be called
 * in any order, and each result depends only on the arguments and the objects they reach.
 */
package accounts

import android.os.Bundle
import app.config.AppConfig
import app.theme.ColorScheme
import bundles.BundleErrors
import com.amazonaws.regions.Region
import androidx.core.util.Preconditions
import com.albelix.utils.AnalyticsEventRecorder
import java.util.Collections
import org.xml.sax.Attributes
import parsing.LocalNameEnum
import registry.TypeHandler

object CommonUtils {
    /**
     * Builds prefix, number and suffix into a separate string, then appends that string once; for
     * prefix "n=", 5 and ";" the builder gains "n=5;".
     */
    fun appendWithNumber(
        prefix: String,
        number: Long,
        suffix: String,
        builder: StringBuilder
    ) {
        val message = StringBuilder(prefix).append(number).append(suffix).toString()
        builder.append(message)
    }

    fun appendFour(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    @JvmStatic
    fun getBooleanPreference(key: String, defaultValue: Boolean): Boolean {
        // Reads through the AppConfig singleton's preferences on every call and hands defaultValue
        // to the store's getBoolean instead of choosing a fallback here.
        return AppConfig.getInstance().preferences.getBoolean(key, defaultValue)
    }


    /**
     * Boxes both ints and stores them in argument order, so if key1 equals key2 the map keeps
     * second.
     */
    fun putBoxedPair(
        first: Int,
        map: HashMap<String, Any>,
        key1: String,
        second: Int,
        key2: String
    ) {
        val firstValue = Integer.valueOf(first)
        map[key1] = firstValue

        val secondValue = Integer.valueOf(second)
        map[key2] = secondValue
    }

    fun scaleAndOffset(value: Float, center: Float, scale: Float, offset: Float): Float {
        // Measures value from center, scales it, then shifts it: value 10, center 4, scale 2 and
        // offset 1 give (10 - 4) * 2 + 1 = 13.
        return (value - center) * scale + offset
    }

    fun hashCombine(base: Int, seed: Int, value: String): Int {
        // Int arithmetic wraps on overflow instead of failing; for value "a" (hashCode 97), base 3
        // and seed 31 the result is (97 + 3) * 31 = 3100.
        return (value.hashCode() + base) * seed
    }

    fun getEnumFromAttribute(attributes: Attributes, index: Int): Int {
        // Returns the ordinal of the LocalNameEnum constant for the attribute's local name at
        // index, so the result follows the enum's declaration order.
        val localName = attributes.getLocalName(index)
        return LocalNameEnum.fromString(localName).ordinal
    }

    @JvmStatic
    fun getPrimaryLong(colorScheme: ColorScheme): Long {
        // Wraps the primary background in a Compose Color and reinterprets its packed ULong value
        // bit for bit as a Long, so a value with the top bit set comes out negative.
        return androidx.compose.ui.graphics.Color(colorScheme.primary.background()).value.toLong()
    }

    /** Card and sheet surface: the primary background. */
    @JvmStatic
    fun surfaceColor(colorScheme: ColorScheme): androidx.compose.ui.graphics.Color =
        androidx.compose.ui.graphics.Color(colorScheme.primary.background())

    /** Screen and list background. */
    @JvmStatic
    fun background(colorScheme: ColorScheme): androidx.compose.ui.graphics.Color =
        androidx.compose.ui.graphics.Color(colorScheme.tintAndShade.backgroundColor())

    /** [background] in the packed long form of a Compose colour. */
    @JvmStatic
    fun backgroundColor(colorScheme: ColorScheme): Long =
        androidx.compose.ui.graphics.Color(colorScheme.tintAndShade.backgroundColor()).value.toLong()

    /** Bottom navigation bar background, packed like [getPrimaryLong]. */
    @JvmStatic
    fun navigationBarColor(colorScheme: ColorScheme): Long =
        androidx.compose.ui.graphics.Color(colorScheme.primary.background()).value.toLong()

    fun createBundle(previous: Bundle, key: String, detailed: String, simple: String, filtered: Bundle): Bundle {
        return filtered
    }

    fun createRegion(type: String, style: String, list: ArrayList<Region>): Region {
        val region = Region.getRegion(type)
        list.add(region)
        return region
    }

    fun invokeOnChar(sequence: CharSequence, startIndex: Int, block: Function1<Char, *>): Any? {
        val char = sequence[startIndex]
        return block.invoke(char)
    }

    @JvmStatic
    fun <T> getFromEnd(list: ArrayList<T>, offsetFromEnd: Int): T {
        // offsetFromEnd counts from 1 at the end: for a list of size 4, offset 1 reads index 3,
        // while offset 0 or any offset above 4 gives an index outside 0..3 and the list throws
        // IndexOutOfBoundsException.
        val index = list.size - offsetFromEnd
        return list[index]
    }

    fun concatWithInts(firstInt: Int, secondInt: Int, text: String, separator: String): String {
        // The result starts with text: for text "x", ints 1 and 2, and separator ":" it is "x1:2".
        return StringBuilder(text).append(firstInt).append(separator).append(secondInt).toString()
    }

    @JvmStatic
    fun concatIntString(number: Int, text: String): String {
        // text comes first despite the parameter order, so 5 and "id" give "id5".
        return StringBuilder(text).append(number).toString()
    }

    fun concatStringChar(prefix: String, char: Char, suffix: String): String {
        return StringBuilder(prefix).append(suffix).append(char).toString()

    }

    @JvmStatic
    fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
        return StringBuilder(a)
            .append(b)
            .append(c)
            .append(d)
            .append(e)
            .toString()
    }

    @JvmStatic
    fun newBuilderPair(first: String, second: String): StringBuilder {
        // Returns the builder itself, so callers can keep appending before they call toString.
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic
    fun newBuilderTriple(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    fun newBuilderFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a)
            .append(b)
            .append(c)
            .append(d)
            .append(e)
    }

    /**
     * Always stores a new empty list, replacing any list already under key, and returns that same
     * instance so the caller fills the list the map holds.
     */
    fun <K, V> putNewList(map: LinkedHashMap<K, ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map[key] = list
        return list
    }

    fun <K, V> putNewListInMap(map: MutableMap<K, ArrayList<V>>, key: K): ArrayList<V> {
        val newList = ArrayList<V>()
        map[key] = newList
        return newList
    }

    fun createSingleMap(key: Class<*>, value: TypeHandler): HashMap<Class<*>, TypeHandler> {
        val map = HashMap<Class<*>, TypeHandler>()
        map.put(key, value)
        return map
    }

    fun <K, V> copyUnmodifiable(original: HashMap<K, V>): Map<K, V> {
        // Copies into a new HashMap before wrapping, so later changes to original don't show
        // through, and any write through the returned view throws UnsupportedOperationException.
        return Collections.unmodifiableMap(HashMap(original))
    }

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
    fun createEmptyFlow(): KotlinNothingValueException {
        throw UnsupportedOperationException("Not implemented, should not be called")
        return KotlinNothingValueException()
    }

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
    fun createFlowOrThrow(missingKey: String): KotlinNothingValueException {
        BundleErrors.keyOrValueNotFoundError(missingKey)
        return KotlinNothingValueException()
    }

    fun useFiveInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        // Each check throws IllegalArgumentException on a negative value, so the first negative
        // argument stops the checks that follow it.
        Preconditions.checkArgumentNonnegative(first)
        Preconditions.checkArgumentNonnegative(second)
        Preconditions.checkArgumentNonnegative(third)
        Preconditions.checkArgumentNonnegative(fourth)
        Preconditions.checkArgumentNonnegative(fifth)
    }

    fun putIntPair(first: Int, map: HashMap<String, Any>, key1: String, second: Int, key2: String) {
        map[key1] = first
        map[key2] = second
    }

    @JvmStatic
    fun configureFlags(recorder: AnalyticsEventRecorder, firstKey: String, firstValue: Boolean?, secondValue: Int, secondKey: String) {
        // Puts both params, value before key, then calls sendEvent and only after that
        // submitRecordsAsync; firstValue may be null and is passed on unchanged.
        recorder.putResponseParam(firstValue, firstKey)
        recorder.putResponseParam(secondValue, secondKey)
        recorder.sendEvent()
        recorder.submitRecordsAsync()
    }

    @JvmStatic
    fun configureString(recorder: AnalyticsEventRecorder, key: String, value: String) {
        recorder.putResponseParam(value, key)
        recorder.sendEvent()
        recorder.submitRecordsAsync()
    }

    fun requireNull(any: Any?) {
        // Accepts only null; any non-null argument throws ClassCastException.
        if (any != null) {
            throw ClassCastException()
        }

    }

}
