package com.albelix.achievements.presentation.adaptor

import android.app.Activity
import android.content.Intent
import android.view.View
import achievements.BadgeConfig

/**
 * Click listener whose job is picked by oid; the other two arguments are what that job needs:
 * 0 a badge tile (badge, AchievementsAdapter), 1 the share button of ImagePreviewActivity
 * (activity, image URL), 5 a BookForOtherAdapter row (adapter, its holder).
 */
class BadgeClickListener(
    val oid: Int,
    val badgeConfig: Any?,
    val adapter: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (oid) {
            1 -> {
                // The image is shared by its URL as plain text through the system chooser.
                val activity = badgeConfig as Activity
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, adapter as String?)
                activity.startActivity(Intent.createChooser(intent, null))
            }
            5 -> (adapter as View.OnClickListener).onClick(v)
            // A badge tile tap goes to the listener the adapter was given.
            else -> (adapter as AchievementsAdapter).childBadgeClickListener.onBadgeClicked(badgeConfig as BadgeConfig?)
        }
    }
}
