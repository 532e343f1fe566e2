/*
 * Tells the achievements GridLayoutManager how many spans each row takes: header rows
 * (ITEM_VIEW_TYPE) and the empty-state row (type 2) take two, badge rows one.
 */
package com.albelix.achievements.presentation

import androidx.recyclerview.widget.GridLayoutManager

import com.albelix.achievements.presentation.adaptor.AchievementsAdapter

class AchievementsSpanSizeLookup(private val activity: AchievementsActivity) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (activity.adapter.getItemViewType(position)) {
            AchievementsAdapter.ITEM_VIEW_TYPE -> 2
            2 -> 2
            else -> 1
        }
    }

}
