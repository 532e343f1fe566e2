package com.albelix.v2.appointments.ui.subviews

import androidx.compose.material3.nh_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.c1_2
import androidx.compose.ui.text.font.h0_2
import com.albelix.abbeycroftleisure.R
import androidx.compose.ui.text.TextStyle

/**
 * Text content shared by two composable lambdas: variant 0 is the details text inside a card,
 * any other variant is a button label.
 */
internal class ContentLambda(
    @JvmField val baseStyle: String,
    @JvmField val color: Long,
    @JvmField val variant: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Both variants skip when bits 0x11 equal 16, meaning no parameter changed and recomposition
     * is optional; otherwise they emit Text.
     */
    override fun invoke(scope: Any?, composer: Any?, index: Any?): Any? {
        when (variant) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                val changed = index as Int
                val changedAny = (changed and 0x11) != 16
                if (composerImpl.S(changed and 1, changedAny)) {
                    // Details text is 14 sp medium with 24 padding and full width, while the label
                    // variant below is 16 sp semibold.
                    val fontSize = f2.e0_2.d(14)
                    val customFontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(
                        h0_2.a(R.font.manrope_medium_file)
                    )
                    val textModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(
                        androidx.compose.foundation.layout.f_2.padding_3ABfNKs(Modifier, 24f),
                        1.0f
                    )
                    nh_2.Text_Nvy7gAk(
                        baseStyle, textModifier, color, null, fontSize, null, null, customFontFamily, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 24624, 0, 261992
                    )
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                val changed = index as Int
                val changedAny = (changed and 0x11) != 16
                if (composerImpl.S(changed and 1, changedAny)) {
                    val fontSize = f2.e0_2.d(16)
                    val fontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(
                        h0_2.a(R.font.manrope_semibold_file)
                    )
                    val semiBold = c1_2.Companion.getSemiBold()
                    // The label variant carries colour, size, weight and family in one style and
                    // passes no modifier, so the caller's layout decides its placement.
                    val textStyle = TextStyle(color, fontSize, semiBold, fontFamily, 0L, 0, 0, 0L, 16777176)
                    nh_2.Text_Nvy7gAk(
                        baseStyle, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }
}
