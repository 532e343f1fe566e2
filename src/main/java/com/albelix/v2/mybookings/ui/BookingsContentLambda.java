/*
 * A single Function2 class serving three composable bodies, picked by kind, which each constructor
 * fixes. Kind 0 draws a BookingCard, kind 1 may draw the fitness bottom navigation bar, and kind 2
 * draws a MemberRow for a profile switch item. subject, extra, payload and flag are shared slots
 * whose types depend on kind, and invoke casts them back to those types. Branches 0 and 2 pass
 * only the force bit to their target. Branch 1 can skip when its flags report no change.
 */
package com.albelix.v2.mybookings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.booking.BookingCardModel;

import com.albelix.module.AchievementsModule;

import fitness.nav.FitnessNavBarHost;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import members.MemberRowKt;

import androidx.navigation.NavHostController;

import app.compose.profile.MFAProfileSwitchItem;

import app.theme.ColorScheme;

public final class BookingsContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Any value other than 0 or 1 reaches the member-row branch.
     */
    public final int kind;
    /**
     * Holds a BookingCardModel for kind 0, a NavHostController for kind 1, or an
     * MFAProfileSwitchItem for kind 2.
     */
    public final Object subject;
    /**
     * For kind 0 this is BookingCard's boolean argument. For kind 1 it decides whether the bar is
     * drawn. For kind 2 it is passed as MemberRow's boolean.
     */
    public final boolean flag;
    /**
     * A Function0 action for kinds 0 and 2, or an AchievementsModule for kind 1.
     */
    public final Object extra;
    /**
     * A ColorScheme for kind 0, the list handed to the bottom bar for kind 1, or the row text for
     * kind 2.
     */
    public final Object payload;

    /**
     * Member-row variant: kind is 2, the text goes to payload and the action to extra.
     */
    public BookingsContentLambda(MFAProfileSwitchItem mFAProfileSwitchItem, boolean z2, Function0 function0, String str, int i10) {
        this.kind = 2;
        this.subject = mFAProfileSwitchItem;
        this.flag = z2;
        this.extra = function0;
        this.payload = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object payload = this.payload;
        Object extra = this.extra;
        Object subject = this.subject;
        switch (kind) {
            case 0:
                {
                    BookingCardModel bookingCardModel = (BookingCardModel) subject;
                    ColorScheme palette = (ColorScheme) payload;
                    Function0 onClick = (Function0) extra;
                    Composer composer = (Composer) obj;
                    // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) gives the default changed flags for this call, with only the force
                    // bit set.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    MyBookingsScreenKt.BookingCard(bookingCardModel, palette, onClick, this.flag, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    NavHostController navigationHost = (NavHostController) subject;
                    List list = (List) payload;
                    AchievementsModule module = (AchievementsModule) extra;
                    Composer composer = (Composer) obj;
                    int iIntValue = ((Number) obj2).intValue();
                    // Only the force bit and one parameter slot are checked. A value of 2 after
                    // masking means unchanged and not forced, which allows skipping.
                    boolean shouldCompose = (iIntValue & 3) != 2;
                    int forceFlag = iIntValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (shouldCompose || !composerImpl.getSkipping()) {
                        int traceState = androidx.compose.runtime.a0_2.a;
                        // Separate group keys keep the bar and no-bar branches apart, so toggling
                        // flag swaps the whole group instead of reusing the bar's slots.
                        if (this.flag) {
                            composerImpl.startReplaceGroup(-912555415);
                            FitnessNavBarHost.FitnessBottomNavigationBar(navigationHost, list, module, composerImpl, 48);
                        } else {
                            composerImpl.startReplaceGroup(-914490962);
                        }
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MFAProfileSwitchItem item = (MFAProfileSwitchItem) subject;
                    Function0 action = (Function0) extra;
                    String text = (String) payload;
                    Composer composer = (Composer) obj;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    MemberRowKt.MemberRow(item, this.flag, action, text, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Booking-card variant: kind is 0, the palette goes to payload and the click action to extra,
     * and invoke reads them back the same way.
     */
    public BookingsContentLambda(BookingCardModel bookingCardModel, ColorScheme palette, Function0 function0, boolean z2, int i10) {
        this.kind = 0;
        this.subject = bookingCardModel;
        this.payload = palette;
        this.extra = function0;
        this.flag = z2;
    }

    /**
     * Bottom-bar variant: kind is 1, and flag alone decides whether FitnessBottomNavigationBar is
     * composed.
     */
    public BookingsContentLambda(boolean z2, NavHostController navigationHost, List list, AchievementsModule module) {
        this.kind = 1;
        this.flag = z2;
        this.subject = navigationHost;
        this.payload = list;
        this.extra = module;
    }
}
