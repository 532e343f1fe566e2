/*
 * Draws one row of a lazy list from an index. Variant 0 turns a cart item into a card with
 * optional remove and detail callbacks, and any other variant draws a ranked participant row. The
 * two captured values change type by variant: a cart view model and a colour scheme for cart rows,
 * and two strings for participant rows. Each call first merges the incoming change bits with its
 * own checks of the item scope and index to decide whether the row can be skipped. It then either
 * renders inside a replace group or jumps to the group end.
 */
package com.albelix.v2.cart.ui;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.albelix.v2.cart.viewmodel.CartViewModelContract;

import app.booking.ui3.ParticipantListViewsKt;
import app.challenge4.Participant;
import app.cart.CartItemModel;
import app.theme.ColorScheme;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class CartListItemLambda implements Function4 {
    // 0 renders a cart item row, every other value a participant row.
    public final int variant;
    /**
     * Indexed by the row index. It holds CartItemModel entries for variant 0 and Participant
     * entries otherwise, and an index outside its bounds makes list.get throw.
     */
    public final List items;
    public final Object firstValue;
    public final Object secondValue;

    public CartListItemLambda(List items, Object firstValue, Object secondValue, int variant) {
        this.variant = variant;
        this.items = items;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int scopeBits;
        List list = this.items;
        Object first = this.firstValue;
        Object second = this.secondValue;
        boolean canSkip = false;
        int dirty = 0;
        switch (this.variant) {
            case 0:
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int itemChanged = ((Number) changedArg).intValue();
                // Bits 2 and 4 (mask 6) carry the scope's change state. When both are clear the
                // state is unknown, so the composer is asked and records 4 if changed or 2 if
                // unchanged.
                scopeBits = itemChanged & 6;
                if (scopeBits == 0) {
                    dirty = itemChanged | (composer.changed(itemScope) ? 4 : 2);
                } else {
                    dirty = itemChanged;
                }
                // The index follows the same pattern in bits 16 and 32: 32 when the composer
                // reports a new index, 16 when it matches.
                if ((itemChanged & 48) == 0) {
                    dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                // Skipping is allowed only when the masked bits equal 146: scope unchanged (2),
                // index unchanged (16), bit 128 set and bit 1 clear. Example: changed 0 with an
                // unchanged scope and index gives dirty 18, and 18 & 147 is 18, not 146, so the
                // row is drawn.
                if ((dirty & 147) == 146) {
                    canSkip = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Even when the bits allow it, the body still runs unless the composer is actually
                // in skipping mode.
                if (!canSkip || !composerImpl.getSkipping()) {
                    final CartViewModelContract viewModel = (CartViewModelContract) first;
                    final CartItemModel cartItemModel = (CartItemModel) list.get(index);
                    composerImpl.startReplaceGroup(-1065114719);
                    int ignored = a0_2.a;
                    Function0 removeClickAction;
                    Function0 detailClickAction = null;
                    // Without a remove action the card gets a null remove callback. The empty
                    // replace group under its own key still records which branch ran.
                    if (cartItemModel.getRemoveAction() == null) {
                        composerImpl.startReplaceGroup(-1065013878);
                        composerImpl.endReplaceGroup();
                        removeClickAction = null;
                    } else {
                        composerImpl.startReplaceGroup(-1065013877);
                        // The callback is rebuilt only when the view model or item instance
                        // changed, or when the slot is still empty on first composition. Otherwise
                        // the remembered instance is reused, keeping the callback object stable
                        // across recompositions.
                        boolean inputsChanged = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(cartItemModel);
                        Composer.Companion companion = Composer.Companion;
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (inputsChanged || rememberedValue == companion.getEmpty()) {
                            rememberedValue = new CartItemClickAction(viewModel, cartItemModel, 0);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        composerImpl.endReplaceGroup();
                        removeClickAction = (Function0) rememberedValue;
                    }
                    // A detail callback is created only when navigation is flagged available and
                    // the item id is neither null nor blank. Both fallback branches open the same
                    // empty group key and leave detailClickAction null.
                    if (cartItemModel.detailNavigationAvailable) {
                        String detailNavigationItemId = cartItemModel.getDetailNavigationItemId();
                        if (detailNavigationItemId != null && !StringsKt.isBlank(detailNavigationItemId)) {
                            composerImpl.startReplaceGroup(-1064743898);
                            boolean detailInputsChanged = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(cartItemModel);
                            Composer.Companion detailCompanion = Composer.Companion;
                            Object detailRememberedValue = composerImpl.rememberedValue();
                            if (detailInputsChanged || detailRememberedValue == detailCompanion.getEmpty()) {
                                detailRememberedValue = new CartItemClickAction(viewModel, cartItemModel, 1);
                                composerImpl.updateRememberedValue(detailRememberedValue);
                            }
                            composerImpl.endReplaceGroup();
                            detailClickAction = (Function0) detailRememberedValue;
                        } else {
                            composerImpl.startReplaceGroup(-1064634685);
                            composerImpl.endReplaceGroup();
                        }
                    } else {
                        composerImpl.startReplaceGroup(-1064634685);
                        composerImpl.endReplaceGroup();
                    }
                    // The captured second value is cast to ColorScheme here, so variant 0 needs a
                    // colour scheme in that slot.
                    CartScreenKt.CartItemCard(cartItemModel, removeClickAction, detailClickAction, (ColorScheme) second, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.foundation.lazy.LazyItemScope rowScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                int rowIndex = ((Number) indexArg).intValue();
                Composer rowComposer = (Composer) composerArg;
                int rowChanged = ((Number) changedArg).intValue();
                scopeBits = rowChanged & 6;
                if (scopeBits == 0) {
                    dirty = rowChanged | (rowComposer.changed(rowScope) ? 4 : 2);
                } else {
                    dirty = rowChanged;
                }
                if ((rowChanged & 48) == 0) {
                    dirty |= ((ComposerImpl) rowComposer).changed(rowIndex) ? 32 : 16;
                }
                // This uses the same 146 skip rule as the cart branch, applied to the participant
                // row's scope and index.
                if ((dirty & 147) == 146) {
                    canSkip = true;
                }
                ComposerImpl rowComposerImpl = (ComposerImpl) rowComposer;
                if (!canSkip || !rowComposerImpl.getSkipping()) {
                    Participant participant = (Participant) list.get(rowIndex);
                    rowComposerImpl.startReplaceGroup(-2122361495);
                    int ignored = a0_2.a;
                    Integer rank = participant.getRank();
                    // Falls back to the list position when no rank is set.
                    int displayRank = rank != null ? rank.intValue() : rowIndex + 1;
                    // Example: a participant with no rank at index 0 shows rank 1, while one
                    // ranked 7 shows 7 wherever it sits. Both captured values are cast to String
                    // in this branch.
                    ParticipantListViewsKt.ParticipantRow(true, displayRank, participant, (String) first, (String) second, rowComposerImpl, 6, 0);
                    rowComposerImpl.endReplaceGroup();
                } else {
                    rowComposerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
