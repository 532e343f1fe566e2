/*
 * Holds one membership card record read from JSON by its Gson field names, and turns it into
 * display text and a barcode image. Every field is nullable, and the text helpers turn missing
 * values into empty strings or leave them out. The card's read type picks the barcode format,
 * cardId supplies the encoded content, and the ZXing encoder draws it at the requested size.
 */
package membership

import android.graphics.Bitmap
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.gson.annotations.SerializedName
import com.google.zxing.BarcodeFormat

data class MembershipCardModel(
    @SerializedName("salutation")
    val salutation: String?,
    @SerializedName("fName")
    val firstName: String?,
    @SerializedName("lName")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("userImage")
    val userImage: String?,
    @SerializedName("bannerImage")
    var bannerImage: String?,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("memberId")
    val memberId: String?,
    @SerializedName("cardName")
    val cardName: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("cardId")
    val cardId: String?,
    @SerializedName("encode")
    val encode: String?,
    @SerializedName("cardReadType")
    var cardReadType: String?,
    @SerializedName("updateApiFrequency")
    val updateApiFrequency: Long?
) : com.albelix.v2.memberShip.ui.MembershipData.MembershipView {
    /**
     * Builds a card with all fifteen fields null, so every text helper returns an empty string.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    enum class BarCodeType(val value: String) {
        BARCODE128("BARCODE128"),
        QRCODE("QRCODE"),
        BARCODE39("BARCODE39");

        companion object {
            // Unknown or missing types fall back to Code 128.
            fun fromString(value: String?): BarCodeType {
                return entries.firstOrNull { it.value == value } ?: BARCODE128
            }
        }
    }

    /**
     * Recomputed on each read from the mutable cardReadType, and matched case-sensitively:
     * "QRCODE" gives QRCODE, while "qrcode" falls back to BARCODE128.
     */
    val barCodeType: BarCodeType
        get() = BarCodeType.fromString(cardReadType)

    /**
     * Code 39 content is uppercased because that symbology's standard character set has no
     * lowercase letters. Any exception from the encoder, such as content the format can't hold,
     * makes this return null instead of a bitmap.
     */
    fun barCode(width: Int, height: Int): Bitmap? {
        val format: BarcodeFormat
        val content: String
        when (barCodeType) {
            BarCodeType.BARCODE39 -> {
                format = BarcodeFormat.CODE_39
                content = barcode().uppercase()
            }
            BarCodeType.BARCODE128 -> {
                format = BarcodeFormat.CODE_128
                content = barcode()
            }
            BarCodeType.QRCODE -> {
                format = BarcodeFormat.QR_CODE
                content = barcode()
            }
        }
        return try {
            BarcodeEncoder().encodeBitmap(content, format, width, height)
        } catch (e: Exception) {
            e.message
            null
        }
    }

    fun barcode(): String {
        return cardId ?: ""
    }

    fun fullName(): String {
        // With firstName "Ann" and lastName null this gives "Ann", and with both null it gives "".
        return listOfNotNull(firstName, lastName).joinToString(separator = " ")
    }

    fun memberNo(): String {
        // A memberId of "42" gives "No: 42", and a null memberId gives "".
        return memberId?.let { "No: $it" } ?: ""
    }

    fun statusText(): String {
        return status?.let { "Status: $it" } ?: ""
    }
}
