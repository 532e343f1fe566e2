/*
 * Stores one colour and applies it at once to the title, subtitle, navigation icon, overflow icon
 * and menu icons. The stored colour is applied again whenever the navigation icon is replaced.
 * Menu icons are tinted only for the items present when setItemColor runs, so call it after the
 * menu is inflated.
 */
package com.albelix.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar: a Toolbar whose title, navigation icon, overflow icon and menu icons can be
 * tinted in one colour, so they stay readable on the club's theme colour.
 */
public class MFToolbar extends Toolbar {

    /**
     * Null until setItemColor is first called; after that, navigation icons set later are tinted
     * too.
     */
    private Integer itemColor;

    public MFToolbar(Context context) {
        super(context);
    }

    public MFToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MFToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints the title, subtitle and every icon of the toolbar with the colour. */
    public void setItemColor(int color) {
        itemColor = color;
        setTitleTextColor(color);
        setSubtitleTextColor(color);
        tint(getNavigationIcon(), color);
        tint(getOverflowIcon(), color);
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            tint(item.getIcon(), color);
        }
    }

    /** A navigation icon set later takes the item colour too. */
    @Override
    public void setNavigationIcon(Drawable icon) {
        super.setNavigationIcon(icon);
        // With no colour set, the new icon keeps its own colours.
        if (itemColor != null) {
            tint(getNavigationIcon(), itemColor);
        }
    }

    private static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not recolour other uses
            // of the same resource. SRC_ATOP keeps the icon's shape and alpha and replaces its
            // colour.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
