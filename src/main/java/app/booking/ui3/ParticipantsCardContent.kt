package app.booking.ui3

import androidx.compose.material3.j9_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.nh_2
import androidx.compose.material3.oa_2
import androidx.compose.runtime.f7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.t_2
import androidx.compose.ui.text.font.c1_2
import androidx.compose.ui.text.font.h0_2

import c0.b2_2
import c0.d0_2
import c0.f0_2
import c0.s_2

import com.albelix.abbeycroftleisure.R

import androidx.compose.ui.text.TextStyle

// Card content in two forms: kind 0 shows a single text line, kind 1 the participants summary.
class ParticipantsCardContent private constructor(
    val kind: Int,
    val primary: Any,
    val secondary: Any?,
    val joined: Boolean,
) : (f0_2, Composer, Int) -> Unit {

    /**
     * Builds the kind 0 form. Only the date is shown when isParticipating is false; the name is
     * shown only when it is true.
     */
    constructor(
        name: String,
        date: String,
        isParticipating: Boolean,
    ) : this(0, name, date, isParticipating)

    /**
     * Builds the kind 1 form. A null count hides both the participants icon and the number.
     */
    constructor(
        addClick: () -> Unit,
        count: Long?,
        isParticipating: Boolean,
    ) : this(1, addClick, count, isParticipating)

    /**
     * Dispatches on kind, and the casts below rely on it. Kind 0 always holds two Strings and kind
     * 1 a lambda plus a nullable Long, because only the two public constructors can build
     * instances.
     */
    override fun invoke(cardScope: f0_2, composer: Composer, changed: Int) {
        if (this.kind == 0) {
            val name = this.primary as String
            val date = this.secondary as String
            val composerImpl = composer as ComposerImpl
            // Skips the body when nothing changed since the last composition.
            if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                val rowModifier = androidx.compose.foundation.layout.f_2.padding_VpY3zN4(androidx.compose.ui.Modifier.Companion, 8f, 4f)
                val centerVertically = androidx.compose.ui.Alignment.Companion.CenterVertically
                val rowPolicy = b2_2.rowMeasurePolicy(s_2.Start, centerVertically, composerImpl, 48)
                val keyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materializedModifier = t_2.materializeModifier(composerImpl, rowModifier)
                val nodeFactory = androidx.compose.ui.node.v_2.Companion
                val nodeConstructor = nodeFactory.Constructor
                // This check must run before the node is started with c0 and createNode or h0, so
                // it stays ahead of node creation.
                if (composerImpl.applier == null) {
                    androidx.compose.runtime.o_2.a()
                }
                composerImpl.c0()
                // When n is set, a fresh row node is created. Otherwise the existing node is
                // reused through h0, so layout state carries over between recompositions.
                if (composerImpl.n) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.h0()
                }
                val rowNode = f7_2.constructor_impl(composerImpl)
                val setKeyHash = ComposeUtils.updateNodeComposition(nodeFactory, rowNode, rowPolicy, rowNode, localMap)
                // The key hash is rewritten only for a newly inserted node or when the remembered
                // hash differs. This avoids a write on every recomposition.
                if ((rowNode as ComposerImpl).n || rowNode.rememberedValue() != keyHash) {
                    ComposeUtils.updateCompositeKeyHash(keyHash, rowNode, keyHash, setKeyHash)
                }
                // The modifier is applied after the policy and key hash, so it lands on the node
                // that was just set up.
                f7_2.set_impl_2(rowNode, materializedModifier, nodeFactory.SetModifier)
                if (this.joined) {
                    // Each branch opens its own group key. Switching joined then swaps the slot
                    // contents instead of mismatching them, and the t(false) below closes
                    // whichever group was opened.
                    composerImpl.a0(16899619)
                    val textColor = g1_2.c(4278412800L)
                    val fontSize = f2.e0_2.d(14)
                    val lineHeight = f2.e0_2.d(22)
                    val fontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_semibold_file))
                    nh_2.Text_Nvy7gAk(name, null, textColor, null, fontSize, null, c1_2(600), fontFamily, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composerImpl, 1597824, 48, 259882)
                    composerImpl.t(false)
                } else {
                    composerImpl.a0(17332534)
                    nh_2.Text_Nvy7gAk(date, null, g1_2.c(4278412800L), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.b(oa_2.getTypography(composerImpl, 0).bodyMedium, 0L, 0L, c1_2.Companion.SemiBold, null, 0L, 0L, null, null, 16777211), composerImpl, 384, 0, 131066)
                    composerImpl.t(false)
                }
                // Closes the row node opened by c0, after its conditional group has been closed.
                composerImpl.t(true)
            } else {
                // Skipping keeps the previous output unchanged when nothing relevant changed.
                composerImpl.U()
            }
            return
        }
        val addClick = this.primary as () -> Unit
        // The count may be null. In that case the icon and number are left out rather than showing
        // "null".
        val count = this.secondary as Long?
        val composerImpl = composer as ComposerImpl
        // This is the same skip rule as kind 0. When it passes, nothing in the column is emitted.
        if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = androidx.compose.ui.Modifier.Companion
            val widthModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
            val spacing = 14f
            val columnModifier = androidx.compose.foundation.layout.f_2.padding_VpY3zN4(widthModifier, 16f, spacing)
            val arrangement = s_2
            // The same 14 spacing is used as vertical padding and as the gap between header and
            // footer, so they stay equal.
            val columnArrangement = arrangement.spacedBy_0680j_4(spacing)
            val alignment = androidx.compose.ui.Alignment.Companion
            val columnPolicy = d0_2.columnMeasurePolicy(columnArrangement, alignment.Start, composerImpl, 6)
            val columnKeyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val columnLocalMap = composerImpl.currentCompositionLocalMap
            val columnMaterialized = t_2.materializeModifier(composerImpl, columnModifier)
            val nodeFactory = androidx.compose.ui.node.v_2.Companion
            val columnConstructor = nodeFactory.Constructor
            if (composerImpl.applier == null) {
                androidx.compose.runtime.o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(columnConstructor)
            } else {
                composerImpl.h0()
            }
            val columnNode = f7_2.constructor_impl(composerImpl)
            val setColumnKeyHash = ComposeUtils.updateNodeComposition(nodeFactory, columnNode, columnPolicy, columnNode, columnLocalMap)
            if ((columnNode as ComposerImpl).n || columnNode.rememberedValue() != columnKeyHash) {
                ComposeUtils.updateCompositeKeyHash(columnKeyHash, columnNode, columnKeyHash, setColumnKeyHash)
            }
            f7_2.set_impl_2(columnNode, columnMaterialized, nodeFactory.SetModifier)

            // Header row: title and add button.
            val headerModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
            // SpaceBetween pushes the title to the start and the add button to the end of the
            // full-width row.
            val headerPolicy = b2_2.rowMeasurePolicy(arrangement.SpaceBetween, alignment.CenterVertically, composerImpl, 54)
            val headerKeyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val headerLocalMap = composerImpl.currentCompositionLocalMap
            val headerMaterialized = t_2.materializeModifier(composerImpl, headerModifier)
            val headerConstructor = nodeFactory.Constructor
            if (composerImpl.applier == null) {
                androidx.compose.runtime.o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(headerConstructor)
            } else {
                composerImpl.h0()
            }
            val headerNode = f7_2.constructor_impl(composerImpl)
            val setHeaderKeyHash = ComposeUtils.updateNodeComposition(nodeFactory, headerNode, headerPolicy, headerNode, headerLocalMap)
            if ((headerNode as ComposerImpl).n || headerNode.rememberedValue() != headerKeyHash) {
                ComposeUtils.updateCompositeKeyHash(headerKeyHash, headerNode, headerKeyHash, setHeaderKeyHash)
            }
            f7_2.set_impl_2(headerNode, headerMaterialized, nodeFactory.SetModifier)
            val titleSize = f2.e0_2.d(16)
            val boldFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_bold_file))
            val fontWeights = c1_2.Companion
            val bold = fontWeights.Bold
            val titleColor = g1_2.c(4281811281L)
            nh_2.Text_Nvy7gAk("Participants", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(titleColor, titleSize, bold, boldFamily, 0L, 0, 0, 0L, 16777176), composerImpl, 6, 0, 131070)
            // The button size of 18 is smaller than a default touch target. Both the click handler
            // and the icon content come from outside.
            j9_2.IconButton(addClick, androidx.compose.foundation.layout.g_2.size_3ABfNKs(modifierCompanion, 18f), false, null, null, null, IconButtonLambda.`getLambda$1254935978$app_release`(), composerImpl, 1572912, 60)
            // Closes the header row so the footer is emitted as a sibling inside the column, not
            // nested in the header.
            composerImpl.t(true)

            // Footer row: participant count and joined state.
            val footerModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
            val footerPolicy = b2_2.rowMeasurePolicy(arrangement.SpaceBetween, alignment.CenterVertically, composerImpl, 54)
            val footerKeyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val footerLocalMap = composerImpl.currentCompositionLocalMap
            val footerMaterialized = t_2.materializeModifier(composerImpl, footerModifier)
            val footerConstructor = nodeFactory.Constructor
            if (composerImpl.applier == null) {
                androidx.compose.runtime.o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(footerConstructor)
            } else {
                composerImpl.h0()
            }
            val footerNode = f7_2.constructor_impl(composerImpl)
            val setFooterKeyHash = ComposeUtils.updateNodeComposition(nodeFactory, footerNode, footerPolicy, footerNode, footerLocalMap)
            if ((footerNode as ComposerImpl).n || footerNode.rememberedValue() != footerKeyHash) {
                ComposeUtils.updateCompositeKeyHash(footerKeyHash, footerNode, footerKeyHash, setFooterKeyHash)
            }
            f7_2.set_impl_2(footerNode, footerMaterialized, nodeFactory.SetModifier)
            // The count group packs icon and number 3 apart. Its modifier is the bare companion,
            // so it takes only the width it needs.
            val countPolicy = b2_2.rowMeasurePolicy(arrangement.spacedBy_0680j_4(3f), alignment.CenterVertically, composerImpl, 54)
            val countKeyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val countLocalMap = composerImpl.currentCompositionLocalMap
            val countMaterialized = t_2.materializeModifier(composerImpl, modifierCompanion)
            val countConstructor = nodeFactory.Constructor
            if (composerImpl.applier == null) {
                androidx.compose.runtime.o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(countConstructor)
            } else {
                composerImpl.h0()
            }
            val countNode = f7_2.constructor_impl(composerImpl)
            val setCountKeyHash = ComposeUtils.updateNodeComposition(nodeFactory, countNode, countPolicy, countNode, countLocalMap)
            if ((countNode as ComposerImpl).n || countNode.rememberedValue() != countKeyHash) {
                ComposeUtils.updateCompositeKeyHash(countKeyHash, countNode, countKeyHash, setCountKeyHash)
            }
            f7_2.set_impl_2(countNode, countMaterialized, nodeFactory.SetModifier)
            // Both branches open a group, so the single t(false) below always balances. The else
            // branch opens an empty group.
            if (count != null) {
                composerImpl.a0(2114142384)
                l9_2.Icon_ww6aTOc_3(r1.f_2.painterResource(R.drawable.ic_fitness_participants, composerImpl, 6), "Participants", androidx.compose.foundation.layout.g_2.size_3ABfNKs(modifierCompanion, 15f), g1_2.c(4278484992L), composerImpl, 3504, 0)
                // The count is shown as plain digits, for example 12 becomes "12". Zero is shown
                // as "0", not hidden.
                val countText = count.toString()
                val countSize = f2.e0_2.d(14)
                val countFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_bold_file))
                val countWeight = fontWeights.Bold
                val countColor = g1_2.c(4278484992L)
                nh_2.Text_Nvy7gAk(countText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(countColor, countSize, countWeight, countFamily, 0L, 0, 0, 0L, 16777176), composerImpl, 0, 0, 131070)
            } else {
                // This empty-group key is shared with the joined branch's empty case. Each use is
                // closed before the next one opens, so they never overlap.
                composerImpl.a0(2097647253)
            }
            composerImpl.t(false)
            // The "You joined" label sits after the count group, so SpaceBetween places it at the
            // row's end.
            if (this.joined) {
                composerImpl.a0(2115092875)
                // Adds 4 of start padding only. The mask 14 leaves the other three sides at their
                // defaults.
                val joinedModifier = androidx.compose.foundation.layout.f_2.d(modifierCompanion, 4f, 0.0f, 0.0f, 0.0f, 14)
                val joinedSize = f2.e0_2.d(14)
                val joinedFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_semibold_file))
                val semiBold = fontWeights.SemiBold
                val joinedColor = g1_2.c(4278484992L)
                nh_2.Text_Nvy7gAk("You joined", joinedModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(joinedColor, joinedSize, semiBold, joinedFamily, 0L, 0, 0, 0L, 16777176), composerImpl, 54, 0, 131068)
            } else {
                composerImpl.a0(2097647253)
            }
            // Closes the joined group; the three node closes that follow must keep this order.
            composerImpl.t(false)
            // Closes the count row, then the footer row, then the column. This mirrors the order
            // in which they were opened, and the columns would nest wrongly if any close were
            // removed.
            composerImpl.t(true)
            composerImpl.t(true)
            composerImpl.t(true)
        } else {
            // The column and all its rows are left as previously composed.
            composerImpl.U()
        }
    }
}
