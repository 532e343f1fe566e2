/*
 * Packs six composable bodies into one Function2 and picks one by variant. Variant 0 replays a
 * SpotIcon call with the captured text and color, variant 1 draws a close icon, and the other four
 * draw the captured text in the Manrope medium font with different styles. Every case casts the
 * first argument to Composer and returns Unit. Every case but 0 also casts it to ComposerImpl and
 * reads the second argument as an Integer. It then computes a flag from that value and passes it
 * to S, and either emits its content or calls U.
 */
package com.albelix.mfClass.spotbooking;

import androidx.compose.material3.l9_2;
import androidx.compose.material3.nh_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.c1_2;
import androidx.compose.ui.text.font.h0_2;
import androidx.compose.ui.text.font.z_2;

import c2.y_2;

import com.albelix.abbeycroftleisure.R;

import androidx.compose.ui.text.TextStyle;

import app.theme.Typography;

import kotlin.Unit;

public final class SpotLabelLambda implements kotlin.jvm.functions.Function2 {

    // Selects which of the merged lambda bodies runs in invoke.
    public final int variant;
    /**
     * Shown as the text in the text variants, forwarded to SpotIcon in variant 0, and given to
     * Icon as the content description in variant 1.
     */
    public final String text;
    /**
     * Used as the text color, the icon tint, or SpotIcon's color argument, depending on the
     * variant.
     */
    public final long color;

    /**
     * Any int is accepted as variant; values other than 0 to 4 select the default body.
     */
    public SpotLabelLambda(long color, byte marker, String text, int variant) {
        this.variant = variant;
        this.text = text;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Example: variants 2 and 3 draw text styled from d(14) with the getMedium weight, 4 uses
        // d(12) plus a d(16) value, and 5 or any other value falls to the padded default.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // As in the other replay lambdas, the flags passed on come from the constant 1.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SpotBookingKt.SpotIcon(this.text, this.color, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // True unless the two low bits equal exactly 2. Changed values 0, 1 and 3 give
                // true, while 2 and 6 give false.
                boolean shouldRender = (intValue & 3) != 2;
                // The cast is needed to call S and U; a Composer of another class throws
                // ClassCastException here.
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // S receives the low bit and shouldRender; when it returns false, the else branch
                // calls U instead of emitting the icon.
                if (composerImpl.S(intValue & 1, shouldRender)) {
                    int scopeKey = a0_2.a;
                    // The Close icon from the default icon set, given a size modifier with the
                    // value 20.
                    androidx.compose.ui.graphics.vector.h_2 clearIcon = o0.b_2.getClose(m0.d_2.INSTANCE.getDefault());
                    Modifier modifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 20);
                    // The text becomes the icon's content description and the color its tint; 384
                    // and 0 are fixed arguments.
                    l9_2.Icon_ww6aTOc(clearIcon, this.text, modifier, this.color, composerImpl, 384, 0);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                boolean shouldRender = (intValue2 & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue2 & 1, shouldRender)) {
                    int scopeKey = a0_2.a;
                    Typography typography = Typography.INSTANCE;
                    // The font family is rebuilt from the Manrope medium resource each time this
                    // branch emits.
                    z_2 fontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file));
                    // Only a few slots are set: d(14), the getMedium weight and the font family.
                    // The mask 16777177 is the same one used by case 3 and the default.
                    TextStyle textStyle = new TextStyle(
                            0L,
                            f2.e0_2.d(14),
                            c1_2.Companion.getMedium(),
                            fontFamily,
                            0L, 0, 0, 0L, 16777177);
                    // Only text, color and textStyle vary. Every other slot is null, 0 or false,
                    // followed by the fixed ints 0, 0 and 131066.
                    nh_2.Text_Nvy7gAk(
                            this.text,
                            null,
                            this.color,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composerImpl,
                            0,
                            0,
                            131066);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            // Case 3 repeats case 2 step for step, so variants 2 and 3 render the same; a change
            // meant for both must be made in both.
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                boolean shouldRender = (intValue3 & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue3 & 1, shouldRender)) {
                    int scopeKey2 = a0_2.a;
                    Typography typography2 = Typography.INSTANCE;
                    z_2 fontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file));
                    TextStyle textStyle = new TextStyle(
                            0L,
                            f2.e0_2.d(14),
                            c1_2.Companion.getMedium(),
                            fontFamily,
                            0L, 0, 0, 0L, 16777177);
                    nh_2.Text_Nvy7gAk(
                            this.text,
                            null,
                            this.color,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composerImpl,
                            0,
                            0,
                            131066);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int intValue4 = (Integer) changedArg;
                boolean shouldRender = (intValue4 & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue4 & 1, shouldRender)) {
                    int scopeKey3 = a0_2.a;
                    Typography typography3 = Typography.INSTANCE;
                    z_2 fontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file));
                    // Unlike cases 2 and 3, this style is built from d(12), gives no weight, puts
                    // d(16) in a later slot and uses the mask 16646109.
                    TextStyle textStyle = new TextStyle(
                            0L,
                            f2.e0_2.d(12),
                            null,
                            fontFamily,
                            0L, 0, 0,
                            f2.e0_2.d(16),
                            16646109);
                    // The same Text call as cases 2 and 3; only the style differs.
                    nh_2.Text_Nvy7gAk(
                            this.text,
                            null,
                            this.color,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composerImpl,
                            0,
                            0,
                            131066);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            // Reached for any variant other than 0 to 4, negative values included.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue5 = (Integer) changedArg;
                boolean shouldRender = (intValue5 & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue5 & 1, shouldRender)) {
                    int scopeKey4 = a0_2.a;
                    Typography typography4 = Typography.INSTANCE;
                    z_2 fontFamily = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file));
                    // The same font and getMedium weight as case 2, but built from d(12).
                    TextStyle textStyle = new TextStyle(
                            0L,
                            f2.e0_2.d(12),
                            c1_2.Companion.getMedium(),
                            fontFamily,
                            0L, 0, 0, 0L, 16777177);
                    y_2.Companion.getClass();
                    // Padding of 12 horizontally and 6 vertically around the text, using the
                    // two-value horizontal/vertical padding overload.
                    Modifier padding = androidx.compose.foundation.layout.f_2.padding_VpY3zN4(Modifier.Companion, 12, 6);
                    // Unlike the other text cases, this call passes the padding modifier and a y_2
                    // built from 3. Its trailing fixed ints are 48, 0 and 130040 instead of 0, 0
                    // and 131066.
                    nh_2.Text_Nvy7gAk(
                            this.text,
                            padding,
                            this.color,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            new y_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composerImpl,
                            48,
                            0,
                            130040);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds a variant 0 instance, so invoke replays SpotIcon with this text and color.
     */
    public SpotLabelLambda(String text, long color, int mask) {
        this.variant = 0;
        this.text = text;
        this.color = color;
    }
}
