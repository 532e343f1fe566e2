/*
 * Derives the occupancy trend colours from the app's ColorScheme: occupancyTrendPalette fills the
 * card and chip palette, and OccupancyTrendScreenColors.of fills the scaffold colours. Several
 * slots share one source, so brand marks both the selected chip and the today badge, and outline
 * serves as both the card border and the unselected chip border.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/** Colours of the occupancy trend screen: cards, text, and the day chips with their today badge. */
data class iScheduleIconContentPalette(
    val text: Color,
    val surface: Color,
    val border: Color,
    val background: Color,
    val dayTabBackground: Color,
    val dayTabSelectedBackground: Color,
    /** Border of an unselected day chip; null draws none. */
    val dayTabBorderUnselected: Color?,
    val dayTabText: Color,
    val selectedText: Color,
    val todayBadgeText: Color,
)

/** The occupancy trend colours of the given app theme. */
fun occupancyTrendPalette(theme: ColorScheme): iScheduleIconContentPalette {
    /**
     * Each theme value is converted once here and reused, so slots that share a source always hold
     * equal colours.
     */
    val brand = Color(theme.primary.brand())
    /**
     * Unselected chips take the same colour as the card surface.
     */
    val surface = Color(theme.primary.background())
    val text = Color(theme.primary.onBackground())
    val outline = Color(theme.tintAndShade.outlineColor())
    return iScheduleIconContentPalette(
        text = text,
        surface = surface,
        border = outline,
        background = Color(theme.tintAndShade.backgroundColor()),
        dayTabBackground = surface,
        dayTabSelectedBackground = brand,
        dayTabBorderUnselected = outline,
        dayTabText = text,
        // Text on the brand-coloured selected chip uses the surface colour, as on primary buttons.
        selectedText = surface,
        todayBadgeText = brand,
    )
}

/** Colours of the occupancy trend scaffold and its summary tiles. */
data class OccupancyTrendScreenColors(
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val tertiaryTextColor: Color,
    val backgroundColor: Color,
    /** Veil over the chart while it loads. */
    val loadingOverlayColor: Color,
    val progressIndicatorColor: Color,
) {
    /**
     * of builds a fresh instance on every call. The loading veil is the theme background at 60%
     * opacity; a white background, for example, becomes white at alpha 0.6 over the chart.
     */
    companion object {
        /** The screen colours of the given app theme. */
        fun of(theme: ColorScheme): OccupancyTrendScreenColors = OccupancyTrendScreenColors(
            primaryTextColor = Color(theme.primary.onBackground()),
            secondaryTextColor = Color(theme.tintAndShade.shade03()),
            tertiaryTextColor = Color(theme.tintAndShade.shade02()),
            backgroundColor = Color(theme.tintAndShade.backgroundColor()),
            loadingOverlayColor = Color(theme.primary.background()).copy(alpha = 0.6f),
            progressIndicatorColor = Color(theme.primary.brand()),
        )
    }
}
