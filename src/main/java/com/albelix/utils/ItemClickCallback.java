/*
 * Callback for a click on a list item, receiving the item's position and the clicked view.
 */
package com.albelix.utils;

import android.view.View;

public interface ItemClickCallback {
    void onPositionClicked(int position, View view);
}
