/*
 * Serves as the item content of a lazy list. Given the item scope, an index, the Composer and the
 * change flags, it draws the booking at that index with MyBookingsScreenKt.BookingCard. A card
 * gets a click action only if onCartRefresh is set, the booking allows detail navigation, and it
 * carries the ids its booking type needs. That action is remembered per callback and booking, so
 * recompositions reuse it. The user is shown only when showUserName is on and the booking has a
 * non-blank user id.
 */
package com.albelix.v2.mybookings.ui;

import androidx.compose.foundation.text.ListItemClickAction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.booking.BookingCardModel;
import app.booking.BookingType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.theme.ColorScheme;

public final class BookingListItemContent implements kotlin.jvm.functions.Function4 {
    public final List bookings;
    public final Function1 onCartRefresh;
    public final ColorScheme resources;
    public final boolean showUserName;

    public BookingListItemContent(List bookings, Function1 onCartRefresh, ColorScheme resources, boolean showUserName) {
        this.bookings = bookings;
        this.onCartRefresh = onCartRefresh;
        this.resources = resources;
        this.showUserName = showUserName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int flags;
        // Bits 6 hold the item scope's change state. When that state is unknown, the composer is
        // asked, recording 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            flags = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The index gets the same treatment in bits 48: 32 for changed, 16 for unchanged.
        if ((changed & 48) == 0) {
            flags |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // The masked value equals 146 only when scope and index are both unchanged (2 and 16), bit
        // 128 is set and force bit 1 is clear. Only then may the item be skipped.
        boolean shouldCompose = (flags & 147) != 146;
        int forceFlag = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (shouldCompose || !composerImpl.getSkipping()) {
            int traceState = androidx.compose.runtime.a0_2.a;
            // The index comes from the lazy list and must lie within bookings' size, or get
            // throws.
            BookingCardModel bookingCardModel = (BookingCardModel) this.bookings.get(index);
            composerImpl.startReplaceGroup(-2058150761);
            Function0 onClick = null;
            Function1 cartRefresh = this.onCartRefresh;
            if (cartRefresh != null) {
                BookingType bookingType = bookingCardModel.getBookingType();
                // Appointments need their id, event id and both times; other bookings only an event id.
                boolean hasDetailIds = bookingType == BookingType.APPOINTMENT ? !StringsKt.isBlank(bookingCardModel.getId()) && !StringsKt.isBlank(bookingCardModel.getSessionEventId()) && !StringsKt.isBlank(bookingCardModel.getAppointmentStartTime()) && !StringsKt.isBlank(bookingCardModel.getAppointmentEndTime()) : !StringsKt.isBlank(bookingCardModel.getSessionEventId());
                // If either check fails, the callback is dropped, so BookingCard receives a null
                // onClick. For example, an APPOINTMENT with a blank end time gets no click action
                // even though onCartRefresh is set.
                if (!bookingCardModel.getDetailNavigationAvailable() || !hasDetailIds) {
                    cartRefresh = null;
                }
            }
            // The two group keys differ so the branches with and without a callback keep separate
            // slots in the composition.
            if (cartRefresh == null) {
                composerImpl.startReplaceGroup(-2057599583);
            } else {
                composerImpl.startReplaceGroup(-2057599582);
                boolean inputsChanged = composerImpl.changed(cartRefresh) | composerImpl.changed(bookingCardModel);
                Object remembered = composerImpl.rememberedValue();
                // The ListItemClickAction is rebuilt when the callback or the booking changed, or
                // on first composition when nothing is stored yet. Otherwise the stored action is
                // reused.
                if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new ListItemClickAction(3, cartRefresh, bookingCardModel);
                    composerImpl.updateRememberedValue(remembered);
                }
                onClick = (Function0) remembered;
            }
            composerImpl.endReplaceGroup();
            boolean showUser = this.showUserName && !StringsKt.isBlank(bookingCardModel.getBookingUserId());
            MyBookingsScreenKt.BookingCard(bookingCardModel, this.resources, onClick, showUser, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else {
            // Nothing changed and skipping is allowed, so the item's previous output is kept.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
