/*
 * Compares two SessionPriceModel items by getPrice.
 */
package com.albelix.v2.sessionDetail.repository;

import com.albelix.v2.sessionDetail.model.SessionPriceModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders session prices from cheapest to most expensive.
 */
public final class SessionPriceComparator implements Comparator {
    /**
     * Kotlin's compareValues orders a null price first; prices 5 then 3 return a positive value,
     * so 3 sorts ahead.
     */
    @Override
    public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((SessionPriceModel) first).getPrice(), ((SessionPriceModel) second).getPrice());
    }
}
