/*
 * An abstract base with no members; subclasses add all behaviour.
 */
package com.albelix.v2.cart.actions;

public abstract class CartAction {
}
