/*
 * One class whose instances fill many unrelated roles. The constructor used and the kind it fixes
 * choose the role. Each role keeps its state in the three untyped slots primary, secondary and
 * tertiary, and each method casts those slots to the types its role needs. The roles include an
 * Apollo response writer that collects fields and then replays them through a resolve delegate
 * into the cache, a Data Matrix module reader, a byte-to-text accumulator with a switchable
 * charset, constraint-layout measuring, a pool wrapper and account-deletion callbacks. Calling a
 * method on an instance built for another role usually fails with a ClassCastException or
 * NullPointerException, so each method must be paired with its matching constructor.
 */
package app.data

import com.apollographql.apollo.internal.response.RealResponseReader
import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.LocationManager
import android.media.AudioAttributes
import android.os.Build
import android.os.RemoteException
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.v6_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.Cast
import com.google.android.gms.maps.MapView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.albelix.mfClass.DispatchTask
import com.albelix.module.WebModule
import com.albelix.utils.AnalyticsEventRecorder as EventLog
import com.albelix.utils.AnalyticsEvent as EventType
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.AppUtils as NetworkUtils
import com.albelix.videoPlayer.TaskDispatcher
import accounts.AccountDeleteFailureTask
import io.realm.internal.OsResults
import io.realm.internal.OsSchemaInfo
import io.realm.internal.UncheckedRow
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import com.apollographql.apollo.api.internal.Optional
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.Record
import com.apollographql.apollo.internal.cache.normalized.RealApolloStore
import com.apollographql.apollo.internal.cache.normalized.Transaction
import com.apollographql.apollo.internal.response.ResolveDelegate
import com.apollographql.apollo.response.ScalarTypeAdapters
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.zxing.FormatException
import com.google.zxing.common.BitMatrix
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import app.util.LibraryAccess.call as libCall
import app.util.LibraryAccess.construct as libNew
import app.util.LibraryAccess.field as libField

/**
 * Implements several callback and writer interfaces at once. Each override reads the slots the way
 * the instance's role expects, and onFlashMessage, onSuccess, onError and toString also branch on
 * kind.
 */
class MultiTypeHolder : Transaction<Any?, Any?>, app.auth2.ApiCallback, OnCompleteListener<Any?>, androidx.core.util.Pools.Pool<Any>, FlashMessageListener, com.google.android.gms.common.api.internal.RemoteCall<Any?, Any?>, ResponseWriter {

    /**
     * Set exactly once by every constructor. Only a few methods branch on it; the others trust the
     * caller to have used the right constructor.
     */
    @JvmField
    val kind: Int

    /**
     * First role slot. Examples are the field map of a response writer, the current charset of a
     * text accumulator, the chosen Version of a bit reader and the continuation of an
     * account-deletion callback.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second role slot. It holds the pending byte buffer of the text accumulator and the compacted
     * data bits of the Data Matrix reader.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third role slot. It holds the decoded text, the matrix of read marks, or a response writer's
     * ScalarTypeAdapters.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Names some Java callers read the slots by. An account-deletion holder (kinds 9 and 10) keeps
     * its fragment, provider id and member id as [owner], [providerId] and [userId].
     */
    @JvmField
    var owner: Any? = null
    @JvmField
    var providerId: String? = null
    @JvmField
    var userId: String? = null

    /**
     * A profile's display holder (kind 11) keeps its picture, display name and initials as
     * [imageUrl], [name] and [initials]; [subtitle] stays null because the parse does not keep
     * the display object's secondary text.
     */
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var initials: String? = null

    /**
     * Sets only kind and leaves all three slots null, so the caller must fill them before calling
     * any role method.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Stores the slots in argument order. For kinds 9 and 10 the values are also copied into the
     * named account fields.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        // For these kinds secondary and tertiary must be Strings or null, or the casts below
        // throw.
        if (kind == 9 || kind == 10) {
            owner = primary
            providerId = secondary as String?
            userId = tertiary as String?
        }
    }

    /**
     * Takes the slots in secondary, tertiary, primary order and never fills the named account
     * fields. The Boolean only selects this overload.
     */
    constructor(secondary: Any?, tertiary: Any?, primary: Any?, kind: Int, changeOrder: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    /**
     * Prepares an empty holder for one of three roles; the Byte only selects this overload. Kind 7
     * gives a text accumulator that starts in ISO-8859-1, kind 15 gives a state-animator list, and
     * any other kind gets the three empty maps that addMapping fills.
     */
    constructor(kind: Int, flag: Byte) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = StandardCharsets.ISO_8859_1
                secondary = StringBuilder()
            }
            15 -> {
                secondary = ArrayList<Any?>()
                tertiary = null
                // The listener every state's animator shares; nothing here shows it doing more than
                // listening.
                primary = object : android.animation.AnimatorListenerAdapter() {}
            }
            else -> {
                secondary = HashMap<Any?, Any?>()
                tertiary = HashMap<Any?, Any?>()
                primary = HashMap<Any?, Any?>()
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiTypeHolder? = null

        private const val FIELD_DESCRIPTOR = "com.apollographql.apollo.internal.response.RealResponseWriter\$FieldDescriptor"

        /**
         * Wraps a field and its value in the library writer's descriptor object. unwrapMap and
         * resolveFields later read its "field" and "value" members back by reflection, so every
         * value in a writer's field map is a descriptor.
         */
        @JvmStatic
        fun fieldDescriptor(field: ResponseField, value: Any?): Any =
            libNew(FIELD_DESCRIPTOR, arrayOf(ResponseField::class.java, Any::class.java), field, value)

        /**
         * Rejects null only for non-optional fields. An optional field passes with null, and the
         * caller then stores a descriptor holding null.
         */
        @JvmStatic
        fun checkMandatoryField(field: ResponseField, value: Any?) {
            if (!field.optional() && value == null) {
                throw NullPointerException("Mandatory response field `${field.responseName() as String}` resolved with null value")
            }
        }

        /**
         * Turns a map of descriptors into plain nested data in insertion order. It reads each
         * entry's "value" and recurses into maps and lists. For example {a -> descriptor({b ->
         * descriptor(1)})} becomes {a -> {b -> 1}}. A non-String key or a null entry makes the
         * cast or !! throw.
         */
        @JvmStatic
        fun unwrapMap(map: Map<*, *>): LinkedHashMap<String, Any?> {
            val retVal = LinkedHashMap<String, Any?>()
            for (entry in map.entries) {
                val key = entry.key as String
                val value: Any? = libField(entry.value!!, "value")
                when (value) {
                    null -> retVal[key] = null
                    is Map<*, *> -> retVal[key] = unwrapMap(value)
                    is List<*> -> retVal[key] = unwrapList(value)
                    else -> retVal[key] = value
                }
            }
            return retVal
        }

        /**
         * Copies list elements as they are, because list items are not wrapped in descriptors.
         * Nested maps are the exception: they are unwrapped as descriptor maps, and nested lists
         * recurse.
         */
        @JvmStatic
        fun unwrapList(list: List<*>): ArrayList<Any?> {
            val retVal = ArrayList<Any?>()
            for (e in list) when (e) {
                is Map<*, *> -> retVal.add(unwrapMap(e))
                is List<*> -> retVal.add(unwrapList(e))
                else -> retVal.add(e)
            }
            return retVal
        }
    }

    /**
     * Cast role. A null device is rejected before anything is stored, while the listener may be
     * null.
     */
    constructor(device: CastDevice?, listener: Cast.Listener?) {
        kind = 4
        device ?: throw NullPointerException("CastDevice parameter cannot be null")

        secondary = device
        tertiary = listener
    }

    /**
     * Map-view role used by requestMap. The delegate is stored before checkNotNull runs, so a null
     * view throws after tertiary is already set.
     */
    constructor(mapView: MapView?, delegate: Any?) {

        kind = 20
        tertiary = delegate
        com.google.android.gms.common.internal.Preconditions.checkNotNull(mapView)
        secondary = mapView
    }

    /**
     * Sets up a counter whose start is a random multiple of 10000. The low 16 random bits give 0
     * to 65535, so the start ranges from 0 to 655,350,000.
     */
    constructor(source: Any?) {
        kind = 12
        primary = source
        tertiary = AtomicLong((kotlin.random.Random.nextLong() and 0xffffL) * 10000L)

    }

    /**
     * Reads each key only when it is present and non-null. Any exception from these reads is
     * caught, so a malformed object leaves the slots not yet reached as null instead of failing.
     */
    constructor(json: JSONObject) {
        kind = 11
        try {
            if (!json.isNull("primary")) {
                secondary = json.getString("primary")
            }
            if (!json.isNull("secondary")) {
                json.getString("secondary")
            }
            if (!json.isNull("initials")) {
                tertiary = json.getString("initials")
            }
            if (!json.isNull("profileImage")) {
                primary = json.getString("profileImage")
            }
        } catch (e: Exception) {
        }
        // Runs after the try, so the named fields mirror whatever reads succeeded before any
        // exception.
        imageUrl = primary as String?
        name = secondary as String?
        initials = tertiary as String?
    }

    /**
     * For each mask, adds a path animation to secondary and an opacity animation to tertiary at
     * the same index, so both lists line up with the mask list in primary. Every item must be a
     * Mask or the cast throws.
     */
    constructor(items: List<*>) {
        kind = 3
        primary = items
        secondary = ArrayList<Any?>(items.size)
        tertiary = ArrayList<Any?>(items.size)
        for (index in items.indices) {
            val paths = secondary as ArrayList<Any?>
            val shapeData = (items[index] as com.airbnb.lottie.model.content.Mask).maskPath
            paths.add(com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation(shapeData.keyframes as List<com.airbnb.lottie.value.Keyframe<com.airbnb.lottie.model.content.ShapeData>>))
            val opacity = (items[index] as com.airbnb.lottie.model.content.Mask).opacity
            (tertiary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Response-writer role. primary starts as an empty ordered field map filled by the write
     * methods. secondary and tertiary carry the variables and scalar adapters that nested writers
     * and list item writers reuse.
     */
    constructor(dataProvider: Operation.Variables?, field: ScalarTypeAdapters?) {
        kind = 0
        this.primary = LinkedHashMap<String, Any?>()
        this.secondary = dataProvider
        this.tertiary = field
    }

    // Strips the alignment patterns between the data regions of the symbol.
    @Throws(FormatException::class)
    constructor(bitMatrix: BitMatrix) {
        kind = 23
        val numRows = bitMatrix.height
        // The row count must be even and between 8 and 144, and the column count must be even; any
        // other size fails before the version table is searched.
        if (numRows < 8 || numRows > 144 || (numRows and 1) != 0) {
            throw FormatException.getFormatInstance()
        }
        val numColumns = bitMatrix.width
        if ((numColumns and 1) != 0) {
            throw FormatException.getFormatInstance()
        }
        // Reads the version table by reflection and scans its first 48 entries. The first entry
        // matching both dimensions is kept, and no match throws after the loop.
        val versions = libField(null, com.google.zxing.datamatrix.decoder.Version::class.java, "VERSIONS") as Array<com.google.zxing.datamatrix.decoder.Version>
        for (index in 0 until 48) {
            val version = versions[index]
            val symbolRows = version.symbolSizeRows
            if (symbolRows == numRows) {
                val symbolColumns = version.symbolSizeColumns
                if (symbolColumns == numColumns) {
                    primary = version
                    if (bitMatrix.height != symbolRows) {
                        throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
                    }
                    val regionRows = version.dataRegionSizeRows
                    val regionColumns = version.dataRegionSizeColumns
                    // Counts how many data regions fit in each direction; for example, 12 symbol
                    // rows with 10-row regions give regionsTall = 1.
                    val regionsTall = symbolRows / regionRows
                    val regionsWide = symbolColumns / regionColumns
                    val mapping = BitMatrix(regionsWide * regionColumns, regionsTall * regionRows)
                    for (regionRow in 0 until regionsTall) {
                        val rowOffset = regionRow * regionRows
                        for (regionColumn in 0 until regionsWide) {
                            val columnOffset = regionColumn * regionColumns
                            for (i in 0 until regionRows) {
                                // Each region has one border module on each side, hence the stride
                                // regionRows + 2 and the +1 offset. For example, with regionRows
                                // 8, region row 1 reads raw rows 11 to 18 into compact rows 8 to
                                // 15.
                                val readRow = (regionRows + 2) * regionRow + 1 + i
                                val writeRow = rowOffset + i
                                for (j in 0 until regionColumns) {
                                    if (bitMatrix.get((regionColumns + 2) * regionColumn + 1 + j, readRow)) {
                                        mapping.set(columnOffset + j, writeRow)
                                    }
                                }
                            }
                        }
                    }
                    secondary = mapping
                    // An empty matrix the same size as the compacted bits. readModule marks each
                    // module it reads in it.
                    tertiary = BitMatrix(mapping.width, mapping.height)
                    return
                }
            }
        }
        throw FormatException.getFormatInstance()
    }

    /**
     * Text accumulator with a preset buffer capacity. It starts in ISO-8859-1 with no decoded text
     * yet.
     */
    constructor(capacity: Int) {
        kind = 7
        primary = StandardCharsets.ISO_8859_1
        secondary = StringBuilder(capacity)
    }

    /**
     * Back-handler role. It picks the API 34 or API 33 delegate by SDK level and leaves secondary
     * null below 33, where update does nothing.
     */
    constructor(centerImage: com.google.android.material.motion.MaterialBackHandler?, adViewProvider: View?) {
        kind = 21
        secondary = if (Build.VERSION.SDK_INT >= 34) {
            libNew("com.google.android.material.motion.MaterialBackOrchestrator\$Api34BackCallbackDelegate", arrayOf())
        } else if (Build.VERSION.SDK_INT >= 33) {
            libNew("com.google.android.material.motion.MaterialBackOrchestrator\$Api33BackCallbackDelegate", arrayOf())
        } else {
            null
        }
        tertiary = centerImage
        primary = adViewProvider
    }

    /**
     * A fresh twilight state object is created by reflection and kept next to the context and
     * location manager.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 18
        primary = libNew("androidx.appcompat.app.TwilightManager\$TwilightState", arrayOf())
        secondary = context
        tertiary = locationManager
    }

    /**
     * secondary is a concurrent map keyed by Class, which toString prints for kind 17.
     */
    constructor(mediator: io.realm.internal.RealmProxyMediator?, schemaInfo: OsSchemaInfo?) {
        kind = 17
        secondary = ConcurrentHashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        tertiary = mediator
        primary = schemaInfo
    }

    /**
     * secondary collects match-constraint widgets for updateMatchConstraintWidgets. tertiary is
     * the single Measure object that measureWidget reuses for every widget.
     */
    constructor(container: ConstraintWidgetContainer?) {
        kind = 25
        secondary = ArrayList<Any?>()
        tertiary = BasicMeasure.Measure()
        primary = container
    }

    /**
     * applyLocalPlayback acts only when the session in secondary is non-null.
     */
    constructor(player: Any?, session: MediaSessionCompat?) {
        kind = 8
        primary = player
        secondary = session
    }

    // Reads one bit for each of the eight modules of the pattern ending at the given position.
    fun computeNeighbourBits(x: Int, y: Int, width: Int, height: Int): Int {
        // Builds the value most significant bit first: each step shifts left, then ORs in the next
        // module. If only the first and last reads are set, the result is 0b10000001 = 129. x and
        // y go to readModule as row and column, and width and height as its two size arguments.
        var bits = 0
        if (readModule(x - 2, y - 2, width, height)) {
            bits = bits or 0x1
        }
        bits = bits shl 1
        if (readModule(x - 2, y - 1, width, height)) {
            bits = bits or 0x1
        }
        bits = bits shl 1
        if (readModule(x - 1, y - 2, width, height)) {
            bits = bits or 0x1
        }
        bits = bits shl 1
        if (readModule(x - 1, y - 1, width, height)) {
            bits = bits or 0x1
        }
        bits = bits shl 1
        if (readModule(x - 1, y, width, height)) {
            bits = bits or 0x1
        }
        bits = bits shl 1
        if (readModule(x, y - 2, width, height)) {
            bits = bits or 0x1
        }
        bits = bits shl 1
        if (readModule(x, y - 1, width, height)) {
            bits = bits or 0x1
        }
        bits = bits shl 1
        if (readModule(x, y, width, height)) {
            bits = bits or 0x1
        }
        return bits
    }

    // Wraps positions outside the symbol around to the opposite edge and marks the module as read.
    fun readModule(rowIn: Int, columnIn: Int, numModules: Int, dataRegionSize: Int): Boolean {
        var row = rowIn
        var column = columnIn
        // A negative row wraps by numModules and moves the column by 4 − ((numModules + 4) & 7).
        // For numModules 10, (14 & 7) = 6, so the column moves by −2.
        if (row < 0) {
            row += numModules
            column += 4 - (numModules + 4 and 7)
        }
        // A negative column wraps the same way by dataRegionSize and also moves the row.
        if (column < 0) {
            column += dataRegionSize
            row += 4 - (dataRegionSize + 4 and 7)
        }
        // Only rows past the end are wrapped back; columns are used as computed.
        if (row >= numModules) {
            row -= numModules
        }
        (tertiary as BitMatrix).set(column, row)
        // The read module is marked in tertiary before its value is read from secondary.
        val m = (secondary as BitMatrix).get(column, row)
        return m
    }

    /**
     * Clears the minimums before setting the new size so they do not affect it. It then restores
     * the old minimums, with negatives clamped to 0, and lays out the container held in primary
     * with the given optimization pass.
     */
    fun applyMeasure(container: ConstraintWidgetContainer, optimizationLevel: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = primary as ConstraintWidgetContainer
        root.setPass(optimizationLevel)
        root.layout()
    }

    /**
     * Starts listening for back callbacks through the delegate chosen at construction, passing the
     * handler and view from the slots. Below API 33 the delegate is null and nothing happens.
     */
    fun update(visible: Boolean) {
        val callback = secondary
        callback?.let { libCall(it, "startListeningForBackCallbacks", arrayOf(com.google.android.material.motion.MaterialBackHandler::class.java, View::class.java, Boolean::class.javaPrimitiveType!!), tertiary, primary as View?, visible) }
    }

    /**
     * Rebuilds the list from scratch on each call, keeping the children that use MATCH_CONSTRAINT
     * on either axis. It then invalidates the container's dependency graph.
     */
    fun updateMatchConstraintWidgets(container: ConstraintWidgetContainer) {
        val widgets = secondary as ArrayList<Any?>
        widgets.clear()
        val size = container.mChildren.size
        for (index in 0 until size) {
            val widget = container.mChildren[index] as ConstraintWidget
            val behaviours = widget.mListDimensionBehaviors
            val matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            if (behaviours[0] == matchConstraint || behaviours[1] == matchConstraint) {
                widgets.add(widget)
            }
        }
        container.invalidateGraph()
    }

    override fun writeString(field: ResponseField, value: String?) {
        writeValue(field, value)
    }

    /**
     * Integer types are widened to BigDecimal, so Long 5 and Int 5 are stored as equal values.
     * Null skips the conversion and is checked against optionality in writeValue.
     */
    override fun writeLong(field: ResponseField, value: Long?) {
        writeValue(field, if (value != null) BigDecimal.valueOf(value) else null)
    }

    /**
     * BigDecimal.valueOf uses the double's string form, so 0.1 is stored as 0.1 and not as its
     * binary expansion.
     */
    override fun writeDouble(field: ResponseField, value: Double?) {
        writeValue(field, if (value != null) BigDecimal.valueOf(value) else null)
    }

    override fun writeBoolean(field: ResponseField, value: Boolean?) {
        writeValue(field, value)
    }

    override fun writeCustom(field: ResponseField.CustomTypeField, value: Any?) {
        // tertiary must hold the ScalarTypeAdapters given to the writer constructor. The adapter
        // is chosen by the field's scalar type.
        val adapter = (tertiary as ScalarTypeAdapters).adapterFor<Any?>(field.scalarType())
        // Custom values are stored in the adapter's encoded form; null stays null.
        writeValue(field, if (value != null) adapter.encode(value).value else null)
    }

    override fun writeInt(field: ResponseField, value: Int?) {
        writeValue(field, if (value != null) BigDecimal.valueOf(value.toLong()) else null)
    }

    /**
     * Optionality is checked before anything is stored. A null list is stored as a descriptor
     * holding null; otherwise writeListItems converts the list first.
     */
    override fun writeList(field: ResponseField, values: List<*>?, writer: ResponseWriter.ListWriter) {
        val fields = primary as LinkedHashMap<String, Any?>
        checkMandatoryField(field, values)
        val responseName = field.responseName() as String
        if (values == null) {
            fields[responseName] = fieldDescriptor(field, null)
            return
        }
        val items = writeListItems(values, writer)
        fields[responseName] = fieldDescriptor(field, items)
    }

    /**
     * Each call creates one item writer that shares `written`. After writer.write passes a value
     * to it, removeLastOrNull moves that value into items, or adds null if nothing was written.
     * Nested lists recurse with their own item writer and accumulator.
     */
    fun writeListItems(values: List<*>, writer: ResponseWriter.ListWriter): ArrayList<Any?> {
        // The library item writer appends each value it writes to this accumulator.
        val written = ArrayList<Any?>()
        val itemWriter = libNew("com.apollographql.apollo.internal.response.RealResponseWriter\$ListItemWriter", arrayOf(Operation.Variables::class.java, ScalarTypeAdapters::class.java, List::class.java), secondary, tertiary, written) as ResponseWriter.ListItemWriter
        val items = ArrayList<Any?>()
        for (value in values) {
            if (value is List<*>) {
                items.add(writeListItems(value, writer))
                continue
            }
            writer.write(value, itemWriter)
            items.add(written.removeLastOrNull())
        }
        return items
    }

    /**
     * Marshals the nested object into a fresh writer that shares this writer's variables and
     * adapters. That writer's descriptor map becomes the stored value, which unwrapMap later
     * flattens.
     */
    override fun writeObject(field: ResponseField, value: ResponseFieldMarshaller?) {
        val fields = primary as LinkedHashMap<String, Any?>
        checkMandatoryField(field, value)
        val responseName = field.responseName() as String
        if (value == null) {
            fields[responseName] = fieldDescriptor(field, null)
            return
        }
        val nestedWriter = MultiTypeHolder(secondary as Operation.Variables?, tertiary as ScalarTypeAdapters?)
        value.marshal(nestedWriter)
        fields[responseName] = fieldDescriptor(field, nestedWriter.primary as LinkedHashMap<*, *>?)
    }

    /**
     * Every scalar write ends here. Writing the same response name twice replaces the earlier
     * descriptor but keeps the earlier position in the map.
     */
    fun writeValue(field: ResponseField, value: Any?) {
        checkMandatoryField(field, value)
        (primary as LinkedHashMap<String, Any?>)[field.responseName() as String] = fieldDescriptor(field, value)
    }

    /**
     * Keeps three views of one mapping: alias to field name, field name to alias, and alias to the
     * int. Reusing an alias or a field name overwrites the entry only in the map keyed by it; the
     * other map keeps the earlier entry.
     */
    fun addMapping(mapping: Int, alias: String?, fieldName: String?) {
        (secondary as HashMap<String?, String?>).put(alias, fieldName)
        (tertiary as HashMap<String?, String?>).put(fieldName, alias)
        (primary as HashMap<String?, Int>).put(alias, mapping)
    }

    /**
     * Returns the button's width. A stored originalWidth of −1 asks secondary for its width, 0 or
     * −2 asks tertiary, and any other value is returned as stored, so 120 gives 120.
     */
    fun b(): Int {
        val measuredHeight: Int
        val p = primary as ExtendedFloatingActionButton
        // The button's original size fields have no public accessor.
        val originalWidth = libField(p, "originalWidth") as Int
        if (originalWidth == -1) {
            measuredHeight = libCall(secondary!!, "getWidth", arrayOf()) as Int
        } else if (originalWidth == 0 || originalWidth == -2) {
            measuredHeight = libCall(tertiary!!, "getWidth", arrayOf()) as Int
        } else {
            measuredHeight = originalWidth
        }
        return measuredHeight
    }

    /**
     * Height counterpart of b(). −1 asks secondary for its height, 0 or −2 takes the measured
     * height of the button reached through tertiary's outer-instance reference, and any other
     * value is returned as stored.
     */
    fun a(): Int {
        var measuredHeight: Int = libField(primary!!, "originalHeight") as Int
        if (measuredHeight == -1) {
            measuredHeight = libCall(secondary!!, "getHeight", arrayOf()) as Int
        } else if (measuredHeight == 0 || measuredHeight == -2) {
            measuredHeight = (libField(tertiary!!, "this\$0") as ExtendedFloatingActionButton).measuredHeight
        }
        return measuredHeight
    }

    /**
     * Reads the button's extendedPaddingStart value by reflection.
     */
    fun s(): Int {
        return libField(primary as ExtendedFloatingActionButton, "extendedPaddingStart") as Int
    }

    /**
     * Reads the button's extendedPaddingEnd value by reflection.
     */
    fun d(): Int {
        return libField(primary as ExtendedFloatingActionButton, "extendedPaddingEnd") as Int
    }

    /**
     * Builds layout params from the stored original size, turning 0 into −2, which is
     * ViewGroup.LayoutParams.WRAP_CONTENT. For example (0, 48) becomes (WRAP_CONTENT, 48), while
     * −1 (MATCH_PARENT) passes through unchanged.
     */
    fun n(): ViewGroup.LayoutParams {
        val f = primary as ExtendedFloatingActionButton
        val originalWidth = libField(f, "originalWidth") as Int
        val originalHeight = libField(f, "originalHeight") as Int
        return ViewGroup.LayoutParams(
            if (originalWidth == 0) -2 else originalWidth,
            if (originalHeight == 0) -2 else originalHeight
        )
    }

    /**
     * Pairs the state set with its animator in the library's tuple and attaches the shared
     * listener from primary. The instance must have been built as kind 15 by the (kind, flag)
     * constructor.
     */
    fun addAnimation(states: IntArray?, sourceValues: ValueAnimator) {
        val animator = libNew("com.google.android.material.internal.StateListAnimator\$Tuple", arrayOf(IntArray::class.java, ValueAnimator::class.java), states, sourceValues)
        sourceValues.addListener(primary as android.animation.Animator.AnimatorListener?)
        (secondary as ArrayList<Any?>).add(animator)
    }

    /**
     * Kind 27 reads primary as a LanguageDialogFragment and every other kind as a
     * LanguageFragment. In both cases the web view reloads its module's URL and the message hides
     * only when the network check passes; otherwise nothing changes.
     */
    override fun onFlashMessage(message: FlashMessage?) {
        when (kind) {
            27 -> {
                if (NetworkUtils.isAvailable()) {
                    (secondary as WebView).loadUrl((((primary as web.LanguageDialogFragment).getModule() as WebModule).webViewUrl))
                    (tertiary as FlashMessage).hide(false)
                }
            }

            else -> {
                if (NetworkUtils.isAvailable()) {
                    (secondary as WebView).loadUrl((((primary as web.LanguageFragment).getModule() as WebModule).webViewUrl))
                    (tertiary as FlashMessage).hide(false)
                }
            }
        }
    }

    /**
     * Marshals the operation data in tertiary into a fresh response writer, then replays that
     * writer's field map through the store's network normalizer to build records. Each record is
     * merged into the optimistic cache, and the union of the changed keys is returned in
     * first-seen order.
     */
    override fun execute(data: Any?): Any? {
        val objectSource = secondary as Operation<*, *, *>
        val variables = objectSource.variables()
        val fieldResolver = primary as RealApolloStore
        // The store's adapters and optimistic cache have no public accessor.
        val rootField = libField(fieldResolver, "scalarTypeAdapters") as ScalarTypeAdapters
        val responseNormalizer = libField(fieldResolver, "optimisticCache") as com.apollographql.apollo.cache.normalized.OptimisticNormalizedCache
        val fieldResolverImp = MultiTypeHolder(variables, rootField)
        (tertiary as Operation.Data).marshaller().marshal(fieldResolverImp)
        val recordFieldJsonWriter = fieldResolver.networkResponseNormalizer()
        // The root query is announced to the normalizer before the fields are replayed into it.
        recordFieldJsonWriter.willResolveRootQuery(objectSource)
        fieldResolverImp.resolveFields(fieldResolverImp.secondary as Operation.Variables?, recordFieldJsonWriter, fieldResolverImp.primary as LinkedHashMap<*, *>)
        val records = recordFieldJsonWriter.records() as Collection<*>
        val scope = CacheHeaders.NONE
        val keys = LinkedHashSet<Any?>()
        for (record in records) {
            // Merging with CacheHeaders.NONE applies no per-request headers. A key reported by
            // several records appears once in the result.
            keys.addAll(responseNormalizer.merge(record as Record, scope))
        }
        return keys
    }

    /**
     * Walks the raw list (fieldData) and the unwrapped values side by side. A null list reports
     * only didResolveNull. Each element is bracketed by willResolveElement and didResolveElement
     * with its index. values must be non-null whenever fieldData is, because elements are indexed
     * into it.
     */
    fun resolveList(field: ResponseField, fieldData: List<*>?, values: List<*>?, writer: ResolveDelegate<Map<String, Any?>>) {
        if (fieldData == null) {
            writer.didResolveNull()
            return
        }
        for (i in fieldData.indices) {
            writer.willResolveElement(i)
            val rawValue = fieldData[i]
            if (rawValue is Map<*, *>) {
                // A map element is opened with its unwrapped value, has its descriptor fields
                // resolved recursively, and is then closed.
                writer.willResolveObject(field, Optional.fromNullable(values!![i] as Map<String, Any?>?))
                resolveFields(secondary as Operation.Variables?, writer, rawValue)
                writer.didResolveObject(field, Optional.fromNullable(values[i] as Map<String, Any?>?))
            } else if (rawValue is List<*>) {
                resolveList(field, rawValue, values!![i] as List<*>?, writer)
            } else {
                writer.didResolveScalar(values!![i])
            }
            writer.didResolveElement(i)
        }
        writer.didResolveList(values)
    }

    /**
     * Reports each stored descriptor to the delegate in map order, between willResolve and
     * didResolve. Objects recurse on the raw descriptor map while passing the unwrapped map as the
     * object value, lists go to resolveList, and other types report null or the scalar.
     */
    fun resolveFields(dataProvider: Operation.Variables?, fieldSets: ResolveDelegate<Map<String, Any?>>, fieldsData: Map<*, *>) {
        val values = unwrapMap(fieldsData)
        for (fieldName in fieldsData.keys as Set<String>) {
            // Each entry is a descriptor, so its field and raw value are read back by reflection.
            val entry = fieldsData[fieldName]!!
            val value = values[fieldName]
            val field = libField(entry, "field") as ResponseField
            val fieldData = libField(entry, "value")
            fieldSets.willResolve(field, dataProvider)
            when (field.type() as ResponseField.Type) {
                ResponseField.Type.OBJECT -> {
                    val objectValue = value as Map<String, Any?>?
                    fieldSets.willResolveObject(field, Optional.fromNullable(objectValue))
                    if (fieldData == null) {
                        fieldSets.didResolveNull()
                    } else {
                        resolveFields(secondary as Operation.Variables?, fieldSets, fieldData as Map<*, *>)
                    }
                    fieldSets.didResolveObject(field, Optional.fromNullable(objectValue))
                }

                ResponseField.Type.LIST -> {
                    resolveList(field, fieldData as List<*>?, value as List<*>?, fieldSets)
                }

                else -> {
                    if (value == null) {
                        fieldSets.didResolveNull()
                    } else {
                        fieldSets.didResolveScalar(value)
                    }
                }
            }
            fieldSets.didResolve(field, dataProvider)
        }
    }

    /**
     * Kinds 9 and 10 hand the request to the UI thread with different dispatcher codes. Any other
     * kind logs a confirm-success event with the provider and user ids and resumes the suspended
     * caller stored in primary with Unit.
     */
    override fun onSuccess(request: app.auth2.ApiRequest?, response: Any?) {
        when (kind) {
            9 -> {
                ThreadUtils.runOnUiThread(TaskDispatcher(15, this, request))
            }
            10 -> {
                ThreadUtils.runOnUiThread(TaskDispatcher(25, this, request))
            }
            else -> {
                val providerId = secondary as String?
                val userId = tertiary as String?
                val infoBuilder = EventLog()
                infoBuilder.putHeadParam(
                    EventType.DELETE_ACCOUNT_CONFIRM_SUCCESS.value,
                    "eventType"
                )
                infoBuilder.putResponseInfo(request, true)
                infoBuilder.putDetailParam("providerId", providerId)
                v6_2.w(infoBuilder, "userId", userId)
                // A continuation resumes only once, so each holder of this kind must get exactly
                // one of onSuccess or onError.
                val continuation = primary as CancellableContinuation<Unit>
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }

    /**
     * Mirrors onSuccess. Kinds 9 and 10 dispatch failure tasks on the UI thread, and any other
     * kind logs a failure event with the error and resumes the caller with ApiErrorException,
     * which the suspended code then throws.
     */
    override fun onError(request: app.auth2.ApiRequest?, error: request.ApiError?) {
        when (kind) {
            9 -> {
                ThreadUtils.runOnUiThread(DispatchTask(this as Any, error as Any?, request as Any?, 27))
            }
            10 -> {
                ThreadUtils.runOnUiThread(AccountDeleteFailureTask(this, error, request, 1))
            }
            else -> {
                val providerId = secondary as String?
                val userId = tertiary as String?
                val infoBuilder = EventLog()
                infoBuilder.putHeadParam(
                    EventType.DELETE_ACCOUNT_CONFIRM_FAILURE.value,
                    "eventType"
                )
                infoBuilder.putErrorParams(error)
                infoBuilder.putResponseInfo(request, false)
                infoBuilder.putDetailParam("providerId", providerId)
                v6_2.w(infoBuilder, "userId", userId)
                val continuation = primary as CancellableContinuation<Unit>
                continuation.resumeWith(Result.failure(errors.ApiErrorException(error)))
            }
        }
    }

    /**
     * The task's result is ignored. Success and failure both clear the pending entry for the key
     * in tertiary and cancel the scheduled future in primary.
     */
    override fun onComplete(pem: Task<Any?>) {
        val registry = secondary as com.google.android.gms.cloudmessaging.Rpc
        val key = tertiary as String?
        val future: Future<*> = primary as ScheduledFuture<*>
        // The key is removed under the registry's own lock before the future is cancelled;
        // cancel(false) does not interrupt a running task.
        // The registry's pending map has no public accessor.
        val pending = libField(registry, "zze") as androidx.collection.SimpleArrayMap<Any?, Any?>
        synchronized(pending) {
            pending.remove(key)
        }
        future.cancel(false)
    }

    /**
     * The slots hold the cast client, the String argument and the launch options. The api argument
     * becomes the third parameter of the reflected call.
     */
    override fun accept(api: Any, taskCompletionSource: Any) {
        val castClient = secondary!!
        val monitorKey = tertiary as String?
        val uid = primary as com.google.android.gms.cast.LaunchOptions?
        val tcs = taskCompletionSource as com.google.android.gms.tasks.TaskCompletionSource<*>?
        // The device-controller parcel (transaction 13), the connection check and the single
        // pending completion source (failed with 2477 when replaced) live in the cast client's
        // own launch call, which has no public form; it is called by reflection.
        libCall(castClient, "zzH", arrayOf(String::class.java, com.google.android.gms.cast.LaunchOptions::class.java, Class.forName("com.google.android.gms.cast.internal.zzx"), com.google.android.gms.tasks.TaskCompletionSource::class.java), monitorKey, uid, api, tcs)
    }

    /**
     * A null callback throws NullPointerException before the view is asked. A RemoteException is
     * rethrown as the unchecked RuntimeRemoteException.
     */
    fun requestMap(callback: com.google.android.gms.maps.OnMapReadyCallback?) {
        try {
            (secondary as MapView).getMapAsync(callback!!)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * For kind 7, pending bytes are flushed first, so reading the text also moves them into the
     * result. It returns an empty string if nothing was ever flushed. Kind 17 prints each class's
     * simple name and its value in the map's iteration order, for example
     * ColumnIndices[Dog->x,Cat->y].
     */
    override fun toString(): String {
        when (kind) {
            7 -> {
                flush()
                val result = this.tertiary as StringBuilder?
                if (result != null) return result.toString()
                else return ""
            }
            17 -> {
                val builder = StringBuilder("ColumnIndices[")
                var appended = false
                for (entry in (secondary as ConcurrentHashMap<*, *>).entries) {
                    if (appended) {
                        builder.append(",")
                    }
                    builder.append((entry.key as Class<*>).simpleName)
                    builder.append("->")
                    builder.append(entry.value)
                    appended = true
                }
                return builder.append("]").toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Takes the row at index from the results and asks the realm in secondary for an object of the
     * class in primary bound to that row, passing null for the String parameter.
     */
    fun getObject(index: Int, results: OsResults): Any? {
        val row: UncheckedRow = results.getUncheckedRow(index)
        // The realm's row lookup has no public form.
        return libCall(secondary!!, "get", arrayOf(Class::class.java, String::class.java, UncheckedRow::class.java), primary as Class<*>?, null, row)
    }

    /**
     * Takes an instance from the wrapped pool in primary, or from the factory in secondary when
     * the pool is empty. A Poolable result is marked not recycled, so reused and new objects both
     * leave here marked live.
     */
    override fun acquire(): Any? {
        var instance: Any? = (primary as androidx.core.util.Pools.Pool<Any>).acquire()
        if (instance == null) {
            instance = (secondary as com.bumptech.glide.util.pool.FactoryPools.Factory<Any?>).create()
            if (Log.isLoggable(
                    "FactoryPools",
                    Log.VERBOSE
                )
            ) {
                instance!!.javaClass.toString()
            }
        }
        if (instance is com.bumptech.glide.util.pool.FactoryPools.Poolable) {
            libCall(instance.verifier, "setRecycled", arrayOf(Boolean::class.javaPrimitiveType!!), false)
        }
        return instance
    }

    /**
     * Marks a Poolable as recycled and resets it before offering it to the wrapped pool. The
     * return value is the pool's answer; when it is false the object has still been reset.
     */
    override fun release(instance: Any): Boolean {
        if (instance is com.bumptech.glide.util.pool.FactoryPools.Poolable) {
            libCall(instance.verifier, "setRecycled", arrayOf(Boolean::class.javaPrimitiveType!!), true)
        }
        (tertiary as com.bumptech.glide.util.pool.FactoryPools.Resetter<Any?>).reset(instance)
        return (primary as androidx.core.util.Pools.Pool<Any>).release(instance)
    }

    fun append(c: Char) {
        (this.secondary as StringBuilder).append((c.code and 0xFF).toChar())
    }

    @Throws(FormatException::class)
    fun setCharsetEci(value: Int) {
        // Flushes first so bytes appended under the old charset are decoded with it. An unknown
        // ECI value throws after the flush and leaves the charset unchanged.
        flush()
        val eci = com.google.zxing.common.CharacterSetECI.getCharacterSetECIByValue(value)
            ?: throw FormatException.getFormatInstance()
        primary = eci.charset
    }

    @Throws(IOException::class)
    fun encode(obj: Any, baos: ByteArrayOutputStream?) {
        val encoders = secondary as HashMap<Any?, Any?>
        val context = libNew("com.google.firebase.encoders.proto.ProtobufDataEncoderContext", arrayOf(java.io.OutputStream::class.java, Map::class.java, Map::class.java, com.google.firebase.encoders.ObjectEncoder::class.java), baos, encoders, tertiary as HashMap<Any?, Any?>?, primary as com.google.firebase.encoders.ObjectEncoder<*>?) as com.google.firebase.encoders.ObjectEncoderContext
        val encoder: com.google.firebase.encoders.ObjectEncoder<Any?>? = encoders[obj.javaClass] as com.google.firebase.encoders.ObjectEncoder<Any?>?
        if (encoder == null) {
            throw com.google.firebase.encoders.EncodingException("No encoder for ${obj.javaClass}")
        }
        encoder.encode(obj, context)
    }

    // Moves the pending bytes into the result, decoding them with the current charset.
    fun flush() {
        // Under ISO-8859-1 the pending chars already equal the decoded text and are moved over as
        // they are.
        if ((this.primary as Charset) == StandardCharsets.ISO_8859_1) {
            if ((this.secondary as StringBuilder).isNotEmpty()) {
                if (this.tertiary == null) {
                    this.tertiary = this.secondary as StringBuilder
                    this.secondary = StringBuilder()
                } else {
                    (this.tertiary as StringBuilder).append(this.secondary as StringBuilder)
                    this.secondary = StringBuilder()
                }
            }
        } else if ((this.secondary as StringBuilder).isNotEmpty()) {
            // Otherwise the pending chars are turned back into their bytes and decoded with
            // primary. For example, pending chars 0xC3 0xA9 under UTF-8 become the single char é.
            val bytes = (this.secondary as StringBuilder).toString().toByteArray(
                StandardCharsets.ISO_8859_1
            )
            this.secondary = StringBuilder()
            // tertiary stays null until some text is flushed. After that, each flush appends to
            // it.
            if (this.tertiary == null) {
                this.tertiary = StringBuilder(String(bytes, this.primary as Charset))
            } else {
                (this.tertiary as StringBuilder).append(String(bytes, this.primary as Charset))
            }
        }
    }

    /**
     * Returns the messageId of the first matching row, or 0 if none match. The database must
     * already be in secondary, which deleteArrivedMessages sets, so that call has to come first.
     */
    fun queryMessageId(clientHandle: String?): Int {
        val columns = arrayOf("messageId")
        val args = arrayOf(clientHandle)
        val c: Cursor = (secondary as SQLiteDatabase).query("MqttArrivedMessageTable", columns, "clientHandle=?", args, null, null, null)
        var id = 0
        if (c.moveToFirst()) {
            id = c.getInt(0)
        }
        c.close()
        return id
    }

    /**
     * Opens the writable database from the helper in tertiary and keeps it in secondary for
     * queryMessageId. A null handle deletes every row of the table; otherwise only that client's
     * rows are deleted.
     */
    fun deleteArrivedMessages(clientHandle: String?) {
        val writableDatabase = (tertiary as android.database.sqlite.SQLiteOpenHelper).writableDatabase
        secondary = writableDatabase
        val args = arrayOf(clientHandle)
        if (clientHandle == null) {
            writableDatabase.delete("MqttArrivedMessageTable", null, null)
        } else {
            writableDatabase.delete("MqttArrivedMessageTable", "clientHandle=?", args)
        }
    }

    /**
     * Fills the shared Measure from the widget's current behaviours and size, asks the measurer,
     * then copies the measured size and baseline back onto the widget. It returns whether the
     * measurer asked for a solver pass.
     */
    fun measureWidget(strategy: Int, widget: ConstraintWidget, measurer: BasicMeasure.Measurer): Boolean {
        val measure = tertiary as BasicMeasure.Measure
        val behaviours = widget.mListDimensionBehaviors
        val resolutionTypes = widget.mResolvedMatchConstraintDefault
        measure.horizontalBehavior = behaviours[0]
        measure.verticalBehavior = behaviours[1]
        measure.horizontalDimension = widget.width
        measure.verticalDimension = widget.height
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = measure.horizontalBehavior == matchConstraint
        val verticalMatch = measure.verticalBehavior == matchConstraint
        val horizontalRatio = horizontalMatch && widget.mDimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.mDimensionRatio > 0.0f
        // A match-constraint axis with a positive dimension ratio and resolution type 4 is passed
        // to the measurer as FIXED.
        if (horizontalRatio && resolutionTypes[0] == 4) {
            measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalRatio && resolutionTypes[1] == 4) {
            measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.setHasBaseline(measure.measuredHasBaseline)
        widget.setBaselineDistance(measure.measuredBaseline)
        // The strategy goes back to 0, so the next use of the shared Measure starts clean.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * Reads the stream type from the player's playback info and switches the framework media
     * session to local playback with that legacy stream type, then clears tertiary. Nothing
     * happens without a session.
     */
    fun applyLocalPlayback() {
        if (secondary != null) {
            // The router's playback info has no public accessor.
            val initialStream: Int = libField(libField(primary!!, "mPlaybackInfo")!!, "playbackStream") as Int
            val session = secondary as MediaSessionCompat
            val impl = session.mediaSession as android.media.session.MediaSession
            val builder = AudioAttributes.Builder()
            builder.setLegacyStreamType(initialStream)
            impl.setPlaybackToLocal(builder.build())
            tertiary = null
        }
    }

    /**
     * Reads the nested object from the document in tertiary with a new RealResponseReader that
     * shares the outer reader's variables, resolver, adapters and delegate. The read is bracketed
     * by willResolveObject and didResolveObject for the field in secondary, and the object read is
     * returned.
     */
    fun execute(req: ResponseReader.ObjectReader<*>): Any? {
        val document = tertiary
        val fieldResolver = primary as RealResponseReader<*>
        // The reader's parts have no public accessor.
        val objectSource = libField(fieldResolver, "resolveDelegate") as ResolveDelegate<Any?>
        objectSource.willResolveObject(
            secondary as ResponseField?,
            Optional.fromNullable(document)
        )
        val data: Any? = req.read(RealResponseReader<Any?>(libField(fieldResolver, "operationVariables") as Operation.Variables?, document, libField(fieldResolver, "fieldValueResolver") as com.apollographql.apollo.internal.field.FieldValueResolver<Any?>?, libField(fieldResolver, "scalarTypeAdapters") as ScalarTypeAdapters?, objectSource))
        objectSource.didResolveObject(secondary as ResponseField?, Optional.fromNullable(document))
        return data
    }
}
