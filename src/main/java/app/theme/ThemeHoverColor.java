/*
 * Resolves a theme's hover colour once, at construction. The overload that is called picks the
 * dark-mode or light-mode tint resource. color() then returns the stored int without any further
 * lookup.
 */
package app.theme;

import com.albelix.abbeycroftleisure.R;

/**
 * Hover color of a theme. The resources hold no dedicated hover color, so the lightest tint of the
 * theme's tint-and-shade set is used.
 */
public final class ThemeHoverColor implements HoverColor {

    private final int color;

    public ThemeHoverColor(DarkTheme resolver) {
        this.color = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint01_dm);
    }

    public ThemeHoverColor(LightTheme resolver) {
        this.color = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint01);
    }

    @Override
    public int color() {
        return color;
    }
}
