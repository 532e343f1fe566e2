/*
 * Item content lambda for a lazy list. Given the item scope, an index, a Composer and change
 * flags, it decides whether the row can be skipped, then looks up that entry and shows its display
 * name in an MFAListCard with the three stored colours. The click callback handed to the card is
 * remembered and rebuilt only when onItemClick or the item changes. The two kinds differ only in
 * item type, group key and the number given to ListItemClickAction.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.ListItemClickAction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import java.util.ArrayList;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.appointment.AppointmentTypeItem;
import app.booking.ui2.MFAListCardKt;
import app.trial.WelvaNorServiceItem;

/**
 * Lazy list item body; kind 0 shows AppointmentType entries and any other kind shows
 * WelvaNorServiceItem entries in an MFA list card.
 */
public final class MfaListItemComposable implements Function4 {
    public final long backgroundColor;
    public final long contentColor;
    /**
     * Must hold AppointmentTypeItem objects for kind 0 and WelvaNorServiceItem objects otherwise;
     * a mismatch throws ClassCastException when a row is composed.
     */
    public final ArrayList entries;
    public final Function1 onItemClick;
    public final long accentColor;
    public final int kind;

    public MfaListItemComposable(ArrayList arrayList, Function1 onItemClick, long backgroundColor, long contentColor, long accentColor, int kind) {
        this.kind = kind;
        this.entries = arrayList;
        this.onItemClick = onItemClick;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.accentColor = accentColor;
    }

    @Override // functions.ComposableLambda4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int dirty$iv;
        int kind = this.kind;
        ArrayList entries = this.entries;
        Function1 onItemClick = this.onItemClick;
        switch (kind) {
            case 0:
                LazyItemScope items = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer $composer = (Composer) obj3;
                int $changed = ((Number) obj4).intValue();
                // If the caller's flags carry no state for the scope (bits 2 and 4 both clear),
                // the composer compares it: 4 marks it changed, 2 unchanged.
                if (($changed & 6) == 0) {
                    dirty$iv = ($composer.changed(items) ? 4 : 2) | $changed;
                } else {
                    dirty$iv = $changed;
                }
                // The index works the same way in bits 16 and 32, e.g. an index equal to last time
                // adds 16.
                if (($changed & 48) == 0) {
                    dirty$iv |= ((ComposerImpl) $composer).changed(index) ? 32 : 16;
                }
                ComposerImpl composer = (ComposerImpl) $composer;
                // skip the item when nothing changed and the group may be skipped
                if (!((dirty$iv & 147) != 146 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                int traceMarker = androidx.compose.runtime.a0_2.a;
                AppointmentTypeItem item = (AppointmentTypeItem) entries.get(index);
                // The replace group with its fixed key must be closed by endReplaceGroup below;
                // the skip path returns before opening it.
                composer.startReplaceGroup(1191103313);
                String title = item.getDisplayName();
                // The non-short-circuit | makes both changed() checks run, so the composer records
                // both values on every pass.
                boolean zChanged = composer.changed(onItemClick) | composer.changed(item);
                Object it$iv = composer.rememberedValue();
                // Empty marks a slot with nothing remembered yet, so the first composition always
                // builds the click action.
                if (zChanged || it$iv == Composer.Companion.getEmpty()) {
                    it$iv = new ListItemClickAction(2, onItemClick, item);
                    composer.updateRememberedValue(it$iv);
                }
                // Changed flags 0 and defaults mask 4 let the card's third parameter, passed as
                // null, take its default.
                MFAListCardKt.MFAListCard_oYZfOzg(title, (Function0) it$iv, null, this.backgroundColor, this.contentColor, this.accentColor, composer, 0, 4);
                composer.endReplaceGroup();
                return Unit.INSTANCE;
            default:
                LazyItemScope items2 = (LazyItemScope) obj;
                int index2 = ((Number) obj2).intValue();
                Composer $composer2 = (Composer) obj3;
                int $changed2 = ((Number) obj4).intValue();
                if (($changed2 & 6) == 0) {
                    dirty$iv = ($composer2.changed(items2) ? 4 : 2) | $changed2;
                } else {
                    dirty$iv = $changed2;
                }
                if (($changed2 & 48) == 0) {
                    dirty$iv |= ((ComposerImpl) $composer2).changed(index2) ? 32 : 16;
                }
                ComposerImpl composer2 = (ComposerImpl) $composer2;
                if (!((dirty$iv & 147) != 146 || !composer2.getSkipping())) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                int traceMarker2 = androidx.compose.runtime.a0_2.a;
                WelvaNorServiceItem item2 = (WelvaNorServiceItem) entries.get(index2);
                composer2.startReplaceGroup(1552340550);
                String title2 = item2.getDisplayName();
                boolean zChanged2 = composer2.changed(onItemClick) | composer2.changed(item2);
                Object it$iv2 = composer2.rememberedValue();
                if (zChanged2 || it$iv2 == Composer.Companion.getEmpty()) {
                    it$iv2 = new ListItemClickAction(5, onItemClick, item2);
                    composer2.updateRememberedValue(it$iv2);
                }
                MFAListCardKt.MFAListCard_oYZfOzg(title2, (Function0) it$iv2, null, this.backgroundColor, this.contentColor, this.accentColor, composer2, 0, 4);
                composer2.endReplaceGroup();
                return Unit.INSTANCE;
        }
    }
}
