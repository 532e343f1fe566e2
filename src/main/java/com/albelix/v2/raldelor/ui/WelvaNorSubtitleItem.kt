package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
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
        // textColor holds the packed bits of a Compose Color.
        val content: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.trial_offer_lead_subtitle),
                color = Color(textColor.toULong()),
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
            )
        }
        // A composable lambda compiles to a (Composer, Int) function; the item scope slot is not
        // read, so only the force bit of the flags is passed on.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, flags and 1)
    }
}
