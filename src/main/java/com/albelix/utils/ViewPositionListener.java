/*
 * A single-method callback, so a lambda or method reference can implement it.
 */
package com.albelix.utils;

import android.view.View;

/**
 * Called with the adapter position and the view of a list row the user tapped.
 */
public interface ViewPositionListener {
    void onPositionClicked(int position, View view);
}
