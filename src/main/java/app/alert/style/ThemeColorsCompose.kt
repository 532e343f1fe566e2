/*
 * Three getters delegate to ThemeColors and wrap its value in a Compose Color; the rest read
 * scheme slots directly. A change in ThemeColors therefore reaches only those three here, and each
 * slot stays defined in one place for both Java and Kotlin callers.
 */
package app.alert.style

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/**
 * The colours of [ThemeColors] as Compose [Color]s, for Kotlin screens that pass them straight to
 * composables; the same scheme slots as there.
 */
object ThemeColorsCompose {

    /**
     * The slot behind each lettered variant is chosen in ThemeColors alone; this only converts the
     * value.
     */
    fun primaryColorA(scheme: ColorScheme): Color = Color(ThemeColors.primaryColorA(scheme))

    fun primaryColorC(scheme: ColorScheme): Color = Color(ThemeColors.primaryColorC(scheme))

    fun tintAndShadeOverlay(scheme: ColorScheme): Color = Color(ThemeColors.tintAndShadeOverlay(scheme))

    /** Text drawn on cards and on the primary background, such as a text button's label. */
    fun primaryColorB(scheme: ColorScheme): Color = Color(scheme.primary.textColor())

    /** Main text colour. */
    fun primaryTextColor(scheme: ColorScheme): Color = Color(scheme.primary.onBackground())

    /** Screen and card background. */
    fun backgroundColor(scheme: ColorScheme): Color = Color(scheme.tintAndShade.backgroundColor())

    /** Colour of body and title text. */
    fun textColor(scheme: ColorScheme): Color = Color(ThemeColors.textColor(scheme))

    /** Accent of selected items, such as the filled selection circle. */
    fun highlightColor(scheme: ColorScheme): Color = colors.highlightColor(scheme)
}
