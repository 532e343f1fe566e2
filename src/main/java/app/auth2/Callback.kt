/*
 * Serves many library interfaces from one class, and the integer variant picks which role an
 * instance plays; most interface methods return fixed answers or do nothing. The companion keeps a
 * lazily built shared instance, plus credential helpers that wait briefly on CredentialStore
 * futures and judge expiry from a token payload's exp field. The largest part is a Data Matrix
 * ECC200 encoder. It runs mode encoders over an EncodingState, with this class at index 1 packing
 * character values into triplets. It then pads the codewords, adds interleaved error correction,
 * places modules diagonally, frames each region and scales the result into a BitMatrix.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.auth2

import com.google.zxing.qrcode.encoder.ByteMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.geometry.Size
import androidx.fragment.app.FragmentManager
import com.apollographql.apollo.internal.field.FieldValueResolver
import androidx.compose.foundation.layout.Arrangement
import c7.Emitter as Outcome
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.EncodeHintType
import com.albelix.mfClass.MultiCallback
import com.albelix.utils.AppUtils as TokenDecoder
import com.albelix.utils.UtilityHelper
import com.apollographql.apollo.api.Operation.Variables
import d7.ResponseReader as Request
import i7.ValueProvider as Factory
import app.events.ValueConsumer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import f7.ResultEmitter as DefaultOutcome
import com.google.zxing.common.BitMatrix
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.apollographql.apollo.internal.cache.normalized.CacheKeyBuilder
import com.google.zxing.oned.UPCAWriter
import le.CodewordEncoder
import le.EncodingState
import com.google.zxing.datamatrix.encoder.ErrorCorrection
import le.ModeEncoder
import le.ModulePlacement
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import com.google.zxing.datamatrix.encoder.SymbolInfo
import com.bumptech.glide.load.Option.CacheKeyUpdater
import mp.Calculations
import app.support.AppHelper
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.UPCEWriter
import org.json.JSONObject
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import app.util.Processor
import com.google.zxing.pdf417.PDF417Writer
import kotlinx.datetime.Clock
import kotlinx.datetime.toKotlinInstant
import ui.barcode.AztecWriter
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

// The variant selects which of the merged roles an instance performs
open class Callback(@JvmField val variant: Int) : ContentScale, Arrangement.Horizontal, Writer, CacheKeyBuilder, Factory,
  ValueConsumer, FieldValueResolver<Any?>, TabConfigurationStrategy, Clock, CodewordEncoder, CacheKeyUpdater<Any?>, com.google.android.datatransport.runtime.dagger.internal.Factory<Any>, MenuPresenter.Callback, DiskCache {

  /**
   * Both arguments are ignored, and the instance is built with variant 13.
   */
  constructor(callback: MultiCallback, holder: FragmentManager) : this(13)

  companion object {
    // Filled lazily by getInstance; as a public var, other code can also replace it.
    @JvmField
    var instance: Callback? = null

    @JvmField
    var spareInstance: Callback? = null

    // Locking on the class object keeps two threads from each creating a variant-0 instance on
    // first use.
    @JvmStatic
    fun getInstance(): Callback? = synchronized(Callback::class.java) {
      if (instance == null) {
        instance = Callback(0)
      }
      instance
    }

    @JvmStatic
    fun getValidCredentials(): CredentialsResult? {
      try {
        // Waits at most 5000 ms for the store. A null result and a token that isTokenExpired
        // rejects both fall through to the null return below.
        val credentials = CredentialStore.getStoredCredentialsAsync().get(5000L, TimeUnit.MILLISECONDS)
        if (credentials != null && !isTokenExpired(credentials.token)) {
          return credentials
        }
      } catch (e: InterruptedException) {
      } catch (e: ExecutionException) {
      } catch (e: TimeoutException) {
      }
      // Failures are treated as having no usable credentials
      return null
    }

    // Returns false only when a payload decodes, parses as JSON and the current time is still
    // before the computed limit. A null payload, any thrown exception and a time at or past the
    // limit all return true.
    @JvmStatic
    fun isTokenExpired(token: String?): Boolean {
      try {
        val payload = TokenDecoder.decodePayload(token)
        if (payload != null) {
          val json = JSONObject(payload)
          // exp is read as seconds and turned into milliseconds. When it is missing, optLong gives
          // -1, so expiresAt is -1000, and no current time is below that (nor below it minus 12
          // hours), so such a token counts as expired.
          val expiresAt = json.optLong("exp", -1L) * 1000L
          val currentTimeMillis = System.currentTimeMillis()
          // Tokens valid for more than 23 hours count as expired 12 hours early
          if (expiresAt != Long.MIN_VALUE &&
            (if (expiresAt - json.optLong("", 0L) * 1000L > 82800000L) currentTimeMillis < expiresAt - 43200000L
            else currentTimeMillis < expiresAt)
          ) {
            return false
          }
        }
        // Reached when the payload is null or the time check fails.
        return true
      } catch (e: Exception) {
        // Decoding or JSON errors are treated as expiry rather than passed to the caller.
        e.message
        return true
      }
    }

    @JvmStatic
    fun clearCredentials() {
      try {
        // Waits at most 5000 ms; interruption, failure and timeout are all swallowed, so the
        // caller cannot tell whether removal happened.
        CredentialStore.removeCredentialsAsync().get(5000L, TimeUnit.MILLISECONDS)
      } catch (e: InterruptedException) {
      } catch (e: ExecutionException) {
      } catch (e: TimeoutException) {
      }
    }

    /** Clears the stored auth credentials, as [clearCredentials] does (the developer settings' reset calls it). */
    @JvmStatic
    fun clearState() = clearCredentials()

    // Packs the first three buffered values into two codewords
    @JvmStatic
    fun writeNextTriplet(context: EncodingState, buffer: StringBuilder) {
      // Packs three base-40 values as v1*1600 + v2*40 + v3 + 1. For the values 4, 5 and 6 that
      // gives 6400 + 200 + 6 + 1 = 6607.
      val high = buffer[0].code * 1600
      val mid = buffer[1].code * 40 + high
      val value = buffer[2].code + mid + 1
      // 6607 splits into 6607/256 = 25 and 6607%256 = 207. encodeChar only appends values below
      // 40, so the sum stays at or under 64000 and the high byte fits.
      val first = (value / 256).toChar()
      val second = (value % 256).toChar()
      val pair = String(charArrayOf(first, second))
      context.codewords.append(pair)
      // The buffer must hold at least three values, or the reads above throw; callers loop only
      // while the length is 3 or more.
      buffer.delete(0, 3)
    }
  }

  private fun discard(value: Any?) {
  }

  /**
   * Only variant 11 does anything: it casts the value to Throwable, which throws if the value is
   * null or not a Throwable, and reads its message. Every other variant ignores the value.
   */
  override fun accept(value: Any?) {
    when (variant) {
      11 -> {
        (value as Throwable).message
        return
      }
      else -> return
    }
  }

  override fun Density.arrange(
    totalSize: Int,
    sizes: IntArray,
    layoutDirection: LayoutDirection,
    outPositions: IntArray
  ) {
    // Variant 5 spreads the children with equal space around each. Every other variant packs them
    // against the start edge for the layout direction.
    when (variant) {
      5 -> {
        Arrangement.placeSpaceAround(totalSize, sizes, outPositions, false)
        return
      }
      else -> {
        // In left-to-right layouts the children are packed from the left. In right-to-left layouts
        // they are packed from the right with their order reversed, which is what the true flag
        // requests.
        if (layoutDirection == LayoutDirection.Ltr) {
          Arrangement.placeLeftOrTop(sizes, outPositions, false)
        } else {
          Arrangement.placeRightOrBottom(totalSize, sizes, outPositions, true)
        }
        return
      }
    }
  }

  override fun onCloseMenu(menu: MenuBuilder, closeAll: Boolean) {
  }

  override fun <T> valueFor(
    source: Any?,
    property: com.apollographql.apollo.api.ResponseField
  ): T {
    // The source must be a Map keyed by response name, or the cast throws. The value's cast to T
    // is unchecked, so a wrong type only fails where the caller uses it.
    return (source as Map<*, *>)[property.responseName()] as T
  }

  override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
    // Computes one scale from both packed sizes and uses it for both axes.
    val scale = Calculations.computeScale(srcSize.packedValue, dstSize.packedValue)
    // Same scale packed for both axes
    val result = (java.lang.Float.floatToRawIntBits(scale).toLong() shl 32) or
        (0xffffffffL and java.lang.Float.floatToRawIntBits(scale).toLong())
    // ScaleFactor keeps x in the high 32 bits and y in the low 32 bits; for a scale of 2.0f, whose
    // bits are 0x40000000, the packed value is 0x4000000040000000.
    return ScaleFactor(result)
  }

  /**
   * Returns a new DefaultOutcome on every call, whatever the request.
   */
  override fun createEmitter(request: Request): Outcome {
    return DefaultOutcome()
  }

  override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
  }

  /**
   * The disk cache stores nothing: every lookup returns null, and put, delete and clear do
   * nothing, so each read is a miss.
   */
  override fun get(key: Key): File? {
    return null
  }

  override fun delete(key: Key) {
  }

  override fun clear() {
  }

  /**
   * Provides the executor from the datatransport executor factory.
   */
  override fun get(): Any {
    return ExecutionModule_ExecutorFactory.executor()
  }

  override fun build(
    property: com.apollographql.apollo.api.ResponseField,
    config: Variables
  ): String {
    return ""
  }

  override fun onConfigureTab(item: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
  }

  override fun put(key: Key, writer: DiskCache.Writer) {
  }

  fun onValue(value: Any?) {
  }

  /**
   * The hints are dropped, so encoding options passed by the caller have no effect.
   */
  @Throws(WriterException::class)
  override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, *>?): BitMatrix =
    encode(contents, format, width, height)

  @Throws(WriterException::class)
  override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix {
    // Variant 9 only dispatches: each supported format gets its own writer, and any other format
    // throws IllegalArgumentException.
    when (variant) {
      9 -> {
        val writer: Writer = when (format) {
          BarcodeFormat.EAN_8 -> EAN8Writer()
          BarcodeFormat.UPC_E -> UPCEWriter()
          BarcodeFormat.EAN_13 -> EAN13Writer()
          BarcodeFormat.UPC_A -> UPCAWriter()
          BarcodeFormat.QR_CODE -> QRCodeWriter()
          BarcodeFormat.CODE_39 -> Code39Writer()
          BarcodeFormat.CODE_93 -> Code93Writer()
          BarcodeFormat.CODE_128 -> Code128Writer()
          BarcodeFormat.ITF -> ITFWriter()
          BarcodeFormat.PDF_417 -> PDF417Writer()
          BarcodeFormat.CODABAR -> CodaBarWriter()
          // Variant 17 is not 9, so this instance takes the Data Matrix branch below.
          BarcodeFormat.DATA_MATRIX -> Callback(17)
          BarcodeFormat.AZTEC -> AztecWriter()
          else -> throw IllegalArgumentException("" + format)
        }
        return writer.encode(contents, format, width, height)
      }
      else -> {
        // The checks reject empty contents, any format other than DATA_MATRIX and negative sizes,
        // each with IllegalArgumentException.
        if (contents.isEmpty()) {
          throw IllegalArgumentException("Found empty contents")
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
          throw IllegalArgumentException("" + format)
        }
        if (width < 0 || height < 0) {
          throw IllegalArgumentException("" + width + "" + height)
        }

        val shapeHint = SymbolShapeHint.FORCE_NONE
        val selfEncoder = Callback(20)

        // The array index is the mode number that newEncoding selects, and encoding starts at
        // index 0. Index 1 is this class, whose encode(EncodingState) does the triplet packing and
        // always hands back to index 0.
        val processors: Array<CodewordEncoder> = arrayOf(
          AppHelper(19),
          selfEncoder,
          ModeEncoder(0),
          ModeEncoder(1),
          UtilityHelper(20),
          Processor(20),
        )

        val context = EncodingState(contents)

        context.shape = shapeHint

        if (contents.startsWith("") && contents.endsWith("")) {
          context.writeCodeword('\u00ec')
          context.skipAtEnd = 2
          context.position += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
          context.writeCodeword('\u00ed')
          context.skipAtEnd = 2
          context.position += 7
        }

        var i = 0
        // Each encoder consumes characters until it finishes or asks for another mode. newEncoding
        // is reset to -1 so each request is acted on only once, and i keeps the last mode used.
        while (context.hasMoreCharacters()) {
          processors[i].encode(context)
          val newMode = context.newEncoding
          if (newMode >= 0) {
            context.newEncoding = -1
            i = newMode
          }
        }
        val sb = context.codewords

        val len = sb.length

        // Picks the symbol for the current codeword count, which fixes the capacity that the
        // padding below must fill.
        context.updateSymbolInfo(sb.length)

        val dataCapacity = context.symbolInfo.dataCapacity

        // Codeword 254 is added only when room remains and the last mode was not 0, 4 or 5.
        if (len < dataCapacity && i != 0 && i != 5 && i != 4) {
          context.writeCodeword('\u00fe')
        }

        // Codeword 129 is always the first pad, ahead of the computed ones.
        if (sb.length < dataCapacity) {
          sb.append('\u0081')
        }

        while (sb.length < dataCapacity) {
          // The pad depends on the position. With 5 codewords already written, (6*149)%253 = 135,
          // and 135 + 130 = 265 is over 254, so the pad is 135 - 124 = 11. With 3 codewords
          // written it is 90 + 130 = 220.
          val pseudoRandom = (sb.length + 1) * 149 % 253
          var pad = pseudoRandom + 130
          if (pad > 254) {
            pad = pseudoRandom - 124
          }
          sb.append(pad.toChar())
        }

        val codewords = sb.toString()

        // The padding made the length equal the data capacity, so the lookup should return a
        // symbol of the same size. require throws IllegalArgumentException if it does not.
        val symbolInfo = SymbolInfo.lookup(codewords.length, shapeHint)
        val matrixHeight = symbolInfo.matrixHeight
        val matrixWidth = symbolInfo.matrixWidth
        val factorSets = ErrorCorrection::class.java.getDeclaredField("FACTOR_SETS").apply { isAccessible = true }.get(null)
        val codewordCount = codewords.length
        val symbolCapacity = symbolInfo.dataCapacity
        val errorCodewords = symbolInfo.errorCodewords
        require(codewordCount == symbolCapacity) { "The number of codewords does not match the selected symbol" }

        val withEcc = StringBuilder(symbolCapacity + errorCodewords)
        withEcc.append(codewords)
        val interleavedBlockCount = symbolInfo.interleavedBlockCount
        if (interleavedBlockCount == 1) {
          // encodeECC200 returns the data followed by its error codewords, so the substring keeps
          // only the error codewords.
          withEcc.append(ErrorCorrection.encodeECC200(codewords, SymbolInfo(false, codewords.length, errorCodewords, 0, 0, 1)).substring(codewords.length))
        } else {
          // The builder is stretched to the full data-plus-ECC length so that setCharAt can write
          // error codewords at any position beyond the data.
          withEcc.setLength(withEcc.capacity())
          val codewordBytes = IntArray(interleavedBlockCount)
          val errorCodewordBytes = IntArray(interleavedBlockCount)
          for (block in 0 until interleavedBlockCount) {
            // The block lookups are numbered from 1, hence block + 1.
            codewordBytes[block] = symbolInfo.getDataLengthForInterleavedBlock(block + 1)
            errorCodewordBytes[block] = symbolInfo.getErrorLengthForInterleavedBlock(block + 1)
          }
          for (block in 0 until interleavedBlockCount) {
            val blockData = StringBuilder(codewordBytes[block])
            // The data is read with a stride of one block count. With 2 blocks and a capacity of
            // 10, block 0 takes indexes 0, 2, 4, 6, 8 and block 1 takes 1, 3, 5, 7, 9.
            for (index in block until symbolCapacity step interleavedBlockCount) {
              blockData.append(codewords[index])
            }
            val ecc = ErrorCorrection.encodeECC200(blockData.toString(), SymbolInfo(false, blockData.length, errorCodewordBytes[block], 0, 0, 1)).substring(blockData.length)
            var target = block
            var eccIndex = 0
            // Error codewords are interleaved the same way after the data. With 2 blocks, block
            // 0's error codewords go to symbolCapacity + 0, 2, 4 and so on.
            while (target < errorCodewordBytes[block] * interleavedBlockCount) {
              withEcc.setCharAt(symbolCapacity + target, ecc[eccIndex])
              target += interleavedBlockCount
              eccIndex++
            }
          }
        }

        val encoded = withEcc.toString()
        val symbolWidth = symbolInfo.symbolDataWidth
        val symbolHeight = symbolInfo.symbolDataHeight

        val placement = ModulePlacement()
        placement.codewords = encoded
        placement.columnCount = symbolWidth
        placement.rowCount = symbolHeight
        // One byte per module, where -1 means not yet placed; the sweep below fills only cells
        // still below zero.
        val bits = ByteArray(symbolWidth * symbolHeight)
        placement.bits = bits
        Arrays.fill(bits, (-1).toByte())
        val stride = placement.columnCount
        val byteArray = placement.bits as ByteArray

        var col = 0
        var place = 0
        // The diagonal walk starts at row 4, column 0, and place counts the codewords placed so
        // far.
        var row = 4

        // Walks the matrix diagonally, handling the four special corner cases
        do {
          // When the walk reaches the bottom-left corner, one codeword's 8 bits are split between
          // the last row and the last column.
          if (row == symbolHeight && col == 0) {
            val lastRow = symbolHeight - 1
            placement.placeModule(lastRow, 0, place, 1)
            placement.placeModule(lastRow, 1, place, 2)
            placement.placeModule(lastRow, 2, place, 3)
            placement.placeModule(0, symbolWidth - 2, place, 4)
            val lastCol = symbolWidth - 1
            placement.placeModule(0, lastCol, place, 5)
            placement.placeModule(1, lastCol, place, 6)
            placement.placeModule(2, lastCol, place, 7)
            placement.placeModule(3, lastCol, place, 8)
            place++
          }
          // This corner case applies when the width is not a multiple of 4, and the next one when
          // the width % 8 == 4, so at most one of the two fires.
          if (row == symbolHeight - 2 && col == 0 && symbolWidth % 4 != 0) {
            placement.placeModule(symbolHeight - 3, 0, place, 1)
            placement.placeModule(symbolHeight - 2, 0, place, 2)
            placement.placeModule(symbolHeight - 1, 0, place, 3)
            placement.placeModule(0, symbolWidth - 4, place, 4)
            placement.placeModule(0, symbolWidth - 3, place, 5)
            placement.placeModule(0, symbolWidth - 2, place, 6)
            val lastCol = symbolWidth - 1
            placement.placeModule(0, lastCol, place, 7)
            placement.placeModule(1, lastCol, place, 8)
            place++
          }
          if (row == symbolHeight - 2 && col == 0 && symbolWidth % 8 == 4) {
            placement.placeModule(symbolHeight - 3, 0, place, 1)
            placement.placeModule(symbolHeight - 2, 0, place, 2)
            placement.placeModule(symbolHeight - 1, 0, place, 3)
            placement.placeModule(0, symbolWidth - 2, place, 4)
            val lastCol = symbolWidth - 1
            placement.placeModule(0, lastCol, place, 5)
            placement.placeModule(1, lastCol, place, 6)
            placement.placeModule(2, lastCol, place, 7)
            placement.placeModule(3, lastCol, place, 8)
            place++
          }
          // Applies only to widths that are multiples of 8, once the walk is four rows past the
          // bottom at column 2.
          if (row == symbolHeight + 4 && col == 2 && symbolWidth % 8 == 0) {
            val lastRow = symbolHeight - 1
            placement.placeModule(lastRow, 0, place, 1)
            val lastCol = symbolWidth - 1
            placement.placeModule(lastRow, lastCol, place, 2)
            placement.placeModule(0, symbolWidth - 3, place, 3)
            placement.placeModule(0, symbolWidth - 2, place, 4)
            placement.placeModule(0, lastCol, place, 5)
            placement.placeModule(1, symbolWidth - 3, place, 6)
            placement.placeModule(1, symbolWidth - 2, place, 7)
            placement.placeModule(1, lastCol, place, 8)
            place++
          }

          while (true) {
            // The upward-right sweep places a codeword at each in-range cell that is still unset.
            // It stops on the last valid cell instead of stepping past it.
            if (row < symbolHeight && col >= 0 && byteArray[row * stride + col] < 0) {
              placement.placeUtah(row, col, place)
              place++
            }
            val nextRow = row - 2
            val nextCol = col + 2
            if (nextRow < 0 || nextCol >= symbolWidth) {
              break
            }
            row = nextRow
            col = nextCol
          }
          // Moves from the last cell of the sweep to the start of the downward sweep. For example,
          // a sweep from (4,0) ends at (0,4), and the next sweep starts at (-1,9).
          row--
          col += 5

          while (true) {
            if (row >= 0 && col < symbolWidth && byteArray[row * stride + col] < 0) {
              placement.placeUtah(row, col, place)
              place++
            }
            val nextRow = row + 2
            val nextCol = col - 2
            if (nextRow >= symbolHeight || nextCol < 0) {
              break
            }
            row = nextRow
            col = nextCol
          }
          // Moves from the end of the downward sweep to the next upward start. The outer loop runs
          // until both row and column have left the matrix.
          row += 5
          col--
        } while (row < symbolHeight || col < symbolWidth)

        // If the walk left the bottom-right module empty, it and the module diagonally above-left
        // are set to 1; the other two modules of that 2x2 stay -1 and render light.
        if (byteArray[(symbolHeight - 1) * stride + (symbolWidth - 1)] < 0) {
          val marker: Byte = 1
          byteArray[(symbolHeight - 1) * stride + (symbolWidth - 1)] = marker
          byteArray[(symbolHeight - 2) * stride + (symbolWidth - 2)] = marker
        }

        val dataWidth = symbolInfo.symbolDataWidth
        val dataHeight = symbolInfo.symbolDataHeight
        val matrixFullWidth = symbolInfo.symbolWidth
        val matrixFullHeight = symbolInfo.symbolHeight
        // The grid is sized to the full symbol, which includes the alignment lines around each
        // data region.
        val grid = ByteMatrix(matrixFullWidth, matrixFullHeight)

        // Adds the alignment patterns around each data region
        var gridRow = 0
        for (y in 0 until dataHeight) {
          val regionRow = y % matrixHeight
          // Each band of data regions starts with a row whose even columns are set.
          if (regionRow == 0) {
            for (x in 0 until matrixFullWidth) {
              grid.set(x, gridRow, x % 2 == 0)
            }
            gridRow++
          }
          var gridCol = 0
          for (x in 0 until dataWidth) {
            val regionCol = x % matrixWidth
            // Each region starts with a solid column.
            if (regionCol == 0) {
              grid.set(gridCol, gridRow, true)
              gridCol++
            }
            // Only modules equal to 1 become dark; any cell left at -1 is light.
            grid.set(gridCol, gridRow, byteArray[y * stride + x].toInt() == 1)
            gridCol++
            if (regionCol == matrixWidth - 1) {
              // Each region ends with a column that alternates with the data row.
              grid.set(gridCol, gridRow, y % 2 == 0)
              gridCol++
            }
          }
          gridRow++
          if (regionRow == matrixHeight - 1) {
            // Each band of regions ends with a solid row.
            for (x in 0 until matrixFullWidth) {
              grid.set(x, gridRow, true)
            }
            gridRow++
          }
        }

        val gridWidth = grid.width
        val gridHeight = grid.height
        val outputWidth = Math.max(width, gridWidth)
        val outputHeight = Math.max(height, gridHeight)
        // Uses the largest whole multiple that fits both ways, and centres the result. For a 10x10
        // grid in a 35x25 request, multiple = min(3, 2) = 2, leftPadding = 7 and topPadding = 2.
        val multiple = Math.min(outputWidth / gridWidth, outputHeight / gridHeight)
        var leftPadding = (outputWidth - gridWidth * multiple) / 2
        var topPadding = (outputHeight - gridHeight * multiple) / 2
        val output: BitMatrix
        // If either requested size is smaller than the grid, the output is the grid at its own
        // size with no padding, and multiple is then 1.
        if (height >= gridHeight && width >= gridWidth) {
          output = BitMatrix(width, height)
        } else {
          output = BitMatrix(gridWidth, gridHeight)
          leftPadding = 0
          topPadding = 0
        }
        // Reads the matrix's backing words by reflection and zeroes them before any region is set.
        val outputBits = app.util.LibraryAccess.field(output, "bits") as IntArray
        for (index in outputBits.indices) {
          outputBits[index] = 0
        }
        var inputY = 0
        while (inputY < gridHeight) {
          var outputX = leftPadding
          var inputX = 0
          while (inputX < gridWidth) {
            if (grid.get(inputX, inputY).toInt() == 1) {
              // Each dark module fills a multiple-by-multiple block, stepping right per column and
              // down per row.
              output.setRegion(outputX, topPadding, multiple, multiple)
            }
            inputX++
            outputX += multiple
          }
          inputY++
          topPadding += multiple
        }
        return output
      }
    }
  }

  /**
   * Appends the base-40 value or values for one character and returns how many were appended. For
   * example, 'A' gives 14 and returns 1, and 'a' gives the shift value 2 then 1, returning 2.
   */
  open fun encodeChar(c: Char, sb: StringBuilder): Int {
    if (c == ' ') {
      sb.append('\u0003')
      return 1
    }
    if (c >= '0' && c <= '9') {
      // '0' is code 48, so digits map to 4 through 13.
      sb.append((c.code - 44).toChar())
      return 1
    }
    if (c >= 'A' && c <= 'Z') {
      sb.append((c.code - 51).toChar())
      return 1
    }
    // Control characters become shift value 0 followed by the character's own code.
    if (c < ' ') {
      sb.append('\u0000')
      sb.append(c)
      return 2
    }
    // Punctuation after shift value 1: '!' (33) becomes 0, ':' (58) becomes 15 and '[' (91)
    // becomes 22, which keeps the three ranges in sequence.
    if (c <= '/') {
      sb.append('\u0001')
      sb.append((c.code - 33).toChar())
      return 2
    }
    if (c <= '@') {
      sb.append('\u0001')
      sb.append((c.code - 43).toChar())
      return 2
    }
    if (c <= '_') {
      sb.append('\u0001')
      sb.append((c.code - 69).toChar())
      return 2
    }
    // Codes 96 to 127 follow shift value 2, so '`' becomes 0.
    if (c <= '\u007f') {
      sb.append('\u0002')
      sb.append((c.code - 96).toChar())
      return 2
    }
    sb.append("")
    // Codes above 127 are reduced by 128 and encoded again, adding 2 to the reported count at each
    // level; a code of 300 recurses twice before reaching ','.
    return encodeChar((c.code - 128).toChar(), sb) + 2
  }

  /**
   * Reads the system clock through java.time and converts it to a kotlinx Instant.
   */
  override fun now(): kotlinx.datetime.Instant {
    val instant = Instant.now()
    return instant.toKotlinInstant()
  }

  /**
   * Matches this encoder's index in the processor array, so lookAhead results can be compared with
   * it.
   */
  open fun getEncodingMode(): Int {
    return 1
  }

  /**
   * Writes the buffered values at the end of a run and always hands control back to mode 0.
   */
  open fun handleEndOfData(context: EncodingState, buffer: StringBuilder) {
    // Only whole triplets count, at two codewords each; 7 buffered values give 7/3*2 = 4 pending
    // codewords.
    val unwritten = buffer.length / 3 * 2
    val rest = buffer.length % 3
    val curCodewordCount = context.codewords.length + unwritten
    context.updateSymbolInfo(curCodewordCount)
    val available = context.symbolInfo.dataCapacity - curCodewordCount
    // With two leftover values, a 0 completes the last triplet. A buffer of 5 becomes 6, which
    // writes as 4 codewords.
    if (rest == 2) {
      buffer.append('\u0000')
      while (buffer.length >= 3) {
        writeNextTriplet(context, buffer)
      }
      if (context.hasMoreCharacters()) {
        context.writeCodeword('\u00fe')
      }
    } else if (available == 1 && rest == 1) {
      while (buffer.length >= 3) {
        writeNextTriplet(context, buffer)
      }
      if (context.hasMoreCharacters()) {
        context.writeCodeword('\u00fe')
      }
      context.position--
    } else {
      if (rest != 0) {
        // A single leftover value with any other space left is not handled and throws.
        throw IllegalStateException("Unexpected case. Please report!")
      }
      while (buffer.length >= 3) {
        writeNextTriplet(context, buffer)
      }
      // After whole triplets, 254 is written if room remains or characters are left.
      if (available > 0 || context.hasMoreCharacters()) {
        context.writeCodeword('\u00fe')
      }
    }
    context.newEncoding = 0
  }

  /**
   * Buffers values character by character; the triplets themselves are written only in
   * handleEndOfData.
   */
  override fun encode(context: EncodingState) {
    val buffer = StringBuilder()
    while (context.hasMoreCharacters()) {
      val c = context.currentChar()
      context.position++
      var lastCharSize = encodeChar(c, buffer)
      // The pending codeword count is re-estimated after each character, so the symbol and space
      // left follow the buffer's growth.
      val unwritten = buffer.length / 3 * 2
      val curCodewordCount = context.codewords.length + unwritten
      context.updateSymbolInfo(curCodewordCount)
      val available = context.symbolInfo.dataCapacity - curCodewordCount
      if (!context.hasMoreCharacters()) {
        // Backtracks characters that would leave an incomplete triplet
        val removed = StringBuilder()
        // At the end of the message, a buffer two short of a full triplet gives up its last
        // character unless exactly two codewords are free; the position steps back so that the
        // character is encoded again in the next mode.
        if (buffer.length % 3 == 2 && available != 2) {
          val length = buffer.length
          buffer.delete(length - lastCharSize, length)
          context.position--
          lastCharSize = encodeChar(context.currentChar(), removed)
          // Clearing the cached symbol makes the next size lookup recompute it from the new count.
          context.symbolInfo = null
        }
        // The backtracking repeats while one value is left over, unless the last size is 3 or less
        // and exactly one codeword is free.
        while (buffer.length % 3 == 1 && (lastCharSize > 3 || available != 1)) {
          val length = buffer.length
          buffer.delete(length - lastCharSize, length)
          context.position--
          lastCharSize = encodeChar(context.currentChar(), removed)
          context.symbolInfo = null
        }
        break
      }
      // Switches modes only on a triplet boundary, and only when lookAhead prefers a mode other
      // than this one.
      if (buffer.length % 3 == 0 &&
        Calculations.lookAhead(context.message, context.position, getEncodingMode()) != getEncodingMode()
      ) {
        context.newEncoding = 0
        break
      }
    }
    handleEndOfData(context, buffer)
  }

  override fun toString(): String {
    return when (variant) {
      5 -> ""
      6 -> ""
      // Only variant 18 has a descriptive name; variants without a case use the default Object
      // text.
      18 -> "EmptyConsumer"
      else -> super.toString()
    }
  }

  /**
   * Returning false leaves submenu handling to the menu itself.
   */
  override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
    return false
  }
}
