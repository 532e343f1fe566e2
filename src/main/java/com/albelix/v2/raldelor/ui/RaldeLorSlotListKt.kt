/*
 * Draws the slot list screen for one trial service. It works out which arguments changed, and if
 * any did, it subscribes to six view model flows, starts the slot loading effect for the service
 * and day, and emits a full-size Box. The Box holds a Scaffold with a top bar and the calendar
 * content, and when showLoader is true a centered spinner is drawn over it. The restart scope is
 * then given the same arguments so the screen can be redrawn on its own when a collected state
 * changes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("RaldeLorSlotListKt")
package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ge_2
import androidx.compose.material3.ue_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.f6_2
import androidx.compose.runtime.f7_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import com.albelix.v2.appointments.ui.AppointmentsScreenLambda
import com.albelix.v2.appointments.ui.ScreenContentComposable
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import app.sessions.status.StatusLabelStyleResolver
import accounts.CommonUtils
import app.trial.WelvaNorServiceItem
import kotlinx.coroutines.CoroutineScope
import app.theme.ThemeManager
import app.alert.style.ThemeColors
import unnamed.ComposeUtils

/**
 * Slot list screen of a trial offer service: a scaffold with the slot calendar, and a centered
 * progress indicator on top while [RaldeLorViewModel.showLoader] is true.
 */
fun RaldeLorSlotList(
    viewModel: RaldeLorViewModel,
    service: WelvaNorServiceItem,
    dayId: Int,
    onBackClick: () -> Unit,
    onDayClick: ((Int) -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-1213635477)
    var dirty: Int
    // Each parameter has a three-bit slot in changed and dirty: viewModel uses bits 1 and 2,
    // service 4 and 5, dayId 7 and 8, onBackClick 10 and 11, and onDayClick 13 and 14. Within a
    // slot, the higher value (4, 32, 256, 2048, 16384) marks the argument as changed and the lower
    // one as unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changedInstance(viewModel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.changed(service)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if ((restartComposer as ComposerImpl).f(dayId)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onBackClick)) 2048 else 1024
    }
    val onDayClickDefaulted = defaults and 0x10
    var dayClick: ((Int) -> Unit)?
    if (onDayClickDefaulted != 0) {
        // When onDayClick is defaulted, its slot is set to both bits, 0x6000. The caller's value
        // is replaced by a remembered lambda only if the body below runs.
        dirty = dirty or 0x6000
        dayClick = onDayClick
    } else if ((changed and 0x6000) == 0) {
        dayClick = onDayClick
        dirty = dirty or if (restartComposer.changedInstance(onDayClick)) 16384 else 8192
    } else {
        dayClick = onDayClick
    }
    // 0x2493 is 9363, which keeps bit 0 and the low bit of every slot. If all five arguments are
    // unchanged and bit 0 is clear, dirty is 2+16+128+1024+8192 = 9362, so shouldExecute is false.
    // Any changed argument or bit 0 makes it true.
    val shouldExecute = (dirty and 0x2493) != 9362
    val skipFlag = dirty and 1
    val composerImpl = restartComposer as ComposerImpl
    if (composerImpl.S(skipFlag, shouldExecute)) {
        if (onDayClickDefaulted != 0) {
            var rememberedClick = composerImpl.rememberedValue()
            // Composer.Empty is returned only when nothing has been remembered yet, so one
            // NoOpLambda instance is created and then reused on each recomposition. This keeps the
            // same default click handler object each time.
            if (rememberedClick === Composer.Empty) {
                rememberedClick = NoOpLambda(2)
                composerImpl.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            dayClick = rememberedClick as (Int) -> Unit
        }
        val theme = ThemeManager.getTheme()
        val containerColor = CommonUtils.backgroundColor(theme)
        val bookTint = g1_2.a(theme.tintAndShade.tint())
        val sheetPrimary = ThemeColors.sheetPrimary(theme)
        // dividerTint is computed the same way as containerColor, so both get the theme
        // background.
        val dividerTint = CommonUtils.backgroundColor(theme)
        val successGreen = ThemeColors.successGreen(theme)
        // Six flows are collected into State objects with a null initial value. They are passed
        // unread to the content lambda, apart from showLoader, which is read below.
        val uiState = f6_2.collectAsState(viewModel.loadState, null, composerImpl, 0, 1)
        val calendarItems = f6_2.collectAsState(viewModel.calendarItems, null, composerImpl, 0, 1)
        val selectedDayId = f6_2.collectAsState(viewModel.selectedDayId, null, composerImpl, 0, 1)
        val slotsByDayId = f6_2.collectAsState(viewModel.slotsByDayId, null, composerImpl, 0, 1)
        val fetchingDayId = f6_2.collectAsState(viewModel.fetchingDayId, null, composerImpl, 0, 1)
        val showLoader = f6_2.collectAsState(viewModel.showLoader, null, composerImpl, 0, 1)
        // The resolver is remembered with no key, so one instance lasts for as long as this call
        // stays in the composition.
        var rememberedStyles = composerImpl.rememberedValue()
        if (rememberedStyles === Composer.Empty) {
            rememberedStyles = StatusLabelStyleResolver()
            composerImpl.updateRememberedValue(rememberedStyles)
        }
        val statusLabelStyles = rememberedStyles as StatusLabelStyleResolver
        val serviceId = service.serviceId
        // The effect lambda is rebuilt when the view model instance changes, or when the service
        // or dayId slot holds its changed value (32 or 256). This keeps the arguments it captures
        // current.
        val effectChanged = composerImpl.changedInstance(viewModel) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var loadEffect = composerImpl.rememberedValue()
        if (effectChanged || loadEffect === Composer.Empty) {
            loadEffect = LoadSlotsEffect(viewModel, service, dayId, null)
            composerImpl.updateRememberedValue(loadEffect)
        }
        @Suppress("UNCHECKED_CAST")
        j1_2.LaunchedEffect(serviceId, dayId, loadEffect as suspend CoroutineScope.() -> Unit, composerImpl, (dirty shr 3) and 0x70)
        val boxModifier = Modifier.fillMaxSize(1.0f)
        // Lines down to the modifier update emit a Box node aligned to TopStart by hand. The node
        // gets its measure policy, composition locals and composite key hash, then its modifier.
        val boxPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = composerImpl.materialize(boxModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = ComposeUiNode.Constructor
        if (composerImpl.applier == null) {
            o_2.a()
        }
        composerImpl.c0()
        if (composerImpl.n) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.h0()
        }
        val updater = f7_2.constructor_impl(composerImpl)
        val setKeyHash = ComposeUtils.setMeasurePolicyAndLocals(nodeCompanion, updater, boxPolicy, updater, localMap)
        // The key hash is written again only if the updater flag is set or the remembered value
        // differs from keyHash.
        if ((updater as ComposerImpl).n || updater.rememberedValue() != keyHash) {
            ComposeUtils.setCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
        }
        f7_2.set_impl_2(updater, materializedModifier, ComposeUiNode.SetModifier)
        // The top bar gets the service and onBackClick. The content lambda gets the background and
        // tint colors, the collected states, dayClick and the shared resolver.
        ue_2.Scaffold_TvnljyQ(
            null,
            z0.l_2.rememberComposableLambda(-1570318239, true, RaldeLorTopBar(2, service, onBackClick), composerImpl, 54),
            null,
            null,
            null,
            0,
            containerColor,
            0L,
            null,
            z0.l_2.rememberComposableLambda(
                381849206,
                true,
                AppointmentsScreenLambda(
                    containerColor, viewModel, theme, uiState, bookTint, calendarItems, selectedDayId, slotsByDayId,
                    fetchingDayId, dayClick, successGreen, sheetPrimary, dividerTint, statusLabelStyles,
                ),
                composerImpl,
                54,
            ),
            composerImpl,
            805306416,
            445,
        )
        // The spinner Box is emitted after the Scaffold inside the same parent Box, so it is drawn
        // on top of it. Each branch opens a group with its own key, which keeps the loader node
        // apart from the empty branch when showLoader flips.
        if (showLoader.value as Boolean) {
            composerImpl.a0(-1765528624)
            val loaderModifier = Modifier.fillMaxSize(1.0f)
            val loaderPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val loaderKeyHash = o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val loaderLocalMap = composerImpl.currentCompositionLocalMap
            val materializedLoaderModifier = composerImpl.materialize(loaderModifier)
            val loaderConstructor = ComposeUiNode.Constructor
            if (composerImpl.applier == null) {
                o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(loaderConstructor)
            } else {
                composerImpl.h0()
            }
            val loaderUpdater = f7_2.constructor_impl(composerImpl)
            val setLoaderKeyHash = ComposeUtils.setMeasurePolicyAndLocals(nodeCompanion, loaderUpdater, loaderPolicy, loaderUpdater, loaderLocalMap)
            if ((loaderUpdater as ComposerImpl).n || loaderUpdater.rememberedValue() != loaderKeyHash) {
                ComposeUtils.setCompositeKeyHash(loaderKeyHash, loaderUpdater, loaderKeyHash, setLoaderKeyHash)
            }
            f7_2.set_impl_2(loaderUpdater, materializedLoaderModifier, ComposeUiNode.SetModifier)
            ge_2.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
            composerImpl.t(true)
        } else {
            composerImpl.a0(-1773659459)
        }
        composerImpl.t(false)
        composerImpl.t(true)
    } else {
        composerImpl.U()
    }
    val scope = composerImpl.endRestartGroup()
    // A null scope means no restart is registered. Otherwise the scope stores the original changed
    // and defaults with the same arguments, so a later redraw repeats the default handling for
    // onDayClick.
    scope?.updateScope(ScreenContentComposable(viewModel, service, dayId, onBackClick, dayClick, changed, defaults, 1))
}
