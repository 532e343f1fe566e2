/*
 * Fills the screen body with a box that applies the surrounding padding and paints the theme
 * background, then delegates everything inside to MembershipStateContent. The class reads only the
 * theme itself. All other constructor values are handed on unchanged, so this is purely a wrapper
 * that fixes size, insets and colour.
 */
package com.albelix.v2.memberShip.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.albelix.v2.memberShip.viewmodel.MembershipViewModel
import com.albelix.v2.utility.UtilityBase
import kotlinx.coroutines.CoroutineScope
import app.theme.ColorScheme

internal class MembershipPaddedContent(
    private val theme: ColorScheme,
    private val horizontalPadding: Dp,
    private val cardHeight: Float,
    private val state: State<UtilityBase>,
    private val scope: CoroutineScope,
    private val viewModel: MembershipViewModel,
    private val progress: State<Number>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes after fillMaxSize so the insets shrink the filled area, and background
        // follows padding so the colour covers only the inset region. BoxWithConstraints is used
        // so the child can read maxWidth.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color(theme.tintAndShade.backgroundColor()))
        ) {
            // A fresh MembershipStateContent is built on each recomposition and invoked with this
            // scope, whose maxWidth sets the card size.
            MembershipStateContent(horizontalPadding, cardHeight, state, scope, viewModel, progress).invoke(this)
        }
    }
}
