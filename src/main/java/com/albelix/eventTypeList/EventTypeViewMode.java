/*
 * Lists the row layouts that EventTypeListAdapter can use, each with an id, a name and an icon
 * resource.
 */
package com.albelix.eventTypeList;

public enum EventTypeViewMode {

    LIST_VIEW(0, "LIST_VIEW", 2131231066),
    GRID_VIEW(1, "GRID_VIEW", 2131231065),
    CARD_VIEW(2, "CARD_VIEW", 2131231063),
    CARD_VIEW_OVERLAY(3, "CARD_VIEW_OVERLAY", 2131231064);

    /**
     * Compared with the adapter's viewMode to pick a row layout.
     */
    int id;
    String name;
    int icon;

    EventTypeViewMode(int id, String name, int res) {
        this.id = id;
        this.name = name;
        this.icon = res;
    }

}
