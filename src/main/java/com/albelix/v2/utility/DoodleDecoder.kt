/*
 * Gets hue bytes from the SVG through DoodleColorParser, reverses their order, subtracts 3 from
 * each modulo 256, and reads the result as UTF-8. No bytes gives "".
 */
package com.albelix.v2.utility

class DoodleDecoder(svgData: ByteArray) {

    val decodedValue: String

    init {
        val payload = DoodleColorParser().apply { parse(svgData) }.bytes

        decodedValue = if (payload.isEmpty()) {
            ""
        } else {
            val n = payload.size
            // The two modulo steps add 253 in total, so 2 becomes 255 and 68 becomes 65.
            val decoded = ByteArray(n) { i ->
                val src = payload[n - 1 - i].toInt() and 0xFF
                ((((src + 3) % 256) + 250) % 256).toByte()  // always in [0, 255]
            }
            try {
                String(decoded, Charsets.UTF_8)
            } catch (_: Exception) {
                "" // blank value when decoding fails
            }
        }
    }
}
