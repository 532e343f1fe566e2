package app.alert.style

import androidx.compose.material3.nh_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.f7_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.b0_2
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.layout.e2_2
import androidx.compose.ui.node.u_2
import androidx.compose.ui.t_2
import androidx.compose.ui.text.font.c1_2
import androidx.compose.ui.text.font.h0_2
import androidx.compose.ui.text.font.z_2

import c0.d0_2
import c0.k2_2
import c0.s_2

import c2.y_2

import com.albelix.abbeycroftleisure.R

import app.theme.ThemeManager

import androidx.compose.ui.text.TextStyle

import unnamed.ComposeUtils as LayoutOutlines

import kotlin.Unit

class SummaryCardContent(
    val style: MfaAlertStyle,
    val icon: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    val showTitle: Boolean,
    val title: String?,
    val showSubtitle: Boolean,
    val subtitle: String?,
    val showDetails: Boolean,
    val hasLink: Boolean,
    val linkText: String?,
    val hasAction: Boolean,
    val linkStyle: AlertButtonStyle,
    val linkAction: kotlin.jvm.functions.Function0<Any?>,
    val onDismiss: kotlin.jvm.functions.Function0<Any?>,
    val actionText: String?,
    val actionStyle: AlertButtonStyle,
    val actionCallback: kotlin.jvm.functions.Function0<Any?>
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as ComposerImpl
        val changed = o2 as Int
        // With bits 0x11 of the change mask equal to 16 the caller reports nothing changed, so the
        // body may be skipped and composer.U() reuses the previous output.
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        if (composer.S(flags, parametersChanged)) {
            val compositionMarker = a0_2.a
            val modifierCompanion: b0_2 = androidx.compose.ui.Modifier.Companion
            // Full-width column padded 24 horizontally and 32 vertically, with children centred
            // horizontally and no extra spacing, so the explicit spacers set all gaps.
            val columnModifier = androidx.compose.foundation.layout.f_2.padding_VpY3zN4(
                androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f),
                24f,
                32f
            )
            val centerHorizontally: androidx.compose.ui.f_2 = androidx.compose.ui.Alignment.Companion.CenterHorizontally
            val measurePolicy: e2_2 = d0_2.columnMeasurePolicy(
                s_2.INSTANCE.spacedBy_0680j_4(0f),
                centerHorizontally,
                composer,
                54
            )
            val compositeKeyHash = o_2.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val compositionLocalMap: m0_2 = composer.currentCompositionLocalMap
            val materializedModifier = t_2.materializeModifier(composer, columnModifier)
            val nodeCompanion: u_2 = androidx.compose.ui.node.v_2.Companion
            val constructor: kotlin.jvm.functions.Function0<Any?> = nodeCompanion.constructor
            // Creating a layout node needs an applier; without one composition cannot continue, so
            // this throws rather than emitting a node.
            if (composer.applier == null) {
                o_2.a()
                throw NullPointerException()
            }
            // Column layout node
            composer.c0()
            // While inserting, a fresh column node is created; on recomposition the existing node
            // is reused instead.
            if (composer.n) {
                composer.createNode(constructor)
            } else {
                composer.h0()
            }
            val updater: Composer = f7_2.constructor_impl(composer)
            val setCompositeKeyHash: kotlin.jvm.functions.Function2<Any?, Any?, Any?> = LayoutOutlines.applyPolicyAndLocals(
                nodeCompanion,
                updater,
                measurePolicy,
                updater,
                compositionLocalMap
            )
            // The node's composite key hash is written only when the node was just created or the
            // remembered hash differs, so unchanged recompositions skip the write.
            if ((updater as ComposerImpl).n || updater.rememberedValue() != compositeKeyHash) {
                LayoutOutlines.applyCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
            }
            f7_2.set_impl_2(updater, materializedModifier, nodeCompanion.setModifier)
            StatusBadge(style.iconBackgroundColor, icon, composer, 0)
            if (showTitle) {
                // Each optional block opens its own group so the slot table keeps a stable shape
                // whether or not the block is shown; every branch is closed by the following
                // composer.t(false).
                composer.a0(1664122652)
                k2_2.Spacer(
                    androidx.compose.foundation.layout.g_2.height_3ABfNKs(modifierCompanion, 16f),
                    composer,
                    6
                )
                // A null title or subtitle is drawn as empty text rather than hiding the block;
                // visibility is governed only by showTitle and showSubtitle.
                val text = title ?: ""
                val manrope: z_2 = androidx.compose.ui.text.font.a0_2.FontFamily(
                    h0_2.a(R.font.manrope_bold_file)
                )
                val fontSize = f2.e0_2.d(20)
                val bold: c1_2 = c1_2.Bold
                val lineHeight = f2.e0_2.d(28)
                val textStyle = TextStyle(0L, fontSize, bold, manrope, 0L, 0, 0, lineHeight, 16646105)
                nh_2.Text_Nvy7gAk(
                    text, null, style.titleColor, null, 0L, null, null, null, 0L, null,
                    LayoutOutlines.textAlign(y_2.Companion, 3),
                    0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 130042
                )
            } else {
                // Hidden blocks open an empty group with a shared key so the group count matches
                // the shown case.
                composer.a0(1659670525)
            }
            composer.t(false)
            if (showSubtitle) {
                composer.a0(1664732298)
                k2_2.Spacer(
                    androidx.compose.foundation.layout.g_2.height_3ABfNKs(modifierCompanion, 8f),
                    composer,
                    6
                )
                val text2 = subtitle ?: ""
                val manrope2: z_2 = androidx.compose.ui.text.font.a0_2.FontFamily(
                    h0_2.a(R.font.manrope_medium_file)
                )
                val fontSize2 = f2.e0_2.d(14)
                val lineHeight2 = f2.e0_2.d(22)
                val textStyle2 = TextStyle(0L, fontSize2, null, manrope2, 0L, 0, 0, lineHeight2, 16646109)
                nh_2.Text_Nvy7gAk(
                    text2, null, style.subtitleColor, null, 0L, null, null, null, 0L, null,
                    LayoutOutlines.textAlign(y_2.Companion, 3),
                    0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 130042
                )
            } else {
                composer.a0(1659670525)
            }
            composer.t(false)
            if (showDetails) {
                composer.a0(1665325142)
                val spacing = 16f
                k2_2.Spacer(
                    androidx.compose.foundation.layout.g_2.height_3ABfNKs(modifierCompanion, spacing),
                    composer,
                    6
                )
                val hasLink = this.hasLink
                val hasAction = this.hasAction
                val onDismiss = this.onDismiss
                if (hasLink) {
                    composer.a0(1665419785)
                    val linkLabel = linkText ?: ""
                    // The link button is enabled only when no action button is shown; with both
                    // present the link stays visible but disabled.
                    val linkEnabled = !hasAction
                    val linkAction = this.linkAction
                    // The click lambda is rebuilt when either the link action or the dismiss
                    // callback changes; otherwise the remembered instance is reused so the
                    // button's click parameter stays equal across recompositions.
                    val linkInvalid = composer.changed(linkAction) or composer.changed(onDismiss)
                    var linkClick = composer.rememberedValue()
                    if (linkInvalid || linkClick == Composer.Empty) {
                        linkClick = ChainedAction(linkAction, onDismiss, 0)
                        composer.updateRememberedValue(linkClick)
                    }
                    AlertButton(linkLabel, linkStyle, linkClick as kotlin.jvm.functions.Function0<Any?>, linkEnabled, null, composer, 0, 16)
                } else {
                    composer.a0(1659670525)
                }
                composer.t(false)
                if (hasAction) {
                    composer.a0(1666143356)
                    // The gap between the two buttons is added only when a link button sits above
                    // the action button, so a lone action button gets just the 16 spacing before
                    // the details block.
                    if (hasLink) {
                        composer.a0(1666173767)
                        k2_2.Spacer(
                            androidx.compose.foundation.layout.g_2.height_3ABfNKs(modifierCompanion, spacing),
                            composer,
                            6
                        )
                    } else {
                        composer.a0(1659670525)
                    }
                    composer.t(false)
                    val actionLabel = actionText ?: ""
                    // The action button is tinted with the current theme primary colour, read at
                    // composition time rather than taken from actionStyle.
                    val primaryColor = g1_2.a(ThemeManager.theme.primary.toArgb())
                    val actionCallback = this.actionCallback
                    // Same rule as the link button: a change in either the action callback or the
                    // dismiss callback invalidates the remembered chained click.
                    val actionInvalid = composer.changed(actionCallback) or composer.changed(onDismiss)
                    var actionClick = composer.rememberedValue()
                    if (actionInvalid || actionClick == Composer.Empty) {
                        actionClick = ChainedAction(actionCallback, onDismiss, 1)
                        composer.updateRememberedValue(actionClick)
                    }
                    AlertButton(
                        actionLabel,
                        actionStyle,
                        actionClick as kotlin.jvm.functions.Function0<Any?>,
                        true,
                        Shape(primaryColor),
                        composer,
                        3072,
                        0
                    )
                } else {
                    composer.a0(1659670525)
                }
                composer.t(false)
            } else {
                composer.a0(1659670525)
            }
            composer.t(false)
            // Closes the column node opened by composer.c0(); it must come after all child groups
            // are closed.
            composer.t(true)
        } else {
            composer.U()
        }
        return Unit
    }
}
