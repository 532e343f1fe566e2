/*
 * Composable callback, taking a Composer and an int, that renders one small piece of UI from
 * stored values: an info row on one of two detail screens, a profile icon label, or a verification
 * top app bar. The int argument is unboxed but unused. color is forwarded as a packed long colour
 * value.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Small composable wrapper; kind picks the target, and content holds a String or a Function0
 * depending on kind.
 */
public final class ScreenLabelComposable implements Function2 {
    public final Object content;
    public final int flags;
    public final long color;
    public final int kind;

    /**
     * Keeps the caller's kind and stores text in content, so only kinds 0 to 2 can cast content
     * back in invoke.
     */
    public ScreenLabelComposable(int flags, String text, long color, int unusedFlags, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.content = text;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 0 and 1 pass flags as they are, followed by updateChangedFlags(7), rather
                // than ORing bit 0 into flags as kinds 2 and 3 do.
                AppointmentDetailScreenKt.InfoRow((String) this.content, this.color, $composer, this.flags, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                com.albelix.v2.raldelor.ui.WelvaNorDetailScreenKt.InfoRow((String) this.content, this.color, $composer2, this.flags, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed = this.flags;
                // ORing 1 into flags sets bit 0, so ProfileIconLabel runs its body rather than
                // skipping.
                app.profile.ui.ProfileScreenKt.ProfileIconLabel((String) this.content, this.color, $composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            // kind 3 needs content to be a Function0, which the third constructor guarantees.
            default:
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed2 = this.flags;
                com.albelix.v2.login.ui.VerificationUiKt.VerificationTopAppBar_Iv8Zu3U(this.color, (Function0) this.content, $composer4, RecomposeScopeImplKt.updateChangedFlags($changed2 | 1));
                return Unit.INSTANCE;
        }
    }

    public ScreenLabelComposable(String text, long color, int flags) {
        // Fixes kind 2, so content holds the text for ProfileIconLabel.
        this.kind = 2;
        this.content = text;
        this.color = color;
        this.flags = flags;
    }

    public ScreenLabelComposable(long color, Function0 onBack, int flags) {
        // Fixes kind 3; onBack is the callback handed to VerificationTopAppBar_Iv8Zu3U along with
        // the colour.
        this.kind = 3;
        this.color = color;
        this.content = onBack;
        this.flags = flags;
    }
}
