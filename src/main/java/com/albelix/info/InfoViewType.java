/*
 * Lists the four item layouts for the info list, each with a numeric id that
 * InfoListAdapter.onCreateViewHolder matches, a name and an icon resource value.
 */
package com.albelix.info;

public enum InfoViewType {
    LIST_VIEW(0, "LIST_VIEW", 2131231066),
    GRID_VIEW(1, "GRID_VIEW", 2131231065),
    CARD_VIEW(2, "CARD_VIEW", 2131231063),
    CARD_VIEW_OVERLAY(3, "CARD_VIEW_OVERLAY", 2131231064);
    
    int icon;
    int id;
    String name;
    
    private InfoViewType(int i, String str, int i2) {
        id = i;
        name = str;
        icon = i2;
    }
}
