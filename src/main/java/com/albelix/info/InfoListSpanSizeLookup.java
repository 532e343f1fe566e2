/*
 * Tells a GridLayoutManager how many columns each adapter position occupies. It looks up the Info
 * at that position in the activity's adapter: a header fills the whole row, and any other item
 * takes one column.
 */
package com.albelix.info;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

public final class InfoListSpanSizeLookup extends SpanSizeLookup {
    public final InfoListViewActivity activity;
    public final GridLayoutManager layoutManager;
    
    public InfoListSpanSizeLookup(InfoListViewActivity infoListViewActivity, GridLayoutManager gridLayoutManager) {
        this.activity = infoListViewActivity;
        this.layoutManager = gridLayoutManager;
    }
    
    @Override
    public final int getSpanSize(int i) {
        InfoListAdapter adapter = this.activity.adapter;
        Info info = null;
        try {
            info = (Info) adapter.items.get(i);
        } catch (Exception e) {
        }
        // headers take the whole row
        if (info.getIsHeader()) {
            // For example, with a span count of 2 a header returns 2 and sits alone on its row.
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }
}
