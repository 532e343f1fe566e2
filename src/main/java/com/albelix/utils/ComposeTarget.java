/*
 * A Runnable with no members of its own, used as the target type that ComposeCallbackRunnable
 * accepts.
 */
package com.albelix.utils;

public interface ComposeTarget extends Runnable {
}
