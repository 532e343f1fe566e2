/*
 * Draws small tinted pieces used across several screens, one per kind, with the tint as the only
 * data kept. Compose calls invoke with a composer and changed flags. Kinds 0, 2, 4 and 5 call
 * other composables directly with their own flags. The icon and text kinds test the flags and
 * either draw or skip their group.
 */
package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.material3.l9_2;
import androidx.compose.material3.nh_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.c1_2;
import androidx.compose.ui.text.font.h0_2;
import androidx.compose.ui.text.font.FontFamily;

import com.albelix.abbeycroftleisure.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.text.TextStyle;

import app.theme.Typography;

import androidx.compose.ui.unit.TextUnitKt;

// Small tinted pieces (dots, icons, sample text) selected by kind.
public final class ScheduleIconContent implements Function2 {
    public final int kind;
    /**
     * A packed Compose color, passed as is to each piece as its tint or text color.
     */
    public final long tint;

    public ScheduleIconContent(int i, long j) {
        this.kind = i;
        this.tint = j;
    }

    /**
     * The argument order differs from the other constructor: the tint comes first and the kind
     * last, and the middle int is not kept.
     */
    public ScheduleIconContent(long j, int i, int i1) {
        this.kind = i1;
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        long tint = this.tint;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                // The delegating kinds ignore the incoming flags and pass updateChangedFlags(1),
                // so the callee gets bit 1 set and does not skip on its flags.
                ScheduleStatusCardKt.ColoredDot(tint, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The kinds that draw here skip only when bit 2 is set, bit 1 is clear and the
                // composer is skipping.
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {
                    int marker = a0_2.a;
                    // A 20 dp trash icon whose content description is the fixed text Remove.
                    l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.trash, composerImpl, 6), "Remove",
                            androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 20), tint, composerImpl,
                            432, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2:
                com.albelix.v2.cart.ui.CartScreenKt.DashedLine(tint, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {
                    int marker = a0_2.a;
                    Typography.INSTANCE.getClass();
                    // The style is built on each run: a medium weight from a bundled font
                    // resource, 12 sp text with a 16 sp line height.
                    FontFamily fontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file));
                    long fontSize = TextUnitKt.getSp(12);
                    androidx.compose.ui.text.font.FontWeight medium = c1_2.Companion.getMedium();
                    long lineHeight = TextUnitKt.getSp(16);
                    TextStyle style = androidx.compose.ui.text.TextStyleAliasesKt.TextStyle(0L, fontSize, medium, fontFamily, 0L, 0, 0, lineHeight, 16646105);
                    // A fixed sample text colored with the tint and styled with the style built
                    // above.
                    nh_2.Text_Nvy7gAk("user@mail.example", null, tint, null, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, style, composerImpl, 6, 0, 131066);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4:
                // Shows the live indicator dot from the occupancy trend chart, colored with the
                // tint.
                com.albelix.v2.occupancyTrend.ui.OccupancyTrendChartKt.LiveDot(tint, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                // Shows the session detail status dot, colored with the tint.
                com.albelix.v2.sessionDetail.subviews.SessionDetailCards.StatusDot(tint, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {
                    int marker = a0_2.a;
                    // An 18 dp back icon whose description comes from a string resource, so it
                    // follows the device language.
                    l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.mfa_ui_back, composerImpl, 6),
                            StringResources_androidKt.stringResource(R.string.back, composerImpl, 6),
                            androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 18), tint, composerImpl,
                            384, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {
                    int marker = a0_2.a;
                    // A 16 dp close icon, described by the dismiss string resource.
                    l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_v2_close, composerImpl, 6),
                            StringResources_androidKt.stringResource(R.string.dismiss, composerImpl, 6),
                            androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 16), tint, composerImpl,
                            384, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {
                    int marker = a0_2.a;
                    // Every kind above 7 falls here: a date icon with no content description and
                    // no size modifier, so its size comes from Icon's defaults.
                    l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_v2_date, composerImpl, 6), null,
                            null, tint, composerImpl, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
