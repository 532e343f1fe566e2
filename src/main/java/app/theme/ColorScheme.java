/*
 * Groups a theme's primary, secondary, status, tint-and-shade and hover colour sets behind
 * getters.
 */
package app.theme;

public interface ColorScheme {

    PrimaryColorValues getPrimary();

        SecondaryColorValues getSecondary();

          StatusColorProvider getStatus();

          TintAndShadeValues getTintAndShade();

         HoverColor getHover();
}
