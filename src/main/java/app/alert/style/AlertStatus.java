package app.alert.style;

import accounts.CommonUtils;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.v6_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.a0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.theme.ColorScheme;
import app.theme.ThemeManager;

import core.IllegalStateExceptionKt;
import kotlin.Unit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import icons.CheckCircleIcon;
import icons.ErrorOutlineIcon;
import icons.WarningAmberIcon;
import icons.filled.FilledIcons;

import unnamed.ComposableRestartLambda;

public enum AlertStatus {
    Success,
    Error,
    Warning;

    private static final EnumEntries $ENTRIES;

    static {
        AlertStatus[] values = values();
        $ENTRIES = EnumEntriesKt.enumEntries(values);
    }

    private static final Unit DefaultIcon$lambda$0(AlertStatus status, Modifier modifier, int changed, int defaults,
            Composer composing, int changed1) {
        status.DefaultIcon(modifier, composing, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit restartDefaultIcon(AlertStatus status, Modifier modifier, int changed, int defaults,
            Composer composing, int changed1) {
        return DefaultIcon$lambda$0(status, modifier, changed, defaults, composing, changed1);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Draws the 36-size status icon. Bit 0 of defaults means the modifier argument is ignored and
     * an empty Modifier is used.
     */
    public final void DefaultIcon(Modifier modifier, Composer composing, int composeChanged, int defaults) {
        Composer composer = composing.startRestartGroup(-1839241394);
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            // The value 6 marks the modifier as known-static when the default is used, so it is
            // never compared.
            dirty = composeChanged | 6;
        } else if ((composeChanged & 6) == 0) {
            dirty = composeChanged | (composer.changed(modifier) ? 4 : 2);
        } else {
            dirty = composeChanged;
        }
        // The receiver enum counts as an argument. Its ordinal is compared in the 0x30 slot, so
        // changing the status triggers recomposition.
        if ((composeChanged & 0x30) == 0) {
            int ordinal = ordinal();
            dirty |= ((ComposerImpl) composer).f(ordinal) ? 32 : 16;
        }
        // skipped when neither the modifier nor this status changed
        boolean shouldRun = (dirty & 0x13) != 18;
        int forceBit = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Modifier iconModifier;
        if (composerImpl.S(forceBit, shouldRun)) {
            if (defaultModifier != 0) {
                iconModifier = Modifier.Companion;
            } else {
                iconModifier = modifier;
            }
            int traceState = a0_2.a;
            // This moves the status-changed bits down into slot 0, the position the helper methods
            // expect for their receiver.
            int statusChanged = dirty >> 3 & 0xe;
            ImageVector imageVector = iconImageVector(composerImpl, statusChanged);
            long tint = iconTint_WaAFU9c(composerImpl, statusChanged);
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(iconModifier, 36), tint,
                    composerImpl, 48, 0);
        } else {
            // When skipping, the caller's modifier is kept, so the restart lambda captures the
            // same argument.
            composerImpl.U();
            iconModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart replays the original changed and defaults masks, and never the computed
            // dirty value.
            endRestartGroup.updateScope(new ComposableRestartLambda(this, iconModifier, composeChanged, defaults, 6));
        }
    }

    public final ImageVector iconImageVector(Composer composing, int composeChanged) {
        int traceState = a0_2.a;
        switch (this) {
            case Success:
                return CheckCircleIcon.getCheckCircle(FilledIcons.INSTANCE);
            case Error:
                return ErrorOutlineIcon.getErrorOutline(FilledIcons.INSTANCE);
            case Warning:
                return WarningAmberIcon.getWarningAmber(FilledIcons.INSTANCE);
            default:
                // Unreachable for the three current constants. It is a guard for a constant added
                // later without an icon.
                throw new IllegalStateExceptionKt(0);
        }
    }

    public final long iconTint_WaAFU9c(Composer composing, int composeChanged) {
        int traceState = a0_2.a;
        ColorScheme scheme = ThemeManager.getTheme();
        switch (this) {
            case Success:
                return ColorKt.a(scheme.getSecondary().getSuccess());
            case Error:
                return ColorKt.a(scheme.getSecondary().getAlert());
            case Warning:
                return ColorKt.a(scheme.getStatus().getWarning().mainColor);
            default:
                throw new IllegalStateExceptionKt(0);
        }
    }

    public final AlertButtonStyle primaryButtonStyle(Composer composing, int composeChanged) {
        int traceState = a0_2.a;
        // The value 14 keeps only the receiver's slot bits, so the style call sees the same change
        // state.
        MfaAlertStyle style = style(composing, composeChanged & 14);
        long foreground = style.primaryButtonTextColor;
        Color primaryButtonBackgroundColor = style.getPrimaryButtonBackgroundColor_QN2ZGVo();
        long background;
        // A null primary background falls back to Color.h, so callers always get a concrete color.
        if (primaryButtonBackgroundColor != null) {
            background = primaryButtonBackgroundColor.a;
        } else {
            background = Color.h;
        }
        return new AlertButtonStyle(foreground, background);
    }

    public final AlertButtonStyle secondaryButtonStyle(Composer composing, int composeChanged) {
        int traceState = a0_2.a;
        MfaAlertStyle style = style(composing, composeChanged & 14);
        return new AlertButtonStyle(style.secondaryButtonTextColor, style.secondaryButtonBackgroundColor);
    }

    public final MfaAlertStyle style(Composer composing, int composeChanged) {
        int traceState = a0_2.a;
        ColorScheme colors = ThemeManager.getTheme();
        MfaAlertStyle result;
        switch (this) {
            case Success: {
                ComposerImpl composer = (ComposerImpl) composing;
                // Each branch opens its own replaceable group with a distinct key and closes it
                // with t(false). Branches must stay balanced so the slot table stays consistent.
                composer.a0(-1435898618);
                // 0x33F supplies the primary and secondary backgrounds and the tint, and uses
                // theme defaults for everything else.
                result = ButtonStyleDefaults.INSTANCE.style_eMJc_6o(0L, 0L, 0, 0, 0L, 0L, new Color(ColorKt.a(colors.getSecondary().getSuccess())), CommonUtils.primaryLong(colors), 0L, 0L, new Color(ColorKt.a(colors.getSecondary().getSecondaryShade())), composer, 0, 0x30, 0x33F);
                composer.t(false);
                break;
            }
            case Error: {
                ComposerImpl composer = (ComposerImpl) composing;
                composer.a0(-1435888363);
                // 0x13F also keeps the caller's decoration color. Its null primary background
                // makes primaryButtonStyle fall back to Color.h.
                result = ButtonStyleDefaults.INSTANCE.style_eMJc_6o(0L, 0L, 0, 0, 0L, 0L, null, ColorKt.a(colors.getSecondary().getAlert()), 0L, ThemeColors.tintAndShadeOverlay(colors), new Color(ColorKt.a(colors.getSecondary().getSecondaryOverlay())), composer, 0x180000, 0x30, 0x13F);
                composer.t(false);
                break;
            }
            case Warning: {
                ComposerImpl composer = (ComposerImpl) composing;
                composer.a0(-1435876632);
                result = ButtonStyleDefaults.INSTANCE.style_eMJc_6o(0L, 0L, 0, 0, 0L, 0L, new Color(ColorKt.a(colors.getStatus().getWarning().mainColor)), CommonUtils.primaryLong(colors), 0L, 0L, new Color(ColorKt.a(colors.getStatus().getWarning().shadeColor)), composer, 0, 0x30, 0x33F);
                composer.t(false);
                break;
            }
            default: {
                // Throws after closing the composer group, so an unknown status fails without
                // leaving an open group.
                throw v6_2.t((ComposerImpl) composing, -1435899593, false);
            }
        }

        return result;
    }
}
