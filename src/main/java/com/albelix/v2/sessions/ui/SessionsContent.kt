/*
 * Draws the sessions screen header, which is either a search bar or a navigation bar depending on
 * whether search is visible. The class takes every input through its constructor and draws through
 * its invoke operator, so an instance is called like a composable. Search text flows out through
 * viewModel.setSearchQuery, and the back action in search mode is whatever onSearchAction does.
 */
package com.albelix.v2.sessions.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessions.ui.subviews.SessionSearchBar
import com.albelix.v2.sessions.viewmodel.SessionListActions
import androidx.navigation.NavHostController
import app.compose.navbar.MFANavigationBarDefaultTitle
import app.compose.navbar.MFANavigationBar
import designsystem.navigationBarColor
import app.compose.profile.MFAProfileSwitchItem
import app.theme.ColorScheme

/**
 * The State fields are read inside invoke, so a change to them recomposes the header. The switcher
 * inputs are only passed on to SessionsHeaderContent.
 */
class SessionsContent(
    val theme: ColorScheme,
    val activity: Activity,
    val searchVisible: State<Boolean>,
    val viewModel: SessionListActions,
    val onSearchAction: () -> Unit,
    val searchQuery: State<String>,
    val navController: NavHostController,
    val currentMember: MFAProfileSwitchItem?,
    val showSwitcher: Boolean,
    val expandedState: State<Int>,
    val listState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val colors = theme
        // Reading searchVisible.value here makes the header swap between the two branches whenever
        // that state changes.
        if (searchVisible.value) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(
                        WindowInsets.statusBars
                    )
                    .background(Color(colors.primary.argb()))
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 10.dp,
                        bottom = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Typing and clearing both go through setSearchQuery, so the list filter has a
                // single entry point.
                SessionSearchBar(
                    query = searchQuery.value,
                    onQueryChange = viewModel::setSearchQuery,
                    placeholder = stringResource(
                        R.string.search
                    ),
                    onBack = onSearchAction,
                    onClear = { viewModel.setSearchQuery("") },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else {
            // The offset moves the bar 6dp left when drawn without changing its measured size.
            val navigationBarModifier = Modifier
                .padding(
                    top = 10.dp
                )
                .offset(x = (-6).dp)
            val selectedProfileAccentColor = navigationBarColor(theme)
            MFANavigationBar(
                onBackClick = activity::finish,
                modifier = navigationBarModifier,
                backgroundColor = selectedProfileAccentColor,
                title = {
                    MFANavigationBarDefaultTitle(viewModel.getModuleName())
                },
                actions = {
                    SessionsHeaderContent(
                        viewModel,
                        navController,
                        currentMember,
                        showSwitcher,
                        expandedState,
                        listState
                    )
                }
            )
        }
    }
}
