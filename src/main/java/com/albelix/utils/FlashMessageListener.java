/*
 * A single-method callback, so a lambda can implement it.
 */
package com.albelix.utils;

/**
 * Called when the button of a FlashMessage (retry, close) is pressed.
 */
public interface FlashMessageListener {
    void onFlashMessage(FlashMessage message);
}
