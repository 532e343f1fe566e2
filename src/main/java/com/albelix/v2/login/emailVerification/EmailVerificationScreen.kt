/*
 * Draws the e-mail verification content inside the given padding by driving the Composer directly,
 * building each layout node and replace group by hand. The class is a function of padding,
 * composer and change flags, so it can be passed wherever such a content block is expected. Its
 * outer box holds one of two things. When uiState is a DefaultVerificationState, it shows a
 * centered full-screen spinner. Otherwise it shows a column with heading, subtitle, e-mail field
 * and submit button, plus a spinner overlay while apiResultState is a LoadingState. Text and
 * errors come from the three State fields, typing and submitting go to viewModel, and every group
 * or node opened must be closed in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.albelix.v2.login.emailVerification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.f7_2 as Updater
import androidx.compose.runtime.S
import androidx.compose.runtime.end
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.ui.VerificationUiKt
import com.albelix.v2.login.viewmodel.DefaultVerificationState
import com.albelix.v2.login.viewmodel.EmailViewModel
import com.albelix.v2.login.viewmodel.LoginViewModelBase
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.ApiState as UtilityBase
import unnamed.ComposeUtils

/**
 * Scaffold content of the e-mail verification screen: a full-screen spinner while in
 * [DefaultVerificationState], otherwise the e-mail form with a spinner overlay while loading.
 */
class EmailVerificationScreen(
    val uiState: LoginViewModelBase,
    val strings: VerificationStrings?,
    val titleColor: Long,
    val subtitleColor: Long,
    val defaultError: String,
    val viewModel: EmailViewModel,
    val keyboardController: SoftwareKeyboardController,
    val fieldColor: Long,
    val fieldLabelColor: Long,
    val fieldBorderColor: Long,
    val buttonColor: Long,
    val emailState: State<String>,
    val apiResultState: State<UtilityBase<Nothing>>,
    val messageState: State<String>,
) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * dirty starts from the caller's flags about paddingValues and may be widened below before
     * deciding whether to compose.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the bits in 6 are zero, the caller has not said whether paddingValues changed, so
        // the composer is asked and 4 (changed) or 2 (unchanged) is recorded. For example, changed
        // 0 with the same padding gives dirty 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
        }
        // Narrows composer to ComposerImpl for the calls below; any other Composer type makes this
        // throw ClassCastException.
        composer as ComposerImpl

        // The body runs only when composer.S returns true for these arguments; otherwise
        // skipToGroupEnd keeps the earlier output. With dirty 2, dirty and 0x13 is 2, not 18, so
        // the second argument is true.
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            // Outer box filling the padded content area
            val modifier = Modifier
                .fillMaxSize(1.0f)
                .padding(paddingValues)
            // Outer box stacks its children from the top-start corner, which lets the loading
            // overlay added later sit over the column.
            val boxAlignment = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // This key hash is later compared with the node's remembered value to decide whether
            // rememberAndApply must run again.
            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifierMaterialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor

            // Without an applier there is no node tree to write into, so invalidApplier fails at
            // once.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            // On first composition the node is created from the factory; on later passes the
            // existing node is reused. This node stays open until end(true) near the end.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }

            val nodeComposer = Updater.constructor_impl(composer)
            val rememberComposition = ComposeUtils.updateNodeComposition(ComposeUiNode.Companion, nodeComposer, boxAlignment, nodeComposer, currentCompositionLocalMap)

            // rememberAndApply runs only on insertion or when the stored value differs from the
            // key hash, so an unchanged node skips the work.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHashCode) {
                ComposeUtils.rememberAndApply(currentCompositeKeyHashCode, nodeComposer, currentCompositeKeyHashCode, rememberComposition)
            }
            // Sets the materialized fill-and-padding modifier on the outer box node.
            Updater.set_impl_2(nodeComposer, modifierMaterialized, ComposeUiNode.SetModifier)
            // Each branch opens a replace group with its own key, so the composer can tell which
            // branch produced the content on later passes.
            if (uiState is DefaultVerificationState) {
                composer.startReplaceGroup(-2127202337)
                val modifier2 = Modifier.fillMaxSize(1.0f)
                // Full-size box that centers the only child, the spinner.
                val boxAlignment2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val modifierMaterialized2 = composer.materialize(modifier2)
                val factory2 = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory2)
                } else {
                    composer.useNode()
                }

                val nodeComposer2 = Updater.constructor_impl(composer)
                val boxComposition = ComposeUtils.updateNodeComposition(
                    ComposeUiNode.Companion,
                    nodeComposer2,
                    boxAlignment2,
                    nodeComposer2,
                    currentCompositionLocalMap2
                )
                if (nodeComposer2.inserting || nodeComposer2.rememberedValue() != currentCompositeKeyHashCode2) {
                    ComposeUtils.rememberAndApply(
                        currentCompositeKeyHashCode2,
                        nodeComposer2,
                        currentCompositeKeyHashCode2,
                        boxComposition
                    )
                }

                Updater.set_impl_2(
                    nodeComposer2,
                    modifierMaterialized2,
                    ComposeUiNode.SetModifier
                )
                // Spinner with its arguments left for the indicator's own defaults.
                ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                    null,
                    0L,
                    0.0f,
                    0L,
                    0,
                    0.0f,
                    composer,
                    0,
                    63
                )
                // Closes the spinner box node first, then this branch's replace group; swapping
                // the two would leave the groups unbalanced.
                composer.end(true)
                composer.end(false)
            } else {

                composer.startReplaceGroup(-2126820417)
                // Column filling the area with 24dp side padding; children are stacked from the
                // top and centered horizontally.
                val modifier3 = Modifier
                    .fillMaxSize(1.0f)
                    .padding(horizontal = 24.dp)

                val centerHorizontally = Alignment.CenterHorizontally
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)

                val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val modifierMaterialized2 = composer.materialize(modifier3)
                val factory2 = ComposeUiNode.Constructor

                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory2)
                } else {
                    composer.useNode()
                }

                val nodeComposer2 = Updater.constructor_impl(composer)
                val result = ComposeUtils.updateNodeComposition(ComposeUiNode.Companion, nodeComposer2, columnMeasurePolicy, nodeComposer2, currentCompositionLocalMap2)

                if (nodeComposer2.inserting || nodeComposer2.rememberedValue() != currentCompositeKeyHashCode2) {
                    ComposeUtils.rememberAndApply(currentCompositeKeyHashCode2, nodeComposer2, currentCompositeKeyHashCode2, result)
                }

                Updater.set_impl_2(nodeComposer2, modifierMaterialized2, ComposeUiNode.SetModifier)
                // 30dp gap above the heading.
                SpacerKt.Spacer(Modifier.height(30.dp), composer, 6)

                // A heading in strings wins. When strings or its heading is null, the string
                // resource is used, and each path opens and closes a group with its own key.
                var emailPageHeading = strings?.emailValidationPageHeading
                if (emailPageHeading == null) {
                    composer.startReplaceGroup(-1996441781)
                    emailPageHeading = StringResources_androidKt.stringResource(
                        R.string.email_validation_page_heading,
                        composer,
                        6
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1996443982)
                    composer.end(false)
                }
                VerificationUiKt.VerificationTitle_3IgeMak(
                    emailPageHeading,
                    titleColor,
                    null,
                    composer,
                    0,
                    4
                )
                SpacerKt.Spacer(Modifier.height(16.dp), composer, 6)

                // Same fallback as the heading, but here the group opened in either branch is
                // closed once after the if/else.
                var loginText = strings?.loginText
                if (loginText == null) {
                    composer.startReplaceGroup(-1996432072)
                    loginText = StringResources_androidKt.stringResource(
                        R.string.login_text,
                        composer,
                        6
                    )
                } else {
                    composer.startReplaceGroup(-1996432754)
                }
                composer.end(false)
                VerificationUiKt.VerificationSubtitle_3IgeMak(
                    loginText,
                    subtitleColor,
                    null,
                    composer,
                    0,
                    4
                )

                SpacerKt.Spacer(Modifier.height(30.dp), composer, 6)

                // Reading these State values during composition makes a change to any of them
                // trigger another pass.
                val emailValue = emailState.value
                val currentApiResult = apiResultState.value
                // A Failure shows its error message, or defaultError when that message is null;
                // any other state shows messageState. For example, a Failure whose error has no
                // message shows defaultError.
                val supportingMessage = if (currentApiResult is Failure) {
                    currentApiResult.error.message ?: defaultError
                } else {
                    messageState.value
                }

                // The method reference is kept in the slot table and rebuilt only when a different
                // viewModel instance arrives or nothing is stored yet, so EmailField gets the same
                // callback across passes.
                val viewModelChanged = composer.changedInstance(viewModel)
                var onEmailChanged = composer.rememberedValue()
                if (viewModelChanged || onEmailChanged == Composer.Empty) {
                    onEmailChanged = viewModel::onEmailChanged
                    composer.updateRememberedValue(onEmailChanged)
                }

                // The done callback only hides the keyboard and is rebuilt only when
                // keyboardController changes.
                val keyboardChanged = composer.changed(keyboardController)
                var onKeyboardDone = composer.rememberedValue()
                if (keyboardChanged || onKeyboardDone == Composer.Empty) {
                    onKeyboardDone = {
                        keyboardController.hide()
                    }
                    composer.updateRememberedValue(onKeyboardDone)
                }

                // A null placeholder is passed on as is; no resource fallback applies here.
                val placeholder = strings?.usernamePlaceholder
                EmailField(
                    emailValue,
                    supportingMessage,
                    onEmailChanged as (String) -> Unit,
                    onKeyboardDone as () -> Unit,
                    fieldColor,
                    fieldLabelColor,
                    fieldBorderColor,
                    titleColor,
                    buttonColor,
                    placeholder,
                    composer,
                    0
                )

                SpacerKt.Spacer(Modifier.height(22.dp), composer, 6)

                var buttonLabel = strings?.emailSubmitButtonText
                if (buttonLabel == null) {
                    composer.startReplaceGroup(-1996384282)
                    buttonLabel = StringResources_androidKt.stringResource(
                        R.string.email_submit_button_text,
                        composer,
                        6
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1996386328)
                    composer.end(false)
                }

                // The non-short-circuit or makes both checks run on every pass, so the slot reads
                // happen in the same order each time.
                val submitChanged = composer.changed(keyboardController) or composer.changedInstance(viewModel)
                var onSubmit = composer.rememberedValue()
                if (submitChanged || onSubmit == Composer.Empty) {
                    // The keyboard is hidden before verify starts the request.
                    onSubmit = {
                        keyboardController.hide()
                        viewModel.verify()
                    }
                    composer.updateRememberedValue(onSubmit)
                }
                // Enabled only when the e-mail is not blank and no request is loading. For
                // example, an e-mail of only spaces leaves the button disabled.
                VerificationUiKt.VerificationPrimaryButton(
                    buttonLabel,
                    onSubmit as () -> Unit,
                    emailState.value.isNotBlank() && apiResultState.value !is LoadingState,
                    null,
                    composer,
                    0,
                    8
                )


                // Closes the column node. The overlay below is its sibling inside the outer box,
                // so it draws over the form.
                composer.end(true)

                // Spinner overlay while the request is running
                if (apiResultState.value is LoadingState) {
                    // Full-size box that centers a spinner over the form while loading.
                    composer.startReplaceGroup(-2124026201)
                    val modifier5 = Modifier.fillMaxSize(1.0f)
                    val boxAlignment3 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val currentCompositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    val modifierMaterialized3 = composer.materialize(modifier5)
                    val factory3 = ComposeUiNode.Constructor

                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory3)
                    } else {
                        composer.useNode()
                    }

                    val nodeComposer3 = Updater.constructor_impl(composer)
                    val result1 = ComposeUtils.updateNodeComposition(ComposeUiNode.Companion, nodeComposer3, boxAlignment3, nodeComposer3, currentCompositionLocalMap3)

                    if (nodeComposer3.inserting || nodeComposer3.rememberedValue() != currentCompositeKeyHashCode3) {
                        ComposeUtils.rememberAndApply(currentCompositeKeyHashCode3, nodeComposer3, currentCompositeKeyHashCode3, result1)
                    }

                    Updater.set_impl_2(nodeComposer3, modifierMaterialized3, ComposeUiNode.SetModifier)

                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                        null,
                        0L,
                        0.0f,
                        0L,
                        0,
                        0.0f,
                        composer,
                        0,
                        63
                    )
                    composer.end(true)
                    composer.end(false)

                } else {
                    // The case without loading still opens and closes its own keyed group, so the
                    // group layout stays consistent for both outcomes.
                    composer.startReplaceGroup(-2123684953)
                    composer.end(false)
                }
                // Closes the replace group opened for the form branch.
                composer.end(false)


            }
            // Closes the outer box node opened before the branch.
            composer.end(true)

        } else {
            // On a skipped pass, the composer keeps this group's previous content unchanged.
            composer.skipToGroupEnd()
        }
    }

}
