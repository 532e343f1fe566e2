/*
 * A navigation bar item view that takes its layout and default margin from the bottom navigation
 * design resources.
 */
package ui.barcode;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavigationSettings extends NavigationBarItemView
{
    public BottomNavigationSettings( Context context ) { super( context ); }

    /**
     * The base item view inflates and spaces itself from these two resource ids.
     */
    @Override
    public int getItemLayoutResId() { return com.albelix.abbeycroftleisure.R.layout.design_bottom_navigation_item; }

    @Override
    public int getItemDefaultMarginResId() { return com.albelix.abbeycroftleisure.R.dimen.design_bottom_navigation_margin; }
}
