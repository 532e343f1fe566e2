/*
 * Pairs each list layout with the numeric id that RewardsAdapter compares against its viewType.
 */
package com.albelix.rewards;

public enum ViewMode {

    GRID_VIEW(0, "GRID_VIEW"),
    LIST_VIEW(1, "LIST_VIEW");

    int id;
    String name;

    ViewMode(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
