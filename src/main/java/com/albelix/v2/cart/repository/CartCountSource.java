/*
 * Declares a suspending lookup of a count for a cart id, delivered as a Result.
 */
package com.albelix.v2.cart.repository;

import kotlin.coroutines.Continuation;

public interface CartCountSource {

    Object fetchCartCount(String cartId, Continuation<? super kotlin.Result<Integer>> continuation);
}
