package app.data

import app.callback.u_2
import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.LocationManager
import android.media.AudioAttributes
import android.os.Build
import android.os.RemoteException
import android.support.v4.media.session.r_2
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.v6_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.internal.cast.d0_2
import com.google.android.gms.cast.Cast
import com.google.android.gms.maps.MapView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.albelix.mfClass.CallbackRunnable
import com.albelix.module.WebModule
import com.albelix.utils.AnalyticsEventRecorder as EventLog
import com.albelix.utils.AnalyticsEvent as EventType
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.AppUtils as NetworkUtils
import com.albelix.videoPlayer.DispatchRunnable
import fa.b0_2
import accounts.o_2
import io.realm.internal.OsResults
import io.realm.internal.OsSchemaInfo
import io.realm.internal.UncheckedRow
import j.l0_2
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
import la.x_2
import org.json.JSONObject
import v6.q_2
import v6.s_2
import v6.t_2
import app.home.w_2

/**
 * One holder whose three slots mean different things per kind; each constructor fixes kind, and
 * the methods cast the slots to the types that kind stored, so calling a method on the wrong kind
 * fails with ClassCastException.
 */
class MultiTypeHolder : m_2, pa.m_2, app.auth2.ApiCallback, hc.g_2, d3.c_2, FlashMessageListener, pb.d_2 {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * Leaves all three slots null; only kind is set, so every slot must be assigned before any
     * method that casts it is used.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Same slots as the four-argument constructor; the extra flag only makes a distinct signature
     * and is never read.
     */
    constructor(secondary: Any?, tertiary: Any?, primary: Any?, kind: Int, changeOrder: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    /**
     * Kind 7 starts as a decoder with ISO-8859-1 and an empty pending buffer; kind 15 starts with
     * an empty animation list; every other kind gets three empty maps used by addMapping or
     * encode.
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
                primary = aj.k(this, 10)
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

        @JvmStatic
        fun checkMandatoryField(field: com.fasterxml.jackson.databind.introspect.c_2, value: Any?) {
            // A field whose flag b is false must never resolve to null; the message names the
            // response field so the failing key is visible.
            if (!field.b && value == null) {
                throw NullPointerException("Mandatory response field `${field.c as String}` resolved with null value")
            }
        }

        @JvmStatic
        fun unwrapMap(map: Map<*, *>): LinkedHashMap<String, Any?> {
            val retVal = LinkedHashMap<String, Any?>()
            for (entry in map.entries) {
                val key = entry.key as String
                // Every value must be a c_2 wrapper; any other type throws ClassCastException.
                val value: Any? = (entry.value as c_2).b
                when (value) {
                    null -> retVal[key] = null
                    is Map<*, *> -> retVal[key] = unwrapMap(value)
                    is List<*> -> retVal[key] = unwrapList(value)
                    else -> retVal[key] = value
                }
            }
            return retVal
        }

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

    constructor(device: CastDevice?, listener: Cast.Listener?) {
        kind = 4
        // Checked before storing so a null device fails here instead of at first use.
        device ?: throw NullPointerException("CastDevice parameter cannot be null")

        secondary = device
        tertiary = listener
    }

    constructor(mapView: MapView?, delegate: Any?) {

        kind = 20
        tertiary = delegate
        com.google.android.gms.common.internal.Preconditions.checkNotNull(mapView)
        secondary = mapView
    }

    constructor(source: ha.j_2?) {
        kind = 12
        primary = source
        // Seeds the counter with a random 16-bit value times 10000, for example 0x0003 gives
        // 30000, so the start always lies between 0 and 655350000.
        tertiary = AtomicLong((kotlin.random.Random.nextLong() and 0xffffL) * 10000L)

    }

    constructor(json: JSONObject) {
        kind = 11
        // Parse errors are swallowed, so any field after a bad one stays null rather than failing
        // the whole object.
        try {
            if (!json.isNull("primary")) {
                secondary = json.getString("primary")
            }
            if (!json.isNull("secondary")) {
                // The value is read only to raise on a wrong type; it is not stored.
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
    }

    constructor(items: List<*>) {
        kind = 3
        primary = items
        // Both lists are sized to items and filled in the same order, so index i in secondary and
        // tertiary refers to the same item.
        secondary = ArrayList<Any?>(items.size)
        tertiary = ArrayList<Any?>(items.size)
        for (index in items.indices) {
            val paths = secondary as ArrayList<Any?>
            val shapeData = (items[index] as k6.i_2).b
            paths.add(f6.n_2(shapeData.d as List<*>))
            val opacity = (items[index] as k6.i_2).c
            (tertiary as ArrayList<Any?>).add(opacity.a())
        }
    }

    constructor(dataProvider: d5.a_2?, field: j7.c_2?) {
        // primary collects written fields in insertion order; the writeX methods all add to it.
        kind = 0
        this.primary = LinkedHashMap<String, Any?>()
        this.secondary = dataProvider
        this.tertiary = field
    }

    // Strips the alignment patterns between the data regions of the symbol.
    @Throws(com.google.zxing.e::class)
    constructor(bitMatrix: fe.b_2) {
        // Data Matrix symbols have an even number of rows from 8 to 144 and an even column count;
        // anything else throws the format exception before any lookup.
        kind = 23
        val numRows = bitMatrix.d
        if (numRows < 8 || numRows > 144 || (numRows and 1) != 0) {
            throw com.google.zxing.e.a()
        }
        val numColumns = bitMatrix.a
        if ((numColumns and 1) != 0) {
            throw com.google.zxing.e.a()
        }
        val versions = je.f_2.h
        // Only the first 48 versions are searched; the first one whose rows and columns both match
        // the bit matrix is used.
        for (index in 0 until 48) {
            val version = versions[index]
            val symbolRows = version.b
            if (symbolRows == numRows) {
                val symbolColumns = version.c
                if (symbolColumns == numColumns) {
                    primary = version
                    if (bitMatrix.d != symbolRows) {
                        throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
                    }
                    val regionRows = version.d
                    val regionColumns = version.e
                    // Each data region is framed by a two-module finder and timing border, so the
                    // symbol divides evenly into regions of the version's region size.
                    val regionsTall = symbolRows / regionRows
                    val regionsWide = symbolColumns / regionColumns
                    val mapping = fe.b_2(regionsWide * regionColumns, regionsTall * regionRows)
                    for (regionRow in 0 until regionsTall) {
                        val rowOffset = regionRow * regionRows
                        for (regionColumn in 0 until regionsWide) {
                            val columnOffset = regionColumn * regionColumns
                            for (i in 0 until regionRows) {
                                // The +2 skips the border around each region and the +1 skips its
                                // first row, so region row r maps read row (regionRows+2)*r+1+i to
                                // write row r*regionRows+i.
                                val readRow = (regionRows + 2) * regionRow + 1 + i
                                val writeRow = rowOffset + i
                                for (j in 0 until regionColumns) {
                                    if (bitMatrix.b((regionColumns + 2) * regionColumn + 1 + j, readRow)) {
                                        mapping.h(columnOffset + j, writeRow)
                                    }
                                }
                            }
                        }
                    }
                    secondary = mapping
                    // Same size as the mapped matrix, left empty; readModule marks each module
                    // here as it is read.
                    tertiary = fe.b_2(mapping.a, mapping.d)
                    return
                }
            }
        }
        throw com.google.zxing.e.a()
    }

    constructor(capacity: Int) {
        kind = 7
        primary = StandardCharsets.ISO_8859_1
        secondary = StringBuilder(capacity)
    }

    constructor(centerImage: jc.b_2?, adViewProvider: View?) {
        kind = 21
        // The callback exists only on API 33 and above; below that secondary stays null and update
        // does nothing.
        secondary = if (Build.VERSION.SDK_INT >= 34) {
            jc.e()
        } else if (Build.VERSION.SDK_INT >= 33) {
            jc.c_2()
        } else {
            null
        }
        tertiary = centerImage
        primary = adViewProvider
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 18
        primary = l0_2()
        secondary = context
        tertiary = locationManager
    }

    constructor(mediator: io.realm.internal.y_2?, schemaInfo: OsSchemaInfo?) {
        kind = 17
        secondary = ConcurrentHashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        tertiary = mediator
        primary = schemaInfo
    }

    constructor(container: k2.h_2?) {
        kind = 25
        secondary = ArrayList<Any?>()
        tertiary = l2.b_2()
        primary = container
    }

    constructor(player: g4.e?, session: r_2?) {
        kind = 8
        primary = player
        secondary = session
    }

    // Reads one bit for each of the eight modules of the pattern ending at the given position.
    fun computeNeighbourBits(x: Int, y: Int, width: Int, height: Int): Int {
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
        // A row before the top wraps to the bottom and shifts the column by 4 - ((numModules+4) &
        // 7); a column before the left wraps to the right with the matching row shift. For
        // numModules 12 the column shift is 4 - 0 = 4.
        var row = rowIn
        var column = columnIn
        if (row < 0) {
            row += numModules
            column += 4 - (numModules + 4 and 7)
        }
        if (column < 0) {
            column += dataRegionSize
            row += 4 - (dataRegionSize + 4 and 7)
        }
        if (row >= numModules) {
            row -= numModules
        }
        (tertiary as fe.b_2).h(column, row)
        val m = (secondary as fe.b_2).b(column, row)
        return m
    }

    fun applyMeasure(container: k2.h_2, optimizationLevel: Int, width: Int, height: Int) {
        // The minimum sizes are cleared while the new size is applied so it is not clamped, then
        // put back with negatives turned into 0.
        val minWidth = container.c0
        val minHeight = container.d0
        container.c0 = 0
        container.d0 = 0
        container.P(width)
        container.M(height)
        if (minWidth < 0) {
            container.c0 = 0
        } else {
            container.c0 = minWidth
        }
        if (minHeight < 0) {
            container.d0 = 0
        } else {
            container.d0 = minHeight
        }
        val root = primary as k2.h_2
        // The optimization level is set on the root before V() so the layout pass uses it.
        root.w0 = optimizationLevel
        root.V()
    }

    fun update(visible: Boolean) {
        val callback = secondary as jc.c_2?
        callback?.b(tertiary as jc.b_2?, primary as View?, visible)
    }

    fun updateMatchConstraintWidgets(container: k2.h_2) {
        val widgets = secondary as ArrayList<Any?>
        // Rebuilt from scratch on every call so widgets removed from the container are not kept.
        widgets.clear()
        val size = container.t0.size
        for (index in 0 until size) {
            val widget = container.t0[index] as k2.g_2
            val behaviours = widget.T
            val matchConstraint = k2.f_2.MATCH_CONSTRAINT
            if (behaviours[0] == matchConstraint || behaviours[1] == matchConstraint) {
                widgets.add(widget)
            }
        }
        // Flags the container's dependency data as needing a rebuild after the list changed.
        container.v0.b = true
    }

    fun writeCustom(field: v6.n_2, value: Any?) {
        (tertiary as j7.c_2).a(field.h)
        // Custom values are stored as their string form; null stays null.
        writeValue(field, value?.toString())
    }

    fun writeInt(field: com.fasterxml.jackson.databind.introspect.c_2, value: Int?) {
        writeValue(field, if (value != null) BigDecimal.valueOf(value.toLong()) else null)
    }

    fun writeList(field: com.fasterxml.jackson.databind.introspect.c_2, values: List<*>?, writer: t_2) {
        val fields = primary as LinkedHashMap<String, Any?>
        checkMandatoryField(field, values)
        val responseName = field.c as String
        // A null list still records the field with a null payload, after the mandatory check has
        // let it through.
        if (values == null) {
            fields[responseName] = c_2(field, null)
            return
        }
        val items = writeListItems(values, writer)
        fields[responseName] = c_2(field, items)
    }

    /**
     * Nested lists recurse, so a list of lists keeps its shape; each leaf is written through a
     * fresh item writer and its result e is collected.
     */
    fun writeListItems(values: List<*>, writer: t_2): ArrayList<Any?> {
        val itemWriter = w_2(secondary as d5.a_2?, tertiary as j7.c_2?)
        val items = ArrayList<Any?>()
        for (value in values) {
            if (value is List<*>) {
                items.add(writeListItems(value, writer))
                continue
            }
            writer.a(value, itemWriter)
            items.add(itemWriter.e)
        }
        return items
    }

    fun writeObject(field: com.fasterxml.jackson.databind.introspect.c_2, value: q_2?) {
        val fields = primary as LinkedHashMap<String, Any?>
        checkMandatoryField(field, value)
        val responseName = field.c as String
        if (value == null) {
            fields[responseName] = c_2(field, null)
            return
        }
        // The nested object writes into its own field map, which becomes the payload of this
        // field.
        val nestedWriter = MultiTypeHolder(secondary as d5.a_2?, tertiary as j7.c_2?)
        value.a(nestedWriter)
        fields[responseName] = c_2(field, nestedWriter.primary as LinkedHashMap<*, *>?)
    }

    fun writeValue(field: com.fasterxml.jackson.databind.introspect.c_2, value: Any?) {
        checkMandatoryField(field, value)
        (primary as LinkedHashMap<String, Any?>)[field.c as String] = c_2(field, value)
    }

    fun addMapping(mapping: Int, alias: String?, fieldName: String?) {
        (secondary as HashMap<String?, String?>).put(alias, fieldName)
        (tertiary as HashMap<String?, String?>).put(fieldName, alias)
        (primary as HashMap<String?, Int>).put(alias, mapping)
    }

    override fun b(): Int {
        val measuredHeight: Int
        val p = primary as ExtendedFloatingActionButton
        // -1 takes the size from secondary, 0 or -2 from tertiary, any other value is used as a
        // fixed size.
        if (p.R == -1) {
            measuredHeight = (secondary as ej.g_2).b()
        } else if (p.R == 0 || p.R == -2) {
            measuredHeight = (tertiary as d7.a_2).b()
        } else {
            measuredHeight = p.R
        }
        return measuredHeight
    }

    override fun a(): Int {
        var measuredHeight: Int = (primary as ExtendedFloatingActionButton).S
        if (measuredHeight == -1) {
            measuredHeight = (secondary as ej.g_2).a()
        } else if (measuredHeight == 0 || measuredHeight == -2) {
            measuredHeight = ((tertiary as d7.a_2).d as ExtendedFloatingActionButton).measuredHeight
        }
        return measuredHeight
    }

    override fun s(): Int {
        return (primary as ExtendedFloatingActionButton).K
    }

    override fun d(): Int {
        return (primary as ExtendedFloatingActionButton).L
    }

    override fun n(): ViewGroup.LayoutParams {
        val f = primary as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            if (f.R == 0) -2 else f.R,
            if (f.S == 0) -2 else f.S
        )
    }

    fun addAnimation(states: IntArray?, sourceValues: ValueAnimator) {
        val animator = pc.e(states, sourceValues)
        // Every source animator shares the same listener held in primary.
        sourceValues.addListener(primary as aj.k?)
        (secondary as ArrayList<Any?>).add(animator)
    }

    override fun onFlashMessage(message: FlashMessage?) {
        when (kind) {
            // Kind 27 and the default read the module from different owner types, but both reload
            // the page and hide the message only while the network is available; otherwise the
            // message stays.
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

    override fun f(data: Any?): Any? {
        val objectSource = secondary as v6.j_2
        val variables = objectSource.e()
        val fieldResolver = primary as j_2
        val rootField = fieldResolver.d
        val responseNormalizer = fieldResolver.b
        // A fresh writer collects the response fields before they are walked into records.
        val fieldResolverImp = MultiTypeHolder(variables, rootField)
        (tertiary as v6.i_2).a().a(fieldResolverImp)
        val recordFieldJsonWriter = g_2(fieldResolver, 0)
        recordFieldJsonWriter.n(objectSource)
        fieldResolverImp.resolveFields(fieldResolverImp.secondary as d5.a_2?, recordFieldJsonWriter, fieldResolverImp.primary as LinkedHashMap<*, *>)
        val records = recordFieldJsonWriter.l() as Collection<*>
        val scope = x6.a_2.a
        val keys = LinkedHashSet<Any?>()
        for (record in records) {
            // Keys from all records are merged into one insertion-ordered set, so a key shared by
            // records appears once.
            keys.addAll(responseNormalizer.b(record as y6.k, scope))
        }
        return keys
    }

    fun resolveList(field: com.fasterxml.jackson.databind.introspect.c_2, fieldData: List<*>?, values: List<*>?, writer: g_2) {
        // A null list writes a null and skips both the element loop and the final list write.
        if (fieldData == null) {
            writer.f()
            return
        }
        for (i in fieldData.indices) {
            writer.c(i)
            val rawValue = fieldData[i]
            if (rawValue is Map<*, *>) {
                // values must be non-null and at least as long as fieldData whenever fieldData has
                // elements, or this throws.
                writer.e(field, com.apollographql.apollo.api.internal.d_2.d(values!![i] as Map<*, *>?))
                resolveFields(secondary as d5.a_2?, writer, rawValue)
                writer.d(com.apollographql.apollo.api.internal.d_2.d(values[i] as Map<*, *>?))
            } else if (rawValue is List<*>) {
                resolveList(field, rawValue, values!![i] as List<*>?, writer)
            } else {
                writer.h(values!![i])
            }
            writer.i()
        }
        writer.g(values)
    }

    fun resolveFields(dataProvider: d5.a_2?, fieldSets: g_2, fieldsData: Map<*, *>) {
        // values holds the unwrapped form used for output, while fieldsData keeps the wrappers
        // that carry each field.
        val values = unwrapMap(fieldsData)
        for (fieldName in fieldsData.keys as Set<String>) {
            val entry = fieldsData[fieldName] as c_2
            val value = values[fieldName]
            val field = entry.a
            val fieldData = entry.b
            // Every field is framed by b before and a after, including null ones.
            fieldSets.b(field, dataProvider)
            when (field.a as v6.o_2) {
                v6.o_2.OBJECT -> {
                    val objectValue = value as Map<*, *>?
                    fieldSets.e(field, com.apollographql.apollo.api.internal.d_2.d(objectValue))
                    if (fieldData == null) {
                        fieldSets.f()
                    } else {
                        resolveFields(secondary as d5.a_2?, fieldSets, fieldData as Map<*, *>)
                    }
                    fieldSets.d(com.apollographql.apollo.api.internal.d_2.d(objectValue))
                }

                v6.o_2.LIST -> {
                    resolveList(field, fieldData as List<*>?, value as List<*>?, fieldSets)
                }

                else -> {
                    if (value == null) {
                        fieldSets.f()
                    } else {
                        fieldSets.h(value)
                    }
                }
            }
            fieldSets.a(field, dataProvider)
        }
    }

    override fun onSuccess(request: app.auth2.ApiRequest?, response: Any?) {
        when (kind) {
            9 -> {
                // Kinds 9 and 10 only forward the result to the UI thread; the default logs the
                // event and resumes the waiting coroutine.
                ThreadUtils.runOnUiThread(DispatchRunnable(15, this, request))
            }
            10 -> {
                ThreadUtils.runOnUiThread(DispatchRunnable(25, this, request))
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
                val continuation = primary as CancellableContinuation<Unit>
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }

    override fun onError(request: app.auth2.ApiRequest?, error: request.ApiError?) {
        when (kind) {
            9 -> {
                ThreadUtils.runOnUiThread(CallbackRunnable(this, error, request, 27))
            }
            10 -> {
                ThreadUtils.runOnUiThread(o_2(this, error, request, 1))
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
                // The error is wrapped before the coroutine is resumed with a failure.
                continuation.resumeWith(Result.failure(errors.ApiErrorException(error)))
            }
        }
    }

    override fun j(pem: pb.n_2?) {
        val registry = secondary as na.b_2
        val key = tertiary as String?
        val future: Future<*> = primary as ScheduledFuture<*>
        // The key is removed under the registry's own lock before the future is cancelled;
        // cancel(false) does not interrupt a running task.
        synchronized(registry.a) {
            registry.a.remove(key)
        }
        future.cancel(false)
    }

    override fun accept(api: Any?, taskCompletionSource: Any?) {
        val castClient = secondary as b0_2
        val monitorKey = tertiary as String?
        val uid = primary as fa.i_2?
        val client: ra.g_2 = api as x_2
        val tcs = taskCompletionSource as pb.i_2?
        val logger = b0_2.F
        // Throws when the client is not connected, before any parcel is built.
        ra.x_2.i("Not connected to device", castClient.j())
        val context = client.h
        val options = com.google.android.gms.common.api.h_2(-1, -1, 0, true)
        val service: cb.a_2 = client.s() as la.g_2
        val optionsWrapper = com.google.android.gms.common.api.g_2.a(options)
        val parcel = service.p0()
        parcel.writeString(monitorKey)
        d0_2.c(parcel, uid)
        d0_2.c(parcel, optionsWrapper)
        // 13 is the transaction code sent to the remote service.
        service.s0(parcel, 13)
        synchronized(castClient.q) {
            // A pending completion source is failed with code 2477 before being replaced, so only
            // one request waits at a time.
            if (castClient.n != null) {
                castClient.h(2477)
            }
            castClient.n = tcs
        }
    }

    fun requestMap(callback: com.google.android.gms.maps.OnMapReadyCallback?) {
        try {
            (secondary as MapView).getMapAsync(callback!!)
        } catch (e: RemoteException) {
            // The remote failure is rethrown unchecked.
            throw RuntimeRemoteException(e)
        }
    }

    override fun toString(): String {
        when (kind) {
            7 -> {
                // Pending bytes are flushed first so the returned text includes everything
                // appended.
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

    fun getObject(index: Int, results: OsResults): Any? {
        val row: UncheckedRow = results.b(index)
        return (secondary as io.realm.d_2).f(primary as Class<*>?, row)
    }

    override fun acquire(): Any? {
        var instance: Any? = (primary as d3.e).acquire()
        if (instance == null) {
            instance = (secondary as m8.a_2).create()
            if (Log.isLoggable(
                    "FactoryPools",
                    Log.VERBOSE
                )
            ) {
                // The class name is computed but not logged.
                instance!!.javaClass.toString()
            }
        }
        if (instance is m8.b_2) {
            // Objects handed out are marked active; release marks them released before returning
            // them to the pool.
            instance.d().a = false
        }
        return instance
    }

    override fun release(instance: Any?): Boolean {
        if (instance is m8.b_2) {
            instance.d().a = true
        }
        (tertiary as m8.c_2).k(instance)
        return (primary as d3.e).release(instance)
    }

    fun append(c: Char) {
        (this.secondary as StringBuilder).append((c.code and 0xFF).toChar())
    }

    @Throws(com.google.zxing.e::class)
    fun setCharsetEci(value: Int) {
        // Bytes already collected are decoded with the old charset before it changes.
        flush()
        val eci = fe.d_2.getCharacterSetECIByValue(value)
            ?: throw com.google.zxing.e.a()
        primary = eci.charset
    }

    @Throws(IOException::class)
    fun encode(obj: Any, baos: ByteArrayOutputStream?) {
        val encoders = secondary as HashMap<Any?, Any?>
        val context = jd.g_2(baos, encoders, tertiary as HashMap<Any?, Any?>?, primary as gd.d_2?)
        val encoder: gd.a_2? = encoders[obj.javaClass] as gd.d_2?
        if (encoder == null) {
            // Lookup uses the exact runtime class, so a subclass without its own entry has no
            // encoder.
            throw gd.b_2("No encoder for ${obj.javaClass}")
        }
        encoder.a(obj, context)
    }

    // Moves the pending bytes into the result, decoding them with the current charset.
    fun flush() {
        // With ISO-8859-1 each char already is its byte, so the buffer is moved as is; any other
        // charset re-encodes the chars to bytes and decodes them with that charset.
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
            val bytes = (this.secondary as StringBuilder).toString().toByteArray(
                StandardCharsets.ISO_8859_1
            )
            this.secondary = StringBuilder()
            if (this.tertiary == null) {
                this.tertiary = StringBuilder(String(bytes, this.primary as Charset))
            } else {
                (this.tertiary as StringBuilder).append(String(bytes, this.primary as Charset))
            }
        }
    }

    fun queryMessageId(clientHandle: String?): Int {
        val columns = arrayOf("messageId")
        val args = arrayOf(clientHandle)
        val c: Cursor = (secondary as SQLiteDatabase).query("MqttArrivedMessageTable", columns, "clientHandle=?", args, null, null, null)
        // Returns 0 when no row matches the handle.
        var id = 0
        if (c.moveToFirst()) {
            id = c.getInt(0)
        }
        c.close()
        return id
    }

    fun deleteArrivedMessages(clientHandle: String?) {
        val writableDatabase = (tertiary as ep.a_2).writableDatabase
        secondary = writableDatabase
        val args = arrayOf(clientHandle)
        // A null handle deletes rows for all clients.
        if (clientHandle == null) {
            writableDatabase.delete("MqttArrivedMessageTable", null, null)
        } else {
            writableDatabase.delete("MqttArrivedMessageTable", "clientHandle=?", args)
        }
    }

    fun measureWidget(strategy: Int, widget: k2.g_2, measurer: o2.h_2): Boolean {
        val measure = tertiary as l2.b_2
        val behaviours = widget.T
        val resolutionTypes = widget.t
        // The measure object is shared and reused, so every input field is reset before each call.
        measure.a = behaviours[0]
        measure.b = behaviours[1]
        measure.c = widget.r()
        measure.d = widget.l()
        measure.i = false
        measure.j = strategy
        val matchConstraint = k2.f_2.MATCH_CONSTRAINT
        val horizontalMatch = measure.a == matchConstraint
        val verticalMatch = measure.b == matchConstraint
        val horizontalRatio = horizontalMatch && widget.X > 0.0f
        val verticalRatio = verticalMatch && widget.X > 0.0f
        // A ratio-constrained side with resolution type 4 is measured as fixed.
        if (horizontalRatio && resolutionTypes[0] == 4) {
            measure.a = k2.f_2.FIXED
        }
        if (verticalRatio && resolutionTypes[1] == 4) {
            measure.b = k2.f_2.FIXED
        }
        measurer.b(widget, measure)
        widget.P(measure.e)
        widget.M(measure.f)
        widget.E = measure.h
        widget.J(measure.g)
        // The strategy is cleared after measuring so a later reuse does not inherit it.
        measure.j = 0
        return measure.i
    }

    fun applyLocalPlayback() {
        if (secondary != null) {
            val initialStream: Int = (primary as g4.e).n.d
            val session = secondary as r_2
            val impl = session.d as android.support.v4.media.session.m_2
            val builder = AudioAttributes.Builder()
            builder.setLegacyStreamType(initialStream)
            impl.a.setPlaybackToLocal(builder.build())
            // Only runs while a session exists; tertiary is cleared afterwards.
            tertiary = null
        }
    }

    fun execute(req: s_2): Any? {
        val document = tertiary
        val fieldResolver = primary as u_2
        val objectSource = fieldResolver.p as j7.a_2
        // The object is opened before the request runs and closed after it, so nested writes land
        // inside it.
        objectSource.e(
            secondary as com.fasterxml.jackson.databind.introspect.c_2?,
            com.apollographql.apollo.api.internal.d_2.d(document)
        )
        val data: Any? = req.a(u_2(fieldResolver.a as d5.a_2?, document, fieldResolver.g as g7.b_2?, fieldResolver.e as j7.c_2?, fieldResolver.p as j7.a_2?))
        objectSource.d(com.apollographql.apollo.api.internal.d_2.d(document))
        return data
    }
}
