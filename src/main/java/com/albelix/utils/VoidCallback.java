/*
 * A no-argument, no-result callback that a lambda can implement.
 */
package com.albelix.utils;

/**
 * Work to run once something the user was asked for has been answered.
 */
public interface VoidCallback {
    void run();
}
