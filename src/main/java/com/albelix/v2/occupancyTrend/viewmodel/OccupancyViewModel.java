/*
 * Declares an empty final class with no state or behavior.
 */
package com.albelix.v2.occupancyTrend.viewmodel;

public final class OccupancyViewModel {}
