/*
 * Builds the push notification settings screen as composables that take an explicit Composer plus
 * bit-flag arguments. PushSettingsScreen collects the view model's state, starts loadSettings
 * through a LaunchedEffect and hosts a full-size Scaffold. The Scaffold's content lambda captures
 * the context, the view model and that state. The other functions draw a centred progress
 * indicator, a LazyColumn of options and one clickable option row. Each function opens a restart
 * group and builds a dirty mask from its arguments. It then either composes or takes the skip
 * path, closes the group and, when a scope is returned, registers an object built from the same
 * arguments so the call can be repeated.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.albelix.mfmodules.presentation.ui

import android.content.Context
import androidx.compose.runtime.*
import androidx.compose.material3.colors_J08w3_E
import androidx.compose.ui.graphics.*
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.q0_2
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.f7_2 as Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.u0_2
import androidx.lifecycle.compose.FlowExtKt
import com.albelix.gsClass.modal.ThemePrefs
import com.albelix.mfClass.spotbooking.MergedComposableLambda
import com.albelix.mfmodules.presentation.viewmodel.NotificationSettingsViewModel
import content.ContentLambda
import kotlinx.coroutines.CoroutineScope
import app.pushsettings.PushSettingsInfo
import app.pushsettings.PushSettingsOption
import recompose.RecomposeLambda
import unnamed.ComposeUtils
import unnamed.PushSettingsScreenRestart
import unnamed.RestartLambda

internal fun PushSettingsScreen(
    modifier: Modifier?,
    viewModel: NotificationSettingsViewModel,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-1989462713)
    // Bit 1 of defaults marks the modifier as omitted. Its change bits are then forced to 6 and no
    // comparison is done.
    val modifierDefaulted = defaults and 1
    var dirty: Int
    var actualModifier: Modifier?
    if (modifierDefaulted != 0) {
        dirty = changed or 6
        actualModifier = modifier
    } else if ((changed and 6) == 0) {
        actualModifier = modifier
        dirty = (if (restartComposer.changed(modifier)) {
            4
        } else {
            2
        }) or changed
    } else {
        actualModifier = modifier
        dirty = changed
    }
    if ((changed and 48) == 0) {
        // The view model is compared by instance identity, not by equality.
        dirty = dirty or (if (restartComposer.changedInstance(viewModel)) {
            32
        } else {
            16
        })
    }
    // Worked example: with defaults 1, changed 0 and the same view model, dirty is 6 or 16 = 22,
    // and 22 and 19 = 18, so shouldCompose is false. With a new view model, dirty is 6 or 32 = 38,
    // and 38 and 19 = 2, so shouldCompose is true.
    val shouldCompose = (dirty and 19) != 18
    val composerImpl = restartComposer as ComposerImpl
    if (composerImpl.S(dirty and 1, shouldCompose)) {
        if (modifierDefaulted != 0) {
            // The Modifier default is only applied on the compose path. The skip path keeps the
            // argument as given, which may be null.
            actualModifier = Modifier
        }
        val state = FlowExtKt.collectAsStateWithLifecycle(
            viewModel.state,
            null,
            null,
            null,
            composerImpl,
            0,
            7
        )
        val context = composerImpl.consume(LocalContext) as Context
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        // The load block is remembered and rebuilt only when the view model instance changes.
        var loadEffect = composerImpl.rememberedValue()
        if (viewModelChanged || loadEffect === Composer.Empty) {
            // Loads the settings when the screen enters the composition.
            val block: suspend CoroutineScope.() -> Unit = {
                viewModel.loadSettings()
            }
            loadEffect = block
            composerImpl.updateRememberedValue(loadEffect)
        }
        // Keyed on Unit, the effect starts when this call first enters the composition and is not
        // restarted when a rebuilt block is passed in later.
        EffectsKt.LaunchedEffect(Unit, loadEffect as suspend CoroutineScope.() -> Unit, composerImpl, 6)
        ScaffoldKt.Scaffold_TvnljyQ(
            SizeKt.fillMaxSize(actualModifier, 1.0f),
            null, null, null,
            null,
            0, 0L, 0L,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                -61049960, true,
                MergedComposableLambda(context, viewModel, state, 1), composerImpl, 54
            ),
            composerImpl, 805306368, 510
        )
    } else {
        composerImpl.U()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart gets defaults unchanged, so the modifier defaulting step runs again on every
        // restart.
        endRestartGroup.updateScope(PushSettingsScreenRestart(actualModifier, viewModel, changed, defaults))
    }
}

fun CenteredLoadingIndicator(composer: Composer, changed: Int) {
    val startRestartGroup = composer.startRestartGroup(-1763016371)
    // shouldCompose is true for any nonzero changed.
    val shouldCompose = changed != 0
    val composerImpl = startRestartGroup as ComposerImpl
    if (composerImpl.S(changed and 1, shouldCompose)) {
        val modifier = SizeKt.fillMaxSize(Modifier, 1.0f)
        // Centres the content and does not pass minimum constraints on to it.
        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        // The key hash is read before the node is created or reused and is compared with the
        // remembered value below.
        val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
        val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(modifier)
        val nodeCompanion = ComposeUiNode.Companion
        val nodeConstructor = nodeCompanion.Constructor
        // A missing applier ends in a NullPointerException.
        if (composerImpl.applier == null) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        composerImpl.c0()
        if (composerImpl.n) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        val updater = Updater.constructor_impl(composerImpl)
        val setCompositeKeyHash = ComposeUtils.applyMeasurePolicy(
            nodeCompanion, updater, measurePolicy, updater, currentCompositionLocalMap
        )
        // The key hash is written again only on the n branch or when the remembered hash differs
        // from the current one.
        if ((updater as ComposerImpl).n || updater.rememberedValue() != currentCompositeKeyHashCode) {
            ComposeUtils.applyCompositeKeyHash(
                currentCompositeKeyHashCode, updater, currentCompositeKeyHashCode, setCompositeKeyHash
            )
        }
        Updater.set_impl_2(updater, materialized, nodeCompanion.SetModifier)
        // The indicator's colour comes from the primaryColor of the ThemePrefs style instance.
        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
            null,
            g1_2.a(ThemePrefs.getStyleInstance().primaryColor),
            0.0f, 0L, 0,
            0.0f, composerImpl, 0, 61
        )
        composerImpl.t(true)
    } else {
        composerImpl.U()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(u0_2(changed))
    }
}

fun SettingsOptionList(
    info: PushSettingsInfo,
    onClick: (PushSettingsOption) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val startRestartGroup = composer.startRestartGroup(347041304)
    // Unlike the other functions, both info and onClick are always checked by identity, whatever
    // bits changed already has set.
    val dirty = (if (startRestartGroup.changedInstance(info)) {
        4
    } else {
        2
    }) or changed or
            (if (startRestartGroup.changedInstance(onClick)) {
                32
            } else {
                16
            })
    // Worked example: with changed 0 and nothing new, dirty is 2 or 16 = 18, and 18 and 19 = 18,
    // so shouldCompose is false. A new info gives 4 or 16 = 20, and 20 and 19 = 16, so
    // shouldCompose is true.
    val shouldCompose = (dirty and 19) != 18
    val composerImpl = startRestartGroup as ComposerImpl
    if (composerImpl.S(dirty and 1, shouldCompose)) {
        val selected = info.selected
        val modifier = SizeKt.fillMaxSize(Modifier, 1.0f)
        // The list content is rebuilt when the info instance changes, when the selected value's
        // ordinal changes, or when the onClick bits in dirty read 32.
        val invalid = composerImpl.changedInstance(info) or composerImpl.f(selected.ordinal) or
                ((dirty and 112) == 32)
        var listContent = composerImpl.rememberedValue()
        if (invalid || listContent === Composer.Empty) {
            listContent = ContentLambda(info, selected, onClick, 26)
            composerImpl.updateRememberedValue(listContent)
        }
        LazyDslKt.LazyColumn(
            modifier, null, null, false, null,
            null, null, false, null,
            listContent as LazyListScope.() -> Unit, composerImpl, 6, 510
        )
    } else {
        composerImpl.U()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(RestartLambda(info, onClick, changed, 14))
    }
}

fun SettingsOptionItem(
    option: PushSettingsOption,
    selected: Boolean,
    onClick: (PushSettingsOption) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val startRestartGroup = composer.startRestartGroup(-1974708550)
    val dirty = changed or (if (startRestartGroup.changed(option)) {
        4
    } else {
        2
    }) or (if ((startRestartGroup as ComposerImpl).h(selected)) {
        32
    } else {
        16
    }) or (if (startRestartGroup.changedInstance(onClick)) {
        256
    } else {
        128
    })
    // Worked example: with option, selected and onClick all unchanged, dirty is 2 or 16 or 128 =
    // 146. Since 146 and 147 = 146, shouldCompose is false, and any single change makes it true.
    val shouldCompose = (dirty and 147) != 146
    val composerImpl = startRestartGroup as ComposerImpl
    if (composerImpl.S(dirty and 1, shouldCompose)) {
        val listItemDefaults = ListItemDefaults
        val colors = listItemDefaults.colors_J08w3_E(
            Color.e, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 6, 510
        )
        val fillMaxWidth = SizeKt.fillMaxWidth(Modifier, 1.0f)
        // The click handler depends only on option and onClick. A change to selected alone keeps
        // the remembered handler.
        val invalid = (dirty and 14) == 4 || (dirty and 896) == 256
        var click = composerImpl.rememberedValue()
        if (invalid || click === Composer.Empty) {
            click = OptionClickLambda(0, onClick, option)
            composerImpl.updateRememberedValue(click)
        }
        // The full-width modifier and the remembered click are passed to q0_2.c, and the result
        // becomes the list item's modifier.
        val clickableModifier = q0_2.c(fillMaxWidth, false, null, click as () -> Unit, 15)
        ListItemKt.ListItem_HXNGIdc(
            ComposableLambdaKt.rememberComposableLambda(586130204, true, OptionContentLambda(option, 0), composerImpl, 54),
            clickableModifier,
            null,
            null,
            ComposableLambdaKt.rememberComposableLambda(-1746927464, true, OptionContentLambda(option, 1), composerImpl, 54),
            ComposableLambdaKt.rememberComposableLambda(891033591, true, SelectionIndicatorLambda(selected), composerImpl, 54),
            colors, 0.0f, 0.0f, composerImpl, 221190, 396
        )
    } else {
        composerImpl.U()
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart is built from the original arguments and the original changed value.
        endRestartGroup.updateScope(RecomposeLambda(option, selected, onClick, changed, 1))
    }
}
