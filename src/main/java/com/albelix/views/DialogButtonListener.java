/*
 * Callback that a dialog button's owner implements to act when that button is pressed.
 */
package com.albelix.views;

public interface DialogButtonListener {

    void onButtonPressed();

}
