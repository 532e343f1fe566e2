/*
 * Builds an appointment status card whose remembered expanded flag shows or hides a details panel
 * beneath it, plus a small colored dot and a booking status label. ExpandableScheduleStatusCard
 * works out changed flags and parameter defaults, then remembers an expanded state, an interaction
 * source and a StatusLabelStyleResolver. It then emits a full-width column holding the Card and,
 * for non-blank details, the AnimatedCardContent panel. BookingStatusLabel chooses between a
 * custom status and the booked label. Each function passes its arguments to a restart lambda
 * whenever endRestartGroup returns a scope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("ScheduleStatusCardKt")
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.animation.j1_2
import androidx.compose.foundation.i0_2
import androidx.compose.foundation.k0_2
import androidx.compose.foundation.q0_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.material3.k2_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.f6_2
import androidx.compose.runtime.f7_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.node.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Dp
import app.theme.ColorScheme
import apptheme.getTheme
import app.appointment.AppointmentBookingStatus
import booking.toDisplayLabel
import com.albelix.v2.sessions.ui.subviews.MFAStatusLabel
import app.sessions.status.BookedStatus
import app.sessions.status.CustomStatus
import app.sessions.status.StatusLabelStyleResolver
import statuslabel.badgeLabelStyleFor
import app.alert.style.ThemeColors.primaryColorC
import app.alert.style.ThemeColors.tintAndShadeOverlay
import welvanor.toWelvaNorBadgeStyleKey
import unnamed.LayoutNodeSetup

/**
 * subtitle, details, modifier, icon, action, expanded, bookingStatusText, customStatus and
 * welvaNorStatus have default bits in h13; formattedTimeRange, title, dateLine and bookingStatus
 * have none.
 */
fun ExpandableScheduleStatusCard(
    formattedTimeRange: String,
    title: String?,
    dateLine: String,
    subtitle: String?,
    details: String?,
    modifier: Modifier?,
    icon: String?,
    action: String?,
    expanded: Boolean,
    bookingStatus: AppointmentBookingStatus,
    bookingStatusText: String?,
    customStatus: String?,
    welvaNorStatus: String?,
    composer: Composer,
    h11: Int,
    h12: Int,
    h13: Int
) {
    // Each parameter owns a slot of bits in dirty. It gets the higher bit (4, 32, 256, ...) when
    // the composer reports a new value and the lower one (2, 16, 128, ...) when not; a slot the
    // caller already filled in h11 is kept as given, e.g. a changed title ORs in 32 within mask
    // 0x30.
    val restartComposer = composer.startRestartGroup(1673325960)
    // Changed-parameter flags; the bits of h13 mark parameters left at their defaults.
    var dirty = if ((h11 and 6) == 0) {
        (if (restartComposer.changed(formattedTimeRange)) 4 else 2) or h11
    } else {
        h11
    }
    if ((h11 and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(title)) 32 else 16)
    }
    if ((h11 and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(dateLine)) 256 else 128)
    }
    val subtitleDefault = h13 and 8
    var subtitleValue = subtitle
    // A defaulted parameter gets both bits of its slot, here 0xc00, so changed is never called for
    // it and the slot still shows its lower bit 0x400 to the changedAny test.
    if (subtitleDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((h11 and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(subtitle)) 2048 else 1024)
    }
    val detailsDefault = h13 and 0x10
    var detailsValue = details
    if (detailsDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((h11 and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(details)) 16384 else 8192)
    }
    val modifierDefault = h13 and 0x20
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((h11 and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 131072 else 65536)
    }
    val iconDefault = h13 and 0x40
    var iconValue = icon
    if (iconDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((h11 and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.changed(icon)) 1048576 else 524288)
    }
    val expandedDefault = h13 and 0x100
    var expandedValue = expanded
    if (expandedDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((h11 and 0x6000000) == 0) {
        dirty = dirty or (if ((restartComposer as ComposerImpl).h(expanded)) 67108864 else 33554432)
    }
    if ((h11 and 0x30000000) == 0) {
        // Only the ordinal of bookingStatus is passed to f, so the enum constant's position is
        // what gets compared, not the object.
        val ordinal = bookingStatus.ordinal
        dirty = dirty or (if ((restartComposer as ComposerImpl).f(ordinal)) 536870912 else 268435456)
    }
    val bookingStatusTextDefault = h13 and 0x400
    var bookingStatusTextValue = bookingStatusText
    // The last three parameters use a second word, dirty1, built from h12 with the same 2/4,
    // 16/32, 128/256 pattern; a defaulted one gets 6, 0x30 or 0x180.
    var dirty1 = if (bookingStatusTextDefault != 0) {
        h12 or 6
    } else if ((h12 and 6) == 0) {
        h12 or (if (restartComposer.changed(bookingStatusText)) 4 else 2)
    } else {
        h12
    }
    val customStatusDefault = h13 and 0x800
    var customStatusValue = customStatus
    if (customStatusDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((h12 and 0x30) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(customStatus)) 32 else 16)
    }
    val welvaNorStatusDefault = h13 and 0x1000
    var welvaNorStatusValue = welvaNorStatus
    if (welvaNorStatusDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((h12 and 0x180) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(welvaNorStatus)) 256 else 128)
    }
    var actionValue = action
    // changedAny is false only when bit 0 is clear and every checked slot has its lower bit set.
    // 302589074 is 0x12092492, the mask 0x12092493 without bit 0, covering nine slots of dirty,
    // and 146 is 0x92, covering the three slots of dirty1.
    val changedAny = (dirty and 0x12092493) != 302589074 || (dirty1 and 0x93) != 146
    val composerImpl = restartComposer as ComposerImpl
    // If not skipping
    if (composerImpl.S(dirty and 1, changedAny)) {
        // Defaults are substituted only on this path; when the group is skipped the variables keep
        // the values passed in, and those go to the restart lambda below.
        if (subtitleDefault != 0) {
            subtitleValue = null
        }
        if (detailsDefault != 0) {
            detailsValue = null
        }
        if (modifierDefault != 0) {
            modifierValue = Modifier
        }
        if (iconDefault != 0) {
            iconValue = null
        }
        if ((h13 and 0x80) != 0) {
            actionValue = null
        }
        // An omitted expanded starts isExpanded at true.
        if (expandedDefault != 0) {
            expandedValue = true
        }
        if (bookingStatusTextDefault != 0) {
            bookingStatusTextValue = null
        }
        if (customStatusDefault != 0) {
            customStatusValue = null
        }
        if (welvaNorStatusDefault != 0) {
            welvaNorStatusValue = null
        }
        // cardBg feeds both the main card and the details panel, so the two share one fill color
        // taken from the theme.
        val theme = getTheme()
        val cardBg = g1_2.a(theme.tintAndShade.fillColor)
        val primary = primaryColorC(theme)
        val overlay = tintAndShadeOverlay(theme)

        // The three remembered values are read in this fixed order on every pass, and each is
        // created only when its slot returns Composer.Empty; reordering them or making one
        // conditional would hand the wrong object to the casts that follow.
        var rememberedExpanded = composerImpl.rememberedValue()
        if (rememberedExpanded == Composer.Empty) {
            // isExpanded is seeded from expandedValue only on first composition; later calls with
            // a different expanded argument leave the remembered state as it is.
            rememberedExpanded = f6_2.a(expandedValue)
            composerImpl.updateRememberedValue(rememberedExpanded)
        }
        @Suppress("UNCHECKED_CAST")
        val isExpanded = rememberedExpanded as MutableState<Boolean>
        var rememberedInteractionSource = composerImpl.rememberedValue()
        if (rememberedInteractionSource == Composer.Empty) {
            rememberedInteractionSource = MutableInteractionSource()
            composerImpl.updateRememberedValue(rememberedInteractionSource)
        }
        val interactionSource = rememberedInteractionSource as MutableInteractionSource
        var rememberedResolver = composerImpl.rememberedValue()
        if (rememberedResolver == Composer.Empty) {
            rememberedResolver = StatusLabelStyleResolver()
            composerImpl.updateRememberedValue(rememberedResolver)
        }
        val statusLabelStyleResolver = rememberedResolver as StatusLabelStyleResolver

        // Column layout node holding the card and the expandable details.
        val columnModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierValue, 1.0f)
        // Children stack from the top, aligned to the start edge, inside a column that fills the
        // width after the caller's modifier.
        val columnPolicy = c0.d0_2.columnMeasurePolicy(
            Arrangement.Top,
            androidx.compose.ui.Alignment.Start,
            composerImpl,
            0
        )
        // The key hash, the current composition locals and the materialized modifier are gathered
        // before the node is emitted, then written to it through the updater.
        val compositeKeyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
        val localMap = composerImpl.getCurrentCompositionLocalMap()
        val materializedModifier = composerImpl.materialize(columnModifier)
        val nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeConstructor = nodeCompanion.getConstructor()
        if (composerImpl.getApplier() == null) {
            androidx.compose.runtime.o_2.a()
        }
        composerImpl.c0()
        // createNode runs only when n is set, otherwise h0 is called; either way the node then
        // gets the measure policy, locals, key hash and modifier.
        if (composerImpl.n) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        val updater = f7_2.constructor_impl(composerImpl)
        val setCompositeKeyHash = LayoutNodeSetup.applyMeasurePolicy(nodeCompanion, updater, columnPolicy, updater, localMap)
        // The key hash is written again only when n is set or the value remembered in the updater
        // differs from compositeKeyHash.
        if ((updater as ComposerImpl).n || updater.rememberedValue() != compositeKeyHash) {
            LayoutNodeSetup.updateCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
        }
        f7_2.set_impl_2(updater, materializedModifier, nodeCompanion.getSetModifier())
        val columnScope = c0.g0_2.INSTANCE

        val cardShape = RoundedCornerShape(12.dp)
        val cardDefaults = k2_2.INSTANCE
        val cardColors = cardDefaults.cardColors_ro_MJ88(cardBg, 0L, 0L, 0L, composerImpl, 0, 14)
        val cardBorder = i0_2.BorderStroke_cXLIe8U(1f, d1_2.b(0.3f, g1_2.a(theme.tintAndShade.strokeColor)))
        val cardElevation = cardDefaults.cardElevation_aqJV_2Y(6f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composerImpl, 6, 62)
        // zIndex 1 keeps the card drawn over its column siblings, so the details panel, pulled up
        // 10 dp, sits beneath it rather than over it.
        val cardModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(
            Modifier.zIndex(1.0f),
            1.0f
        )
        // The toggle is built once from isExpanded and remembered, so the same () -> Unit instance
        // goes to q0_2.a with interactionSource on every pass.
        var rememberedToggle = composerImpl.rememberedValue()
        if (rememberedToggle == Composer.Empty) {
            rememberedToggle = androidx.compose.foundation.text.ExpandedStateToggle(isExpanded, 12)
            composerImpl.updateRememberedValue(rememberedToggle)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableCardModifier = q0_2.a(
            cardModifier,
            interactionSource,
            null,
            false,
            null,
            rememberedToggle as () -> Unit,
            28
        )
        // title is passed as received, since it has no default, next to the default-substituted
        // status values, the resolver and the theme colors primary and overlay.
        val cardContent = ScheduleStatusCardContent(
            dateLine,
            subtitleValue,
            theme,
            iconValue,
            bookingStatus,
            bookingStatusTextValue,
            customStatusValue,
            welvaNorStatusValue,
            statusLabelStyleResolver,
            formattedTimeRange,
            primary,
            title,
            overlay
        )
        // The Card body is cardContent wrapped by rememberComposableLambda; a new
        // ScheduleStatusCardContent is built on each pass through this path.
        r2_2.Card(
            clickableCardModifier,
            cardShape,
            cardColors,
            cardElevation,
            cardBorder,
            z0.l_2.rememberComposableLambda(640353648, true, cardContent, composerImpl, 54),
            composerImpl,
            196608,
            0
        )
        // With null, empty or whitespace-only details neither the panel nor its animation is
        // composed, whatever isExpanded holds.
        if (!detailsValue.isNullOrBlank()) {
            composerImpl.a0(-1281519821)  // Start group
            // Visibility follows isExpanded.value with fadeIn and fadeOut; AnimatedCardContent
            // gets cardBg as its container color, the details string in its icon field and overlay
            // in its text field.
            j1_2.AnimatedVisibility(
                columnScope,
                isExpanded.value,
                null,
                fadeIn(),
                fadeOut(),
                null,
                z0.l_2.rememberComposableLambda(
                    -1218451663,
                    true,
                    AnimatedCardContent(theme, cardBg, detailsValue, overlay),
                    composerImpl,
                    54
                ),
                composerImpl,
                1600518,
                18
            )
        } else {
            composerImpl.a0(-1290469180)  // Start group
        }
        composerImpl.t(false)
        composerImpl.t(true)
    } else {
        composerImpl.U()  // Skip group
    }

    // The restart lambda gets the resolved values but the original h11, h12 and h13, so on a
    // restart the default bits still apply and the same substitutions run again.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            ExpandableScheduleStatusCardContent(
                formattedTimeRange,
                title,
                dateLine,
                subtitleValue,
                detailsValue,
                modifierValue,
                iconValue,
                actionValue,
                expandedValue,
                bookingStatus,
                bookingStatusTextValue,
                customStatusValue,
                welvaNorStatusValue,
                h11,
                h12,
                h13
            )
        )
    }
}

/**
 * Fills a 4 dp box with a full-size Canvas whose draw block is rebuilt only when color reports a
 * change or none is stored yet.
 */
fun ColoredDot(color: Long, composer: Composer, h11: Int) {
    val restartComposer = composer.startRestartGroup(1421238648)
    // color has one slot, 2 for unchanged and 4 for changed; changedAny is false when bits 0 and 1
    // read exactly 2.
    val dirty = (if ((restartComposer as ComposerImpl).g(color)) 4 else 2) or h11
    val changedAny = (dirty and 3) != 2
    val composerImpl = restartComposer as ComposerImpl
    if (composerImpl.S(dirty and 1, changedAny)) {
        val dotModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier, 4f).shadow(Dp(0f))
        // Box layout node holding the canvas.
        val boxPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val compositeKeyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
        val localMap = composerImpl.getCurrentCompositionLocalMap()
        val materializedModifier = composerImpl.materialize(dotModifier)
        val nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeConstructor = nodeCompanion.getConstructor()
        if (composerImpl.getApplier() == null) {
            androidx.compose.runtime.o_2.a()
        }
        composerImpl.c0()
        if (composerImpl.n) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        val updater = f7_2.constructor_impl(composerImpl)
        val setCompositeKeyHash = LayoutNodeSetup.applyMeasurePolicy(nodeCompanion, updater, boxPolicy, updater, localMap)
        if ((updater as ComposerImpl).n || updater.rememberedValue() != compositeKeyHash) {
            LayoutNodeSetup.updateCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
        }
        f7_2.set_impl_2(updater, materializedModifier, nodeCompanion.getSetModifier())
        val canvasModifier = androidx.compose.foundation.layout.g_2.fillMaxSize(Modifier, 1.0f)
        // 0xe masks bits 1 to 3, and 4 means the changed bit alone, so dirty 4 rebuilds the draw
        // block while 2 or 6 reuses the remembered one.
        val colorChanged = (dirty and 0xe) == 4
        var drawBlock = composerImpl.rememberedValue()
        if (colorChanged || drawBlock == Composer.Empty) {
            drawBlock = androidx.compose.foundation.text.b_2(5, color)
            composerImpl.updateRememberedValue(drawBlock)
        }
        @Suppress("UNCHECKED_CAST")
        k0_2.Canvas(canvasModifier, drawBlock as (Any?) -> Any?, composerImpl, 6)
        composerImpl.t(true)
    } else {
        composerImpl.U()
    }

    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart lambda receives the caller's h11, not dirty.
        endRestartGroup.updateScope(ColoredDotContent(color, h11, 0))
    }
}

/**
 * Shows a trimmed custom status when there is one, else a label only for BOOKED, else nothing.
 */
fun BookingStatusLabel(
    theme: ColorScheme,
    bookingStatus: AppointmentBookingStatus,
    bookingStatusText: String?,
    customStatus: String?,
    welvaNorStatus: String?,
    styleResolver: StatusLabelStyleResolver,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(1865393063)
    // Every compared parameter is checked on each call, with no default bits, and the caller's
    // bits are ORed in rather than tested first; theme uses changedInstance, so an equal but
    // different ColorScheme object counts as changed.
    val themeDirty = changed or (if (restartComposer.changedInstance(theme)) 4 else 2)
    val ordinal = bookingStatus.ordinal
    val val1 = themeDirty or
            (if ((restartComposer as ComposerImpl).f(ordinal)) 32 else 16) or
            (if (restartComposer.changed(bookingStatusText)) 256 else 128) or
            (if (restartComposer.changed(customStatus)) 2048 else 1024) or
            (if (restartComposer.changed(welvaNorStatus)) 16384 else 8192)
    // 74898 is 0x12492, so changedAny is false only when bit 0 is clear and each slot's lower bit
    // is set. The 0x10000 bit, the slot after welvaNorStatus, is never set here and must already
    // be in changed.
    val changedAny = (0x12493 and val1) != 74898
    val composerImpl = restartComposer as ComposerImpl

    // If not skipping
    if (composerImpl.S(val1 and 1, changedAny)) {
        // Empty or whitespace-only customStatus becomes null and falls through to the booked path.
        val sanitizedCustomStatus = customStatus?.trim()?.takeIf { it.isNotEmpty() }

        if (sanitizedCustomStatus != null) {
            // val1 shl 12 and 0xe000 moves theme's slot bits 1 to 3 up to bits 13 to 15, the slot
            // of MFAStatusLabel's fifth argument, theme; a changed theme, 4, becomes 0x4000. 0x180
            // sets both bits of the third argument's slot, styleResolver.
            composerImpl.a0(-656696141)  // Start group
            // Render custom MFA status
            MFAStatusLabel(
                CustomStatus(sanitizedCustomStatus),
                badgeLabelStyleFor(theme, toWelvaNorBadgeStyleKey(welvaNorStatus)),
                styleResolver,
                null,
                theme,
                composerImpl,
                0x180 or (val1 shl 12 and 0xe000),
                8
            )
            composerImpl.t(false)
            // This exit returns early, so it registers its own restart lambda first; the three
            // exits pass 0, 1 and 2 as the last argument of BookingStatusLabelContent.
            val endRestartGroup = composerImpl.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(
                    BookingStatusLabelContent(
                        theme, bookingStatus, bookingStatusText, customStatus, welvaNorStatus, styleResolver,
                        changed, 0
                    )
                )
                return
            }
            return
        }
        composerImpl.a0(-666959621)  // Start group
        composerImpl.t(false)
        // Without a usable custom status only BOOKED renders anything; any other status ends here,
        // and bookingStatusText is then never read.
        if (bookingStatus != AppointmentBookingStatus.BOOKED) {
            val endRestartGroup = composerImpl.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(
                    BookingStatusLabelContent(
                        theme, bookingStatus, bookingStatusText, customStatus, welvaNorStatus, styleResolver,
                        changed, 1
                    )
                )
                return
            }
            return
        }
        // A null or blank bookingStatusText falls back to toDisplayLabel; the flags 0x1b0 add the
        // slot of the second argument, the literal null, to the styleResolver slot.
        val bookedLabel = bookingStatusText?.takeIf { it.isNotBlank() }
            ?: bookingStatus.toDisplayLabel()
        // Render booked status
        MFAStatusLabel(
            BookedStatus(bookedLabel),
            null,
            styleResolver,
            null,
            theme,
            composerImpl,
            0x1b0 or (val1 shl 12 and 0xe000),
            8
        )
    } else {
        composerImpl.U()  // Skip group
    }

    // Only the BOOKED render and the skipped path reach this point.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            BookingStatusLabelContent(
                theme, bookingStatus, bookingStatusText, customStatus, welvaNorStatus, styleResolver, changed, 2
            )
        )
    }
}
