package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.nh_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.text.font.FontWeight
import com.albelix.abbeycroftleisure.R
import androidx.compose.ui.text.TextStyle

/**
 * This is the lead form subtitle, drawn in medium weight at 13 size with 20 line height, in the
 * given color.
 */
class WelvaNorSubtitleItem(
    val textColor: Long
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, flags: Int) {
        // Flags equal to 16 mean the item scope slot is unchanged and the low force bit is clear,
        // so the text can be skipped if the composer allows it.
        val shouldExecute = (flags and 0x11) != 16
        val skipFlag = flags and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.S(skipFlag, shouldExecute)) {
            val text = r1.i_2.stringResource(R.string.trial_offer_lead_subtitle, composerImpl, 6)
            val fontSize = f2.e0_2.d(13)
            val lineHeight = f2.e0_2.d(20)
            val medium = FontWeight.Medium
            val style = TextStyle(0L, fontSize, medium, null, 0L, 0, 0, lineHeight, 16646137)
            nh_2.Text_Nvy7gAk(
                text, null, this.textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composerImpl, 0, 0, 131066,
            )
        } else {
            composerImpl.U()
        }
    }
}
