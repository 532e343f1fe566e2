package com.albelix.v2.cart.repository;

import bn.Continuation;

public interface CartCountSource {

    /**
     * Suspending call; the value returned is either the count result or the suspended marker.
     */
    Object fetchCartCount_gIAlu_s(String cartId, Continuation continuation);
}
