package com.albelix.achievements.presentation.adaptor

/**
 * Listener handed to AchievementsAdapter for badge taps; the adapter keeps it but routes taps
 * through BadgeClickListener, so it declares nothing of its own.
 */
interface BadgeItemClickListener
