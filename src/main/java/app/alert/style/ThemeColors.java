package app.alert.style;

import androidx.compose.ui.graphics.ColorKt;

import app.theme.ColorScheme;

/**
 * Thin helpers that turn a scheme color into the packed long form that Compose uses.
 */
public abstract class ThemeColors {

    public static long primaryColorC(ColorScheme scheme) {
        return ColorKt.Color(scheme.getPrimary().main());
    }

    public static long tintAndShadeF(ColorScheme scheme) {
        return ColorKt.Color(scheme.getTintAndShade().textColor());
    }

    public static long primaryColorA(ColorScheme scheme) {
        return ColorKt.Color(scheme.getPrimary().accentColor());
    }

    public static long tintAndShadeOverlay(ColorScheme scheme) {
        return ColorKt.Color(scheme.getTintAndShade().mutedGray());
    }

    /** Main colour of the success status, such as booked marks. */
    public static long successGreen(ColorScheme scheme) {
        return ColorKt.Color(scheme.getStatus().getSuccess().getMain());
    }

    /** Primary colour of sheets and cards: the scheme's main primary colour. */
    public static long sheetPrimary(ColorScheme scheme) {
        return ColorKt.Color(scheme.getPrimary().main());
    }

    public static long tintAndShadeA(ColorScheme scheme) {
        return ColorKt.Color(scheme.getTintAndShade().outlineColor());
    }

    /** Colour of body and title text: the scheme's text colour. */
    public static long textColor(ColorScheme scheme) {
        return ColorKt.Color(scheme.getTintAndShade().textColor());
    }

    /** Content colour of outlined buttons such as retry: the scheme's main primary colour. */
    public static long buttonContentColor(ColorScheme scheme) {
        return ColorKt.Color(scheme.getPrimary().main());
    }

    /**
     * For example, ("Step ", 3, '.') gives "Step 3.".
     */
    public static String formatLabel(String templatePrefix, int number, char suffixChar) {
        return new StringBuilder(templatePrefix).append(number).append(suffixChar).toString();
    }

    /**
     * This appends to the caller's builder, so the builder keeps the added text after the call
     * returns.
     */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
