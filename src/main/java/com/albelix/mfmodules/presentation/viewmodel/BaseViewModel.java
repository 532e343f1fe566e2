/*
 * Empty abstract base type; it declares no state or behaviour.
 */
package com.albelix.mfmodules.presentation.viewmodel;

public abstract class BaseViewModel {
}
