package com.albelix.v2.login.viewmodel;

/**
 * Abstract base with no members; it adds no state or behaviour of its own.
 */
public abstract class LoginViewModelBase {
}
