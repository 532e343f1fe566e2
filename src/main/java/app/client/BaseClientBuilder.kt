package app.client

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.compose.foundation.lazy.layout.o_2
import androidx.compose.runtime.collection.c_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o5_2
import androidx.core.view.j1_2
import com.google.android.gms.common.api.m_2
import kotlin.io.path.l_2
import markup.IteratorAdapter
import markup.ParserHost
import markup.WebMessage
import org.jsoup.parser.b_2
import org.jsoup.parser.h_2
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

abstract class BaseClientBuilder : j1_2 {

    override fun a() {}
    override fun b() {}
    companion object {
        /**
         * Binary search over items sorted by ascending start `a`. It returns the index of the last
         * item whose start is at most i. Example: starts [0, 5, 10] and i = 7 give 1. An empty
         * array gives 0.
         */
        fun findIntervalIndex(i: Int, array: c_2): Int {
            var lo = 0
            var hi = array.a - 1
            while (lo < hi) {
                val mid = lo + (hi - lo) / 2
                val start = (array.content[mid] as o_2).a
                if (start == i) return mid
                if (start < i) {
                    lo = mid + 1
                    // lo is still at most hi here, so the read stays in range. It stops as soon as
                    // i falls before the next start.
                    if (i < (array.content[lo] as o_2).a) return mid
                } else {
                    hi = mid - 1
                }
            }
            return lo
        }

        /**
         * Walks the parent chain of layer and reports true if any ancestor matches it, by key or
         * by file.
         */
        fun createsCycle(layer: l_2): Boolean {
            var current = layer.parent
            while (current != null) {
                // Compare keys when both are available
                if (current.key != null && layer.key != null) {
                    if (current.key == layer.key) return true
                } else {
                    // Fallback to file comparison
                    try {
                        // A failed or forbidden lookup counts as no match, and the walk goes on to
                        // the next parent.
                        if (Files.isSameFile(current.path, layer.path)) return true
                    } catch (ignored: IOException) {
                        // Files might not exist
                    } catch (ignored: SecurityException) {
                        // Handle security manager exceptions
                    }
                }

                current = current.parent
            }
            return false
        }

        fun fileKeyOrNull(path: Path, vararg options: LinkOption): Any? {
            // Any failure to read the attributes gives null, as does a file system that has no
            // file key.
            return runCatching { Files.readAttributes(path, BasicFileAttributes::class.java, *options).fileKey() }.getOrElse { null }
        }
        fun typeFor(type: Class<*>, drawable: InvocationHandler?): Any? {
            // With no handler there is nothing to proxy, so null is returned instead of a proxy.
            if (drawable == null) {
                return null
            }
            // The proxy is defined in this class's loader, so type must be visible from it.
            val dexClassLoader = BaseClientBuilder::class.java.classLoader
            val interfaces = arrayOf(type)
            val s = Proxy.newProxyInstance(dexClassLoader, interfaces, drawable);
            return type.cast(s)
        }

        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // The squares and root are worked out in Double and only the result is narrowed to
            // Float.
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return sqrt(dx * dx + dy * dy).toFloat()
        }

        fun pixelDistance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return sqrt(dx * dx + dy * dy).toFloat()

        }
        fun parserFor(mapper: ParserHost): h_2 {
            val state = mapper.parserState()
            if (state != null) {
                return state.parser
            } else {
                val b = b_2()
                return h_2(b)
            }
        }
        fun closeGroupsUntil(items: o5_2, writableStore: d_2, key: Int) {
            // Loops until key lies strictly between l and k, or both l and key are 0. Each pass
            // changes items through T and o.
            while (!(key > items.l && key < items.k || (items.l == 0 && key == 0))) {
                items.T()
                // f on the store runs only for the passes where G holds for the current l.
                if (items.G(items.l)) {
                    writableStore.f()
                }
                items.o()
            }
        }

        fun round(number: Float): Int {
            // Rounds half away from zero, so 2.5 gives 3 and -2.5 gives -3. toInt then truncates
            // toward zero.
            return (number + if (number < 0) -0.5f else 0.5f).toInt()
        }
        fun setTint(indicatorDrawable: Drawable, color: Int) {
            indicatorDrawable.setTint(color)
        }
        fun streamOf(stream: WebMessage, type: Class<*>): Stream<Any> {
            val iterator = IteratorAdapter(stream, type)
            // The stream trusts these flags, so the adapter must give distinct, ordered, non-null
            // items.
            val spliterator = Spliterators.spliteratorUnknownSize(iterator, Spliterator.DISTINCT or Spliterator.ORDERED or Spliterator.NONNULL)
            // false makes the stream sequential.
            return StreamSupport.stream(spliterator, false)
        }
        fun sum(array: IntArray): Int {
            var sum = 0
            for (n in array) sum += n
            return sum
        }
        fun isNotContinuationByte(b: Byte): Boolean {
            // As signed bytes, UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65. Any value
            // above -65 is not one.
            return b > -65.toByte()
        }
    }
    open fun createClient(
        context: Context,
        writeStream: Looper,
        settings: RegistrationStatusBuilder,
        handler: Any?,
        callbackPool: com.google.android.gms.common.api.l_2,
        listener: m_2,
    ): com.google.android.gms.common.api.c_2 {
        // Goes straight to buildClient, so subclasses may override either one.
        return buildClient(context, writeStream, settings, handler, callbackPool, listener)
    }
    open fun buildClient(
        context: Context,
        writeStream: Looper,
        settings: RegistrationStatusBuilder,
        handler: Any?,
        callbackPool: com.google.android.gms.common.api.l_2,
        listener: m_2,
    ): com.google.android.gms.common.api.c_2 {
        // Subclasses that are asked to build a client must override this method.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}
