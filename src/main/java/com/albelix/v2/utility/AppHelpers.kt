package com.albelix.v2.utility

import android.content.Context
import android.util.Base64
import java.util.concurrent.CompletableFuture
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.future.future

object AppHelpers {

    /**
     * SupervisorJob keeps one failed block from cancelling the other blocks in this scope.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Decrypts [input] with a key hidden in the SVG doodle saved in assets.
     *
     * Step 1 – read the circle fill and polygon stroke "#RRGGBB" values from the SVG,
     *           convert each to a single byte via an RGB→HSL→hue scale (0-255),
     *           reverse the byte sequence, shift each byte down by 3,
     *           and base64-decode the result.
     * Step 2 – use that decoded string as an AES-ECB/PKCS5Padding key.
     * Step 3 – base64-decode [input], then decrypt with the key.
     * Returns the plaintext, or "" if any step fails.
     */
    fun getKunjiFrom(input: String, context: Context): String {
        return try {
            // A missing or unreadable asset returns "" straight away.
            val svgAsset = try {
                context.assets.open("bg_doodle.svg").use { it.readBytes() }
            } catch (_: Exception) {
                return ""
            }

            val inputBytes = Base64.decode(input, Base64.DEFAULT)

            // An empty decoded value is not null, so it still goes on to the base64 step.
            val decodedKey = DoodleDecoder(svgAsset).decodedValue
            val key = if (decodedKey != null) {
                try {
                    String(Base64.decode(decodedKey, Base64.DEFAULT), Charsets.UTF_8)
                } catch (_: Exception) {
                    null
                }
            } else return ""
            if (key != null) {
                // AES needs a 16, 24 or 32 byte key; any other length fails in init and is caught
                // below, giving "".
                val keyBytes = key.toByteArray(Charsets.UTF_8)

                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
                // A wrong key or bad padding throws in doFinal, and the outer catch turns that
                // into "".
                String(cipher.doFinal(inputBytes), Charsets.UTF_8)
            } else return ""

        } catch (_: Exception) {
            ""
        }
    }

    fun getOrdinalSuffix(number: Int): String {
        // 11, 12 and 13 take "th" (for example 112), so this check must come before the last-digit
        // rule.
        if (number % 100 in 11..13) return "th"
        // For example, 22 gives "nd" and 103 gives "rd".
        return when (number % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    fun <T> runAsync(block: suspend () -> T): CompletableFuture<T> {
        // Runs on the IO dispatcher; an exception thrown by block completes the future
        // exceptionally.
        return ioScope.future { block() }
    }
}
