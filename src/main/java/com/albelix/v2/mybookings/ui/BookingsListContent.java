/*
 * Captures every argument of MyBookingsScreenKt.BookingsPullToRefreshList. When invoked with a
 * Composer, it calls that function with them, passing changed flags that carry only the force bit.
 */
package com.albelix.v2.mybookings.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.ColorScheme;

public final class BookingsListContent implements Function2 {
    public final List bookings;
    public final ColorScheme resources;
    public final boolean loading;
    public final boolean showUserName;
    public final Function0 onRefresh;
    public final boolean showHeader;
    public final Function0 onOpenCart;
    public final Function1 onCartRefresh;
    public final boolean showEmpty;

    /**
     * The nine leading arguments map one-to-one onto the fields in declaration order.
     */
    public BookingsListContent(List list, ColorScheme palette, boolean loading, boolean showUserName, Function0 onRefresh, boolean showHeader, Function0 onOpenCart, Function1 onCartRefresh, boolean showEmpty, int i10) {
        this.bookings = list;
        this.resources = palette;
        this.loading = loading;
        this.showUserName = showUserName;
        this.onRefresh = onRefresh;
        this.showHeader = showHeader;
        this.onOpenCart = onOpenCart;
        this.onCartRefresh = onCartRefresh;
        this.showEmpty = showEmpty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The incoming flags in obj2 are not read. Only the force bit is passed on.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must match BookingsPullToRefreshList's parameters. The four booleans
        // (loading, showUserName, showHeader, showEmpty) can be swapped without a compile error.
        MyBookingsScreenKt.BookingsPullToRefreshList(this.bookings, this.resources, this.loading, this.showUserName, this.onRefresh, this.showHeader, this.onOpenCart, this.onCartRefresh, this.showEmpty, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
