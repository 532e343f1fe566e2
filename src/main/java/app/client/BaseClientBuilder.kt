/*
 * Collects stateless helpers in a companion object: a binary search over Compose interval lists,
 * reflective walks over a path-node parent chain and a Compose slot writer, file-key lookup,
 * dynamic proxy creation, distance and rounding math, jsoup parser and node-stream helpers, and a
 * signed byte test. None of these helpers share state, so they can be called in any order. On the
 * instance side, createClient only forwards its arguments to buildClient. buildClient throws
 * UnsupportedOperationException unless a subclass overrides it, so a concrete builder must supply
 * buildClient.
 */
package app.client

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.Applier
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import org.jsoup.nodes.Node
import org.jsoup.nodes.NodeIterator
import org.jsoup.parser.Parser
import app.layout.RegistrationStatusBuilder
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.math.sqrt

/**
 * Subclasses must override buildClient (or createClient) to get a client; a and b are empty hooks
 * that subclasses may override.
 */
abstract class BaseClientBuilder {

    open fun a() {}
    open fun b() {}
    companion object {
        /**
         * Binary search over intervals sorted by ascending startIndex. It returns the index of the last
         * item whose start is at most i. Example: starts [0, 5, 10] and i = 7 give 1. An empty
         * array gives 0.
         */
        @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
        fun findIntervalIndex(i: Int, array: MutableVector<IntervalList.Interval<*>>): Int {
            var lo = 0
            var hi = array.size - 1
            while (lo < hi) {
                // Computing mid this way keeps lo + hi from overflowing Int on very large lists.
                val mid = lo + (hi - lo) / 2
                val start = array[mid].startIndex
                if (start == i) return mid
                if (start < i) {
                    lo = mid + 1
                    // lo is at most hi here, so array[lo] is in bounds. Example: starts [0, 5, 10]
                    // and i = 12 fail this check, the loop ends with lo = 2, and 2 is returned;
                    // with i = 3, hi drops to 0 and 0 is returned.
                    if (i < array[lo].startIndex) return mid
                } else {
                    hi = mid - 1
                }
            }
            return lo
        }

        /**
         * Returns true when any ancestor of layer matches layer itself, by key or by file
         * identity. A layer with no parent returns false at once.
         */
        fun createsCycle(layer: Any): Boolean {
            // kotlin.io.path.PathNode is internal to the stdlib: its getters are reached by reflection.
            fun Any.node(name: String): Any? = javaClass.getMethod(name).also { it.isAccessible = true }.invoke(this)
            var current = layer.node("getParent")
            while (current != null) {
                // Compare keys when both are available
                if (current.node("getKey") != null && layer.node("getKey") != null) {
                    if (current.node("getKey") == layer.node("getKey")) return true
                } else {
                    // Fallback to file comparison
                    try {
                        // An IOException or SecurityException from isSameFile leaves this ancestor
                        // unmatched and the walk moves on to the next parent rather than failing.
                        if (Files.isSameFile(current.node("getPath") as Path, layer.node("getPath") as Path)) return true
                    } catch (ignored: IOException) {
                        // Files might not exist
                    } catch (ignored: SecurityException) {
                        // Handle security manager exceptions
                    }
                }

                current = current.node("getParent")
            }
            return false
        }

        /**
         * Any exception while reading the attributes gives null. A successful read can also give
         * null, since BasicFileAttributes.fileKey returns null where the file system has none.
         * Passing NOFOLLOW_LINKS reads the link itself rather than its target.
         */
        fun fileKeyOrNull(path: Path, vararg options: LinkOption): Any? {
            return runCatching { Files.readAttributes(path, BasicFileAttributes::class.java, *options).fileKey() }.getOrElse { null }
        }
        /**
         * A null handler gives null with no proxy made. Otherwise the proxy implements only type,
         * so type must be an interface visible to this class's loader, or newProxyInstance throws.
         */
        fun typeFor(type: Class<*>, drawable: InvocationHandler?): Any? {
            if (drawable == null) {
                return null
            }
            val dexClassLoader = BaseClientBuilder::class.java.classLoader
            val interfaces = arrayOf(type)
            val s = Proxy.newProxyInstance(dexClassLoader, interfaces, drawable);
            return type.cast(s)
        }

        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // The subtraction is done in Float, and the square and root are done in Double before
            // the result narrows back. Example: (0,0) and (3,4) give 5.0.
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return sqrt(dx * dx + dy * dy).toFloat()
        }

        /**
         * Same Euclidean formula for integer coordinates. Example: (1,1) and (4,5) give dx = -3
         * and dy = -4, so the result is 5.0.
         */
        fun pixelDistance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return sqrt(dx * dx + dy * dy).toFloat()

        }
        /**
         * A node attached to a document reuses that document's parser, so an XML document keeps
         * its XML parser. A detached node gets a new HTML parser.
         */
        fun parserFor(mapper: Node): Parser {
            val state = mapper.ownerDocument()
            if (state != null) {
                return state.parser()
            } else {
                return Parser.htmlParser()
            }
        }
        fun closeGroupsUntil(items: Any, writableStore: Applier<*>, key: Int) {
            // items is a Compose SlotWriter, internal to the runtime: its members are reached by
            // reflection.
            fun call(name: String, vararg args: Int): Any? = items.javaClass.getMethod(name, *Array(args.size) { Int::class.javaPrimitiveType!! }).invoke(items, *args.toTypedArray())
            // Loops until key lies strictly between parent and currentGroupEnd, or both parent and
            // key are 0. Each pass skips to the group end and closes the group.
            while (!(key > call("getParent") as Int && key < call("getCurrentGroupEnd") as Int || (call("getParent") as Int == 0 && key == 0))) {
                call("skipToGroupEnd")
                // The applier moves up only for the passes where the current parent is a node.
                if (call("isNode", call("getParent") as Int) as Boolean) {
                    writableStore.up()
                }
                call("endGroup")
            }
        }

        fun round(number: Float): Int {
            // Rounds half away from zero, because toInt truncates toward zero. Example: 2.5 gives
            // 3, -2.5 gives -3.0 and then -3, and -2.4 gives -2.9 and then -2.
            return (number + if (number < 0) -0.5f else 0.5f).toInt()
        }
        fun setTint(indicatorDrawable: Drawable, color: Int) {
            indicatorDrawable.setTint(color)
        }
        fun streamOf(stream: Node, type: Class<out Node>): Stream<Node> {
            // The unchecked cast lets a subclass filter be handed to NodeIterator, which yields
            // only nodes of that type.
            val iterator = NodeIterator(stream, type as Class<Node>)
            val spliterator = Spliterators.spliteratorUnknownSize(iterator, Spliterator.DISTINCT or Spliterator.ORDERED or Spliterator.NONNULL)
            // The false argument makes the stream sequential. The size is reported as unknown
            // because the iterator cannot count ahead.
            return StreamSupport.stream(spliterator, false)
        }
        fun sum(array: IntArray): Int {
            var sum = 0
            // An empty array gives 0. A total past Int.MAX_VALUE wraps around silently.
            for (n in array) sum += n
            return sum
        }
        fun isNotContinuationByte(b: Byte): Boolean {
            // Byte is signed, so values -128 to -65 return false and -64 to 127 return true.
            // Example: 0x80 is -128 and returns false, while 'A' (65) returns true.
            return b > -65.toByte()
        }
    }
    open fun createClient(
        context: Context,
        writeStream: Looper,
        settings: RegistrationStatusBuilder,
        handler: Any?,
        callbackPool: GoogleApiClient.ConnectionCallbacks,
        listener: GoogleApiClient.OnConnectionFailedListener,
    ): Api.Client {
        return buildClient(context, writeStream, settings, handler, callbackPool, listener)
    }
    open fun buildClient(
        context: Context,
        writeStream: Looper,
        settings: RegistrationStatusBuilder,
        handler: Any?,
        callbackPool: GoogleApiClient.ConnectionCallbacks,
        listener: GoogleApiClient.OnConnectionFailedListener,
    ): Api.Client {
        // Reached whenever a subclass overrides neither createClient nor buildClient.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}
