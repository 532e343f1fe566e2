/*
 * Draws the inside of the NPS success card: a filled circle holding a check mark, a title from
 * resources and a message supplied by the caller, stacked and centred with fixed spacing. All
 * colours and the message come in through the constructor. invoke emits the layout each time it is
 * called from a composable context, such as the card body in NpsSuccessScreenContent.
 */
package com.albelix.v2.nps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R

/**
 * Holds only the three colours and the message text, so the caller can build it inside the card
 * and invoke it at once.
 */
class NpsSuccessCardContent(
    private val circleColor: Color,
    private val textColor: Color,
    private val iconTint: Color,
    private val message: String
) {
    /**
     * Takes the surrounding ColumnScope so that a Card's content lambda can pass its own receiver
     * as this. The layout is a new Column inside that scope, indented 46 dp on each side.
     */
    @Composable
    operator fun invoke(cardItem: ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 46.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // From top to bottom the spacing runs: 32 dp, the 80 dp circle, 24 dp, the title, 16
            // dp, the message, then a closing 16 dp.
            Spacer(
                modifier = Modifier.height(32.dp)
            )
            // clip comes before background so the fill is drawn inside the circle and not as a
            // square.
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(
                        shape = CircleShape
                    )
                    .background(
                        color = circleColor
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The 40 dp icon is half the width of the 80 dp circle and sits at its centre
                // through contentAlignment. A null contentDescription leaves it out of
                // accessibility announcements.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = iconTint
                )
            }
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            // The title and the message use the same font file. The title is 20 sp on 24 sp lines
            // with Medium weight, the message is 16 sp on 22 sp lines, and both are centred.
            Text(
                text = stringResource(R.string.nps_success_title),
                color = textColor,
                fontWeight = FontWeight.Medium,
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(
                            R.font.manrope_medium_file
                        )
                    ),
                    fontSize = 20.sp,
                    lineHeight = 24.sp
                ),
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Text(
                text = message,
                color = textColor,
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(
                            R.font.manrope_medium_file
                        )
                    ),
                    fontSize = 16.sp,
                    lineHeight = 22.sp
                ),
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }
    }
}
