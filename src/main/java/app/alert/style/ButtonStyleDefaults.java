package app.alert.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.theme.ThemeManager;

public final class ButtonStyleDefaults {

    public static final ButtonStyleDefaults INSTANCE = new ButtonStyleDefaults();


    /**
     * Each set bit of resourceChanges swaps one argument for its theme default. For example 0x33F
     * (bits 0 to 5, 8 and 9) keeps only the caller's primary and secondary backgrounds and the
     * tint.
     */
    public final MfaAlertStyle style_eMJc_6o(
            long scrimColor,
            long cardBackgroundColor,
            float cardCornerRadius,
            float cardElevation,
            long titleColor,
            long descriptionColor,
            Color primaryButtonBackgroundColor,
            long secondaryButtonBackgroundColor,
            long secondaryButtonTextColor,
            long decorationOverlayColor,
            Color decorationOverlayTint,
            Composer composing,
            int composeChanged,
            int forceScheme,
            int resourceChanges
    ) {
        // Each set bit of resourceChanges replaces the matching parameter with its default.
        if ((resourceChanges & 1) != 0) {
            // The default scrim is a color at half alpha, so the content behind it stays visible.
            scrimColor = Color.b(0.5F, Color.b);
        }

        if ((resourceChanges & 2) != 0) {
            // Theme-based defaults are read from ThemeManager on every call, so a theme change
            // takes effect the next time the style is built.
            cardBackgroundColor = ColorKt.a(ThemeManager.getTheme().getPrimary().getBackground());
        }

        if ((resourceChanges & 4) != 0) {
            // Radius and elevation are given as plain numbers, 24 and 8; their units are whatever
            // MfaAlertStyle treats them as.
            cardCornerRadius = 24;
        }

        if ((resourceChanges & 8) != 0) {
            cardElevation = 8;
        }

        if ((resourceChanges & 16) != 0) {
            titleColor = ColorKt.a(ThemeManager.getTheme().getPrimary().getForeground());
        }

        if ((resourceChanges & 32) != 0) {
            descriptionColor = ColorKt.a(ThemeManager.getTheme().getTintAndShade().getShadeF());
        }

        if ((resourceChanges & 64) != 0) {
            // This parameter is a nullable Color and not a long, so null can mean "no primary
            // background". Bit 64 replaces it with the theme accent.
            primaryButtonBackgroundColor = new Color(ColorKt.a(ThemeManager.getTheme().getPrimary().getAccent()));
        }

        if ((resourceChanges & 128) != 0) {
            secondaryButtonBackgroundColor = ColorKt.a(ThemeManager.getTheme().getPrimary().getBackground());
        }

        if ((resourceChanges & 256) != 0) {
            secondaryButtonTextColor = Color.h;
        }

        if ((resourceChanges & 512) != 0) {
            decorationOverlayColor = ColorKt.a(ThemeManager.getTheme().getTintAndShade().getShadeL());
        }

        if ((resourceChanges & 1024) != 0) {
            // Setting bit 1024 clears the tint to null and does not take a theme color, so callers
            // that want a tint must leave this bit unset.
            decorationOverlayTint = null;
        }

        int traceState = a0_2.a;

        // The arguments are copied into finals in the same order as MfaAlertStyle's constructor,
        // and that order must match it.
        final long argb = scrimColor;
        final long cardBgColor = cardBackgroundColor;
        final float cardRadius = cardCornerRadius;
        final float cardElevation_ = cardElevation;
        final long titleTxtColor = titleColor;
        final long descriptionTxtColor = descriptionColor;
        final Color primaryBtnBgColor = primaryButtonBackgroundColor;
        final long secondaryBtnBgColor = secondaryButtonBackgroundColor;
        final long secondaryBtnTxtColor = secondaryButtonTextColor;
        final long decorationColor = decorationOverlayColor;
        final Color decorationTint = decorationOverlayTint;

        return new MfaAlertStyle(
                argb,
                cardBgColor,
                cardRadius,
                cardElevation_,
                titleTxtColor,
                descriptionTxtColor,
                primaryBtnBgColor,
                secondaryBtnBgColor,
                secondaryBtnTxtColor,
                decorationColor,
                decorationTint
        );

    }
}
