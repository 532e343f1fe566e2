/*
 * Groups unrelated helpers behind one class whose integer kind picks the behaviour of arrange and
 * toString. In the companion, getApkPaths builds the list of base and split APK paths.
 * findLibraryInApk and findLibraryAbis walk that list to find a native library's zip entry or the
 * ABI directories that hold it; the other static helpers delete emoji spans around a collapsed
 * cursor, check a RecyclerView's layout manager, close streams and open GET connections. The
 * instance methods give fixed answers for several interfaces, place children at the end of a
 * Compose row, write a length-prefixed run of codewords into a shared encoding context, and sync
 * card padding with its drawable. The only state the methods share is kind and the objects passed
 * in.
 */
package app.util

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.TypedArray
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.input.l0_2
import androidx.emoji2.text.EmojiSpan
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.p
import androidx.recyclerview.widget.t
import com.google.android.material.shape.ShapeAppearanceModel
import com.albelix.utils.ViewPositionListener
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.airbnb.lottie.value.Keyframe
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Enumeration
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.math.ceil

/**
 * One object implements many unrelated interfaces; kind is read only by arrange and toString,
 * where 5 and 6 name end-packing arrangements and 18 names an empty action.
 */
open class AppUtils(@JvmField val kind: Int) : androidx.compose.ui.layout.y_2, l0_2, io.reactivex.ObservableSource<Any?>, androidx.compose.foundation.layout.Arrangement.Horizontal, ViewPositionListener, app.events.ValueConsumer, f6.KeyframesWrapper, io.reactivex.functions.Action, le.CodewordEncoder {

    /**
     * Both arguments are discarded, so instances built this way always have kind 17 and take the
     * else branches of arrange and toString.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(17)

    companion object {
        @JvmStatic
        fun createStyle(context: Context, styleResId: Int): AppUtils {
            // A zero id is rejected before any resources are read.
            androidx.core.util.Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val a: TypedArray = context.obtainStyledAttributes(styleResId, com.albelix.abbeycroftleisure.R.styleable.MaterialCalendarItem)
            val tl = a.getDimensionPixelOffset(0, 0)
            val tr = a.getDimensionPixelOffset(2, 0)
            val br = a.getDimensionPixelOffset(1, 0)
            val bl = a.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right, bottom, so index 0 becomes left, 2 top, 1 right and 3
            // bottom.
            val itemInsets = Rect(tl, tr, br, bl)
            com.google.android.material.resources.MaterialResources.getColorStateList(context, a, 4)
            com.google.android.material.resources.MaterialResources.getColorStateList(context, a, 9)
            com.google.android.material.resources.MaterialResources.getColorStateList(context, a, 7)
            a.getDimensionPixelSize(8, 0)
            val shapeAppearanceResId = a.getResourceId(5, 0)
            val shapeAppearanceOverlayResId = a.getResourceId(6, 0)
            ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId).build()
            // The TypedArray must not be read after recycle, so every attribute read comes before
            // this line.
            a.recycle()
            val style = AppUtils(9)
            // Validation can run after recycling because the insets were already copied into plain
            // ints in itemInsets.
            androidx.core.util.Preconditions.checkArgumentNonnegative(itemInsets.left)
            androidx.core.util.Preconditions.checkArgumentNonnegative(itemInsets.top)
            androidx.core.util.Preconditions.checkArgumentNonnegative(itemInsets.right)
            androidx.core.util.Preconditions.checkArgumentNonnegative(itemInsets.bottom)
            return style
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (rethrown: IOException) {

                }

            }
        }


        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(urlStr: String?): DefaultLottieFetchResult? {
            // The cast throws ClassCastException for URLs whose connection is not HTTP; connect
            // blocks on the network, so Android forbids this call on the main thread.
            val connection = URL(urlStr).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            // The open connection now belongs to the returned result, and the caller disconnects
            // it by closing that result.
            return DefaultLottieFetchResult(connection)
        }

        @JvmStatic
        fun findLibraryInApk(context: Context, abis: Array<String>, libraryName: String): app.saveable.LoginSettingsManager? {

            for (apkPath in getApkPaths(context)) {
                var apk: ZipFile? = null
                var tries = 0
                // The post-increment allows five open attempts in total; an IOException leaves apk
                // null and the loop tries again, while success breaks out at once.
                while (tries++ < 5) {
                    try {
                        apk = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (ignored: IOException) {

                    }

                }

                // An APK that failed all five attempts is skipped and the search moves on to the
                // next path.
                if (apk != null) {
                    tries = 0
                    while (tries++ < 5) {
                        for (abi in abis) {
                            // For example, abi "arm64-v8a" and name "libfoo.so" give
                            // "lib/arm64-v8a/libfoo.so" where the separator is '/'.
                            val libPath =
                                "lib" + File.separatorChar + abi + File.separatorChar + libraryName
                            android.support.v4.media.session.r_2.g(
                                "Looking for %s in APK %s...",
                                libPath,
                                apkPath
                            )
                            val entry = apk.getEntry(libPath)
                            if (entry != null) {
                                // The ZipFile is not closed on this path; whoever holds the
                                // returned object owns it.
                                val library = app.saveable.LoginSettingsManager(15)
                                library.zipFile = apk
                                library.zipEntry = entry
                                return library
                            }
                        }
                    }

                    // Reached only when no ABI matched, so the archive is released before the next
                    // APK is opened.
                    try {
                        apk.close()
                    } catch (ignored: IOException) {
                    }

                }
            }

            // Null means no APK could be opened or none held the library under any given ABI.
            return null
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            // An APK's main package plus its split APKs
            val applicationInfo: ApplicationInfo = context.getApplicationInfo()
            val splitSourceDirs: Array<String?>? = applicationInfo.splitSourceDirs
            // With no splits the result holds just the base APK path.
            if (splitSourceDirs == null || splitSourceDirs.isEmpty()) {
                return arrayOf<String>(applicationInfo.sourceDir)
            }
            // Slot 0 holds the base APK and the splits follow in their original order.
            val apkPaths = arrayOfNulls<String>(1 + splitSourceDirs.size)

            apkPaths[0] = applicationInfo.sourceDir
            System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.size)

            return apkPaths as Array<String>
        }


        @JvmStatic
        fun findLibraryAbis(context: Context, libraryName: String): Array<String> {
            val abis: MutableMap<String, Int> = HashMap()
            // The group stops at the next separator and matches() must cover the whole name, so
            // "lib/x86/libfoo.so" yields "x86" but "lib/a/b/libfoo.so" does not match.
            val libPattern =
                Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName)
            for (apkPath in getApkPaths(context)) {
                val apk: ZipFile = try {
                    ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (ignored: IOException) {
                    // Unlike findLibraryInApk, an APK that fails to open is skipped after a single
                    // attempt.
                    continue
                }

                val entries: Enumeration<out ZipEntry> = apk.entries()
                while (entries.hasMoreElements()) {
                    val entry: ZipEntry = entries.nextElement()
                    val matcher: Matcher = libPattern.matcher(entry.name)
                    if (matcher.matches()) {
                        // Only the key matters; an ABI found in several APKs is stored once.
                        abis[matcher.group(1)] = 1
                    }
                }
                closeQuietly(apk)
            }
            return abis.keys.toTypedArray()
        }

        /**
         * Deletes the spans that overlap the text around the cursor, together with that text.
         * Nothing is deleted while a selection is active.
         *
         * @param inputConnection the connection that wraps the deletion in a batch edit
         * @param editable the editable object
         * @param leftByteNum the number of characters or code points to delete before the cursor
         * @param rightByteNum the number of characters or code points to delete after the cursor
         * @param codePoints true if leftByteNum and rightByteNum are counted in code points, false if in characters
         * @return true if spans have been deleted, false otherwise
         */
        @JvmStatic
        fun deleteSpansAtCursor(
            inputConnection: InputConnection,
            editable: Editable?,
            leftByteNum: Int,
            rightByteNum: Int,
            codePoints: Boolean
        ): Boolean {
            // These early returns leave the text untouched.
            if (editable == null) {
                return false
            }
            if (leftByteNum < 0 || rightByteNum < 0) {
                return false
            }
            var start: Int = Selection.getSelectionStart(editable)
            var end: Int = Selection.getSelectionEnd(editable)
            // Selection start and end are both -1 when there is no cursor, and they differ when a
            // range is selected.
            if (start == -1 || end == -1 || start != end) {
                return false
            }
            // Code-point mode walks char by char so that each surrogate pair counts as one unit;
            // an unpaired surrogate, or a cursor inside a pair, makes the call return false.
            if (codePoints) {
                var numLeft = Math.max(leftByteNum, 0)
                val textLength = editable.length
                if (start >= 0 && textLength >= start && numLeft >= 0) {
                    var cursor = start
                    // Each pass of the outer loop clears surrogate; the inner loop either consumes
                    // one non-surrogate char and continues, or consumes a low-high pair and breaks
                    // back to the outer loop.
                    leftLoop@ while (true) {
                        // a low surrogate was read and its high surrogate is still expected
                        var surrogate = false
                        while (true) {
                            if (numLeft == 0) {
                                start = cursor
                                break@leftLoop
                            }
                            cursor -= 1
                            // At the start of text, a pending low surrogate has no partner and
                            // fails the call; otherwise start clamps to 0, so fewer code points
                            // than requested may be covered.
                            if (cursor < 0) {
                                if (surrogate) {
                                    start = -1
                                } else {
                                    start = 0
                                }
                                break@leftLoop
                            }
                            val cur: Char = editable.get(cursor)
                            if (surrogate) {
                                if (!Character.isHighSurrogate(cur)) {
                                    start = -1
                                    break@leftLoop
                                }
                                numLeft -= 1
                                break
                            } else if (!Character.isSurrogate(cur)) {
                                numLeft -= 1
                                continue
                            } else if (Character.isHighSurrogate(cur)) {
                                start = -1
                                break@leftLoop
                            } else {
                                // Example: text "a" plus one two-char emoji with the cursor at 3
                                // and a count of 1 reads index 2 (low), then index 1 (high), and
                                // start becomes 1.
                                surrogate = true
                            }
                        }
                    }
                } else {
                    start = -1
                }
                numLeft = Math.max(rightByteNum, 0)
                val textLength1 = editable.length
                if (end >= 0 && textLength1 >= end && numLeft >= 0) {
                    rightLoop@ while (true) {
                        // a high surrogate was read and its low surrogate is still expected
                        var surrogate = false
                        while (true) {
                            if (numLeft == 0) {
                                break@rightLoop
                            }
                            // At the end of text, a pending high surrogate fails the call;
                            // otherwise end stops early.
                            if (end >= textLength1) {
                                if (surrogate) {
                                    end = -1
                                }
                                break@rightLoop
                            }
                            val cur: Char = editable.get(end)
                            if (surrogate) {
                                if (!Character.isLowSurrogate(cur)) {
                                    end = -1
                                    break@rightLoop
                                }
                                numLeft -= 1
                                end += 1
                                break
                            } else if (!Character.isSurrogate(cur)) {
                                numLeft -= 1
                                end += 1
                                continue
                            } else if (Character.isLowSurrogate(cur)) {
                                end = -1
                                break@rightLoop
                            } else {
                                surrogate = true
                                end += 1
                            }
                        }
                    }
                } else {
                    end = -1
                }
                // Either side failing aborts the call before any span is looked up.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Char mode only clamps to the text bounds, so the range edges may fall inside a
                // surrogate pair.
                start = Math.max(start - leftByteNum, 0)
                end = Math.min(end + rightByteNum, editable.length)
            }
            var spans: Array<EmojiSpan>? = editable.getSpans(start, end, EmojiSpan::class.java)
            // Text with no EmojiSpan in range is never deleted, even when the counts cover it.
            if (spans == null || spans.isEmpty()) {
                return false
            }
            // The range grows to cover every span it touches, so no partial emoji is left behind;
            // for example, range [3,4] and a span [2,6] give a deletion of [2,6].
            for (span in spans) {
                val spanStart: Int = editable.getSpanStart(span)
                val spanEnd: Int = editable.getSpanEnd(span)
                start = Math.min(spanStart, start)
                end = Math.max(spanEnd, end)
            }
            start = Math.max(start, 0)
            end = Math.min(end, editable.length)
            // The batch edit groups the deletion into a single change seen by the connection's
            // editor.
            inputConnection.beginBatchEdit()
            editable.delete(start, end)
            inputConnection.endBatchEdit()
            return true
        }


        @JvmStatic
        fun getOrientation(view: RecyclerView): Int {
            val layoutManager = view.layoutManager
            if (!(layoutManager is LinearLayoutManager)) {
                throw IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.")
            }
            return layoutManager.p

        }

        @JvmStatic
        fun isReverseLayout(view: RecyclerView): Boolean {
            val layoutManager = view.layoutManager
            if (!(layoutManager is LinearLayoutManager)) {
                throw IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.")
            }
            return layoutManager.t
        }
    }

    /**
     * Any value that is not a Throwable, null included, makes the cast throw.
     */
    override fun accept(value: Any?) {
        (value as Throwable).message
    }

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun androidx.compose.ui.unit.Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        outPositions: IntArray
    ) = when (kind) {
        // Kind 5 ignores the layout direction and always packs children against the right edge.
        5 -> {

            Arrangement.placeRightOrBottom(
                totalSize,
                sizes,
                outPositions,
                false
            )
        }

        else -> {
            // Other kinds pack toward the end of the row: the right edge in LTR, or the left edge
            // with the children in reverse order in RTL.
            if (layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) {
                Arrangement.placeRightOrBottom(
                    totalSize,
                    sizes,
                    outPositions,
                    false
                )
            } else {
                Arrangement.placeLeftOrTop(sizes, outPositions, true)
            }
        }

    }

    override fun isCachedValueEnabled(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentKeyframe(): Keyframe<*> {
        throw IllegalStateException("not implemented")
    }

    // Both axes are scaled by the ratio of the destination width to the source width
    override fun d(srcSize: Long, dstSize: Long): Long {
        // Only the high 32 bits of each packed pair are read, as floats, and the low halves are
        // ignored; for example, source width 200f and destination width 100f give a scale of 0.5.
        // A zero source width yields an infinite or NaN scale under float rules.
        val scale = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
        // The same raw float bits fill both halves, so the X and Y scales are equal.
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * Offsets map one to one in both directions, so text positions are unchanged by the
     * transformation.
     */
    override fun transformedToOriginal(offset: Int): Int = offset

    override fun isValueChanged(progress: Float) = false

    override fun getEndProgress(): Float = 1.0F

    override fun onPositionClicked(position: Int, v: View) {
        position.toString()
    }

    override fun getStartDelayProgress(): Float = 0.0F

    override fun isEmpty(): Boolean = true

    override fun run() = Unit

    override fun subscribe(observer: io.reactivex.Observer<in Any?>) = Unit

    override fun originalToTransformed(offset: Int): Int = offset

    override fun encode(context: le.EncodingState) {
        val sb = StringBuilder()
        // This placeholder holds the slot for the length, which is written or left as zero once
        // the run ends.
        sb.append('\u0000')
        var codewords: StringBuilder
        // Consumes characters until the message runs out or the lookAhead value for the new
        // position differs from 5; in the latter case newEncoding is set to 0.
        while (true) {
            val hasMore = context.hasMoreCharacters()
            // Read on every pass so that, after the loop, codewords is the context's current
            // builder.
            codewords = context.codewords
            if (!hasMore) {
                break
            }
            sb.append(context.getCurrentChar())
            val pos = ++context.pos
            if (mp.Calculations.lookAhead(context.message, pos, 5) != 5) {
                context.newEncoding = 0
                break
            }
        }
        // The count excludes the placeholder at index 0.
        val dataCount = sb.length - 1
        // +1 for the character that holds the length itself
        val currentSize = codewords.length + dataCount + 1
        context.updateSymbolInfo(currentSize)
        // b is true when the symbol still has room beyond this run.
        val b = (context.symbolInfo.dataCapacity - currentSize) > 0

        // If the run ends the message and fills the symbol exactly, the leading char stays 0
        // instead of a length.
        if (context.hasMoreCharacters() || b) {
            if (dataCount <= 249) {
                // lengths below 250 fit in the single length character
                sb.setCharAt(0, dataCount.toChar())
            } else {
                // For example, a length of 300 writes the pair 250, 50; 1555 writes 255, 55, the
                // largest first value that fits.
                if (dataCount > 1555) {
                    throw IllegalStateException(accounts.CommonUtils.concatIntString(dataCount, "Message length not in valid ranges: "))
                }
                // longer lengths are written as a character pair:
                // 249 + floor(length / 250) followed by length % 250
                val first: Int = dataCount / 250 + 249
                val second: Int = dataCount % 250
                sb.setCharAt(0, first.toChar())
                sb.insert(1, second.toChar())
            }
        }

        // Every char is written, including the one or two length chars.
        for (i in 0 until sb.length) {
            val bib = sb[i].code
            // the position-dependent offset grows as codewords are written
            val checkChar = (codewords.length + 1) * 149 % 255 + 1 + bib
            // The sum is at most 510, so subtracting 256 keeps each codeword in 0..255; 310
            // becomes 54.
            val c = if (checkChar > 255) {
                checkChar - 256
            } else {
                checkChar
            }
            context.writeCodeword(c.toChar())
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            5 -> "AbsoluteArrangement#Right"
            6 -> "Arrangement#End"
            18 -> "EmptyAction"
            else -> super.toString()
        }
    }

    fun matches(s: CharSequence?) = false

    /**
     * Pushes the card's padding and flags into its rounded drawable, then sets the shadow padding
     * from the drawable's values.
     */
    fun applyCardPadding(cardDelegate: sb.CardViewDelegate, radius: Float) {
        val drawable = cardDelegate.background as v.RoundRectDrawable
        val element = cardDelegate.cardView as CardView
        val useCompatPadding: Boolean = element.getUseCompatPadding()
        val preventCornerOverlap: Boolean = element.getPreventCornerOverlap()
        // The drawable is rebounded and invalidated only when a value changed, which avoids
        // redundant redraws.
        if (radius != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = radius
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding, the shadow padding is cleared and nothing more is computed.
        if (!element.useCompatPadding) {
            cardDelegate.setShadowPadding(0, 0, 0, 0)
            return
        }

        val drawable2 = cardDelegate.background as v.RoundRectDrawable
        val maxRadius = drawable2.padding
        val elevatioin = drawable2.radius
        // ceil rounds fractional padding up, so 3.2 becomes 4 and the inset is never smaller than
        // computed.
        val hPadding: Int =
            ceil(v.ShadowUtils.calculateHorizontalPadding(maxRadius, elevatioin, element.preventCornerOverlap)
                .toDouble()).toInt()
        val vPadding: Int =
            ceil(v.ShadowUtils.calculateVerticalPadding(maxRadius, elevatioin, element.preventCornerOverlap)
                .toDouble()).toInt()
        // Horizontal padding goes on the left and right, vertical padding on the top and bottom.
        cardDelegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding)
    }

}
