/*
 * Lays out the body of the NPS success screen below the scaffold's top bar: a heading block with
 * the survey title and message, a 32 dp gap, then a bordered card with rounded corners whose
 * contents NpsSuccessCardContent draws. Every colour and the message are passed in through the
 * constructor, so the caller resolves theme colours and this class only arranges them. invoke
 * takes the scaffold's inner padding and is called from the scaffold content lambda.
 */
package com.albelix.v2.nps

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R

/**
 * Scaffold body of the NPS success screen: the heading texts followed by the success card.
 */
class NpsSuccessScreenContent(
    private val modifier: Modifier,
    private val background: Color,
    private val containerColor: Color,
    private val borderColor: Color,
    private val titleColor: Color,
    private val messageColor: Color,
    private val circleColor: Color,
    private val message: String,
    private val iconTint: Color
) {
    /**
     * padding is the scaffold's inner padding. It is applied after the background, so the colour
     * fills the full screen while the content starts below the top bar.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The caller's modifier is chained first, so anything it adds wraps the whole body, ahead
        // of fillMaxSize, background and padding.
        Column(
            modifier = this.modifier
                .fillMaxSize()
                .background(this.background)
                .padding(padding)
        ) {
            // The heading block is inset 24 dp horizontally, the same as the card below, so their
            // left edges line up.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 8.dp
                    )
            ) {
                Text(
                    text = stringResource(R.string.nps_title),
                    color = titleColor,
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
                    modifier = Modifier.padding(
                        bottom = 16.dp
                    )
                )
                // messageColor is used only for this heading message; the message inside the card
                // is drawn in titleColor.
                Text(
                    text = stringResource(R.string.nps_message),
                    color = messageColor,
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(
                                R.font.manrope_medium_file
                            )
                        ),
                        fontSize = 16.sp,
                        lineHeight = 22.sp
                    )
                )
            }
            Spacer(
                modifier = Modifier.height(32.dp)
            )
            // The border is 1 dp in borderColor around 16 dp rounded corners. The card has no
            // vertical padding of its own, so the space above it comes only from the 32 dp spacer.
            androidx.compose.material3.Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 0.dp
                    ),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = containerColor
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = borderColor
                )
            ) {
                // A new NpsSuccessCardContent is built on each recomposition and invoked with the
                // card's ColumnScope. Its textColor is given titleColor, so the card's title and
                // message share that colour.
                NpsSuccessCardContent(
                    circleColor = circleColor,
                    textColor = titleColor,
                    iconTint = iconTint,
                    message = message
                ).invoke(this)
            }
        }
    }
}
