package com.albelix.achievements.presentation.adaptor

import achievements.BadgeConfig

/**
 * Listener handed to AchievementsAdapter for badge taps: BadgeClickListener (kind 0) passes it the
 * tapped badge.
 */
interface BadgeItemClickListener {
    fun onBadgeClicked(badge: BadgeConfig?)
}
