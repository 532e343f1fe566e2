package com.albelix.achievements

import android.content.Context
import android.graphics.Bitmap
import achievements.BadgeConfig

/** The badge helpers of BadgeUtils.kt in their call-through-a-class form. */
object BadgeUtils {
    /** The badge image for the badge's progress; see [BadgeConfig.setBadgeProgress]. */
    suspend fun setBadgeProgress(badge: BadgeConfig, context: Context): Bitmap? = badge.setBadgeProgress(context)
}
