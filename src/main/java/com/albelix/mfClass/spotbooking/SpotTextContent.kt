package com.albelix.mfClass.spotbooking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Button content: shows the given text at the given font size (in sp).
 */
class SpotTextContent(
    private val text: String,
    private val fontSize: Float
) {

    /**
     * The RowScope is accepted so this can serve as button content, but the text does not use it.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = text,
            fontSize = fontSize.sp
        )
    }
}
