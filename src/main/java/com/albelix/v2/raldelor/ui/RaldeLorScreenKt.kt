/*
 * Builds the service-list screen. It resolves theme colours, collects the view model's API state
 * and hands both to a scaffold, which holds a top bar and the content body. The title and
 * callbacks pass straight down, and the content body decides from the state what to show. The
 * file-level JVM name fixes the generated Java class name for these top-level functions.
 */
@file:JvmName("RaldeLorScreenKt")
package com.albelix.v2.raldelor.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color

import accounts.CommonUtils
import com.albelix.v2.raldelor.viewmodel.RaldeLorServiceListViewModel
import app.alert.style.ThemeColors
import app.theme.ThemeManager
import app.trial.WelvaNorServiceItem

@Composable
fun RaldeLorServiceList(
    viewModel: RaldeLorServiceListViewModel,
    onBackClick: () -> Unit,
    onServiceClick: (WelvaNorServiceItem) -> Unit = {},
    onSingleServiceAutoNavigate: (WelvaNorServiceItem) -> Unit = {},
    title: String? = null,
) {
    val theme = ThemeManager.getTheme()
    // A blank title becomes null before it reaches the top bar: "  " gives null, "Spa" stays
    // "Spa", and null stays null.
    val t =
            if (title?.isBlank() == true) {
                null
            } else {
                title
            }
    // The State object itself is passed down rather than its value, so the read, and the
    // recomposition it triggers, happens in the content body.
    val apiState = viewModel.apiState.collectAsState()
    val backgroundColor = CommonUtils.surfaceColor(theme)
    val surfaceColor = Color(theme.tintAndShade.baseColor())
    val dividerColor = designsystem.dividerColor(theme)
    val priceColor = CommonUtils.surfaceColor(theme)
    val accentColor = Color(theme.tintAndShade.outlineColor())
    Scaffold(
            topBar = { RaldeLorTopBar(title = t, onBackClick = onBackClick) },
            containerColor = backgroundColor,
            content = { paddingValues ->
                    RaldeLorScaffoldContent(
                            paddingValues = paddingValues,
                            backgroundColor = backgroundColor,
                            surfaceColor = surfaceColor,
                            theme = theme,
                            onSingleServiceAutoNavigate = onSingleServiceAutoNavigate,
                            onServiceClick = onServiceClick,
                            priceColor = priceColor,
                            accentColor = accentColor,
                            dividerColor = dividerColor,
                            viewModel = viewModel,
                            apiState = apiState
                    )
            }
    )
}
