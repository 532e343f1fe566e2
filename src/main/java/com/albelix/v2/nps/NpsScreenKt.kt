/*
 * Renders a survey screen for one member and survey. NPSScreen gets a keyed NpsViewModel, collects
 * its UI state, and picks one of three views: an error view with retry, a completion screen, or
 * the rating form. User actions in the form go back to the ViewModel as events: score, comment,
 * anonymous toggle, and submit sent as CloseEvent. The screen calls onSuccess whenever the state
 * reports a submission. NpsContent and NpsErrorContent each wrap their content in a Scaffold with
 * a themed back-arrow top bar, taking colours from ThemeManager's current theme.
 */
@file:JvmName("NpsScreenKt")
package com.albelix.v2.nps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import app.keyboard.KeyboardDismisser
import app.alert.style.ThemeColorsCompose as ThemeColors
import app.theme.ThemeManager

import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.v2.nps.vm.AnonymousToggled
import com.albelix.v2.nps.vm.CloseEvent
import com.albelix.v2.nps.vm.CommentChanged
import com.albelix.v2.nps.vm.NpsEvent
import com.albelix.v2.nps.vm.RetryEligibility
import com.albelix.v2.nps.vm.ScoreSelected
import com.albelix.v2.nps.vm.NPSUiState as NpsUiState
import com.albelix.v2.nps.vm.NpsViewModel
import com.albelix.v2.nps.vm.NpsViewModelFactory

/**
 * memberId, surveyId and module decide which ViewModel instance and factory are used. onBack is
 * also the done action on both completion screens, and onSuccess defaults to doing nothing.
 */
@Composable
fun NPSScreen(
    onBack: () -> Unit,
    onSuccess: () -> Unit = {},
    memberId: String,
    surveyId: String,
    module: Module? = null,
) {

    // The message is resolved here so the ViewModel receives text rather than a resource id, and
    // the factory below is keyed on it.
    val submitErrorMessage = stringResource(id = R.string.nps_default_submit_error)

    // One ViewModel instance per member, survey and module
    val cacheKey = remember(memberId, surveyId, module?.id) {
        // A null module still produces a key because module?.id.toString() yields "null". For
        // example, member "m1" and survey "s2" with no module give "nps|m1|s2|null".
        listOf("nps", memberId, surveyId, module?.id.toString()).joinToString("|")
    }

    // The factory is re-created when the module object changes, but the ViewModel cache key above
    // only tracks the module's id.
    val factory = remember(
        memberId,
        surveyId,
        submitErrorMessage,
        module
    ) {
        NpsViewModelFactory(
            surveyId = surveyId,
            memberId = memberId,
            defaultSubmitErrorMessage = submitErrorMessage,
            module = module
        )
    }

    // viewModel with a key returns the instance already stored under that key in the current
    // ViewModelStoreOwner, so the factory is used only the first time. A later change of
    // submitErrorMessage alone leaves the existing instance with its old message.
    val viewModel: NpsViewModel = viewModel(key = cacheKey, factory = factory)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val isResponded = uiState.isResponded

    // The effect restarts whenever isSubmitted changes. It also runs when it enters the
    // composition, so onSuccess fires each time the screen composes with isSubmitted already true.
    LaunchedEffect(uiState.isSubmitted) {
        if (uiState.isSubmitted) onSuccess()
    }

    val errorMsg = uiState.eligibilityError
    // Branch order sets priority: an eligibility error wins over everything else. With
    // eligibilityLoading true, isSurveyAvailable false and no error, neither completion branch
    // matches, so the form is shown with submit disabled.
    when {
        errorMsg != null -> {
            NpsErrorContent(
                onBack = onBack,
                errorMessage = errorMsg,
                onRetry = { viewModel.handleEvent(RetryEligibility) }
            )
        }

        // Reached only once loading has finished and there is no error.
        !uiState.eligibilityLoading && !uiState.isSurveyAvailable -> {
            NPSSuccessScreen(
                onDone = onBack,
                message = stringResource(id = R.string.nps_survey_not_available)
            )
        }

        // A survey that has already been answered shows the success message instead of the form.
        !uiState.eligibilityLoading && uiState.isSurveyAvailable && isResponded -> {
            NPSSuccessScreen(
                onDone = onBack,
                message = stringResource(id = R.string.nps_success_message)
            )
        }

        else -> {
            // isDark receives the loading flag, and submit needs both canSubmit() and loading to
            // be finished. defaultError and isCommentEnabled are re-read from the ViewModel on
            // every recomposition.
            NpsContent(
                isDark = uiState.eligibilityLoading,
                uiState = uiState,
                title = stringResource(id = R.string.nps_title),
                message = stringResource(id = R.string.nps_message),
                onBack = onBack,
                onRatingSelected = { viewModel.handleEvent(ScoreSelected(it)) },
                onCommentChanged = { comment -> viewModel.handleEvent(CommentChanged(comment)) },
                onAnonymousToggled = { viewModel.handleEvent(AnonymousToggled(it)) },
                onSubmit = { viewModel.handleEvent(CloseEvent.INSTANCE) },
                defaultError = stringResource(viewModel.getRatingLabelResId()),
                isCommentEnabled = viewModel.isCommentRequired(),
                isEnabled = viewModel.canSubmit() && !uiState.eligibilityLoading
            )
        }
    }
}

/**
 * Holds no state of its own. Everything comes in through parameters, and edits leave only through
 * the callbacks, so all state stays with the caller.
 */
@Composable
fun NpsContent(
    isDark: Boolean,
    uiState: NpsUiState,
    title: String,
    message: String,
    onBack: () -> Unit,
    onRatingSelected: (Int) -> Unit,
    onCommentChanged: (String) -> Unit,
    onAnonymousToggled: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    defaultError: String,
    isCommentEnabled: Boolean,
    isEnabled: Boolean
) {

    // The theme is read on each composition, so the top bar and form colours follow the current
    // theme.
    val theme = ThemeManager.getTheme()
    val primaryColorA = ThemeColors.primaryColorA(theme)
    val primaryColorC = ThemeColors.primaryColorC(theme)
    val tintAndShadeOverlay = ThemeColors.tintAndShadeOverlay(theme)
    val topBarContainerColor = Color(theme.tintAndShade.colorInt())

    Scaffold(
        topBar = {
            TopAppBarBackIcon(
                containerColor = topBarContainerColor,
                onBack = onBack
            )
        }
    ) { padding ->
        KeyboardDismisser.DismissKeyboardView {
            // The arguments are positional, and several share a type (String, Color, callbacks),
            // so reordering them here or in NPSScreenContent's signature can swap values without a
            // type error.
            NPSScreenContent(
                isDark,
                topBarContainerColor,
                padding,
                uiState,
                theme,
                onRatingSelected,
                isCommentEnabled,
                onCommentChanged,
                defaultError,
                onAnonymousToggled,
                onSubmit,
                isEnabled,
                title,
                primaryColorC,
                message,
                tintAndShadeOverlay,
                primaryColorA
            )
        }
    }
}

/**
 * Shown by NPSScreen whenever eligibilityError is non-null. Its only action besides going back is
 * onRetry, which NPSScreen maps to RetryEligibility.
 */
@Composable
fun NpsErrorContent(
    onBack: () -> Unit,
    errorMessage: String,
    onRetry: () -> Unit
) {

    val theme = ThemeManager.getTheme()
    val topBarContainerColor = Color(theme.tintAndShade.colorInt())

    // The column below paints the background before applying the Scaffold padding, so the colour
    // fills behind the top bar insets. Its side and vertical padding come after verticalScroll, so
    // that padding scrolls with the content.
    Scaffold(
        topBar = {
            TopAppBarBackIcon(
                containerColor = topBarContainerColor,
                onBack = onBack
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.backgroundColor(theme))
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                colors = CardDefaults.cardColors(containerColor = ThemeColors.backgroundColor(theme)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                shape = RoundedCornerShape(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // This is a header band in primaryColorA with 16dp rounded corners. The icon's
                    // null contentDescription makes accessibility services skip it, so only the
                    // message text below is announced.
                    Box(
                        modifier = Modifier.fillMaxWidth().background(
                            ThemeColors.primaryColorA(theme),
                            shape = RoundedCornerShape(16.dp)
                        ).padding(vertical = 24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Error,
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(120.dp)
                        )
                    }


                    Spacer(modifier = Modifier.height(16.dp))


                    // The error text is centred and padded 16dp at the sides and 24dp at the
                    // bottom, so it sits clear of the card edge.
                    Text(
                        text = errorMessage,
                        style = AppTypography.h4(),
                        color = ThemeColors.primaryTextColor(theme),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 24.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            // The retry button sits in its own card, 32dp below the message card, with the same
            // colours, elevation and shape.
            Card(
                colors = CardDefaults.cardColors(containerColor = ThemeColors.backgroundColor(theme)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                shape = RoundedCornerShape(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each tap calls onRetry; this composable does not guard against repeated
                    // taps.
                    TextButton(
                        onClick = onRetry,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = Spacing.spacing8)
                    ) {
                        Text(
                            text = "Retry",
                            style = AppTypography.bodyTextLargeBold(),
                            color = ThemeColors.primaryColorB(theme)
                        )
                    }
                }
            }
        }
    }
}

/** The compiled (composer-passing) form of [NpsContent] that its decompiled restart block calls. */
@JvmName("NpsContent")
fun npsContentLowered(
    isDark: Boolean,
    uiState: NpsUiState,
    title: String,
    message: String,
    onBack: () -> Unit,
    onRatingSelected: (Int) -> Unit,
    onCommentChanged: (String) -> Unit,
    onAnonymousToggled: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    defaultError: String,
    isCommentEnabled: Boolean,
    isEnabled: Boolean,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // The lambda carries every argument through to NpsContent, so the two parameter lists must
    // stay in the same order.
    val body: @Composable () -> Unit = {
        NpsContent(isDark, uiState, title, message, onBack, onRatingSelected, onCommentChanged, onAnonymousToggled, onSubmit, defaultError, isCommentEnabled, isEnabled)
    }
    // The cast works only while a composable lambda with no arguments can be called at runtime as
    // a function of a Composer and an Int; otherwise it throws ClassCastException. The Int passed
    // is always 1.
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}
