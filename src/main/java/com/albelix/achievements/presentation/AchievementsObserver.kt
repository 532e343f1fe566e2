/*
 * Routes each value for the achievements list screen by mode: 0 rebuilds the list from categories,
 * 1 returns whatever applyUiSettings returns, 2 clears loading and refreshing and shows the
 * message in a snackbar, 3 passes the profile on while profileHandled is false, and any other mode
 * forwards a Boolean loading flag.
 */
package com.albelix.achievements.presentation

import android.view.View
import achievements.AchievementListItem
import achievements.Category
import achievements.UiSettings
import accounts.UserProfile
import com.google.android.material.snackbar.Snackbar

class AchievementsObserver(
    val activity: AchievementsActivity,
    val mode: Int
) : (Any?) -> Any? {
    // mode selects which observed value this instance handles
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                onChanged(o as List<Category>)
                return Unit
            }
            1 -> return AchievementsActivity.applyUiSettings(activity, o as UiSettings)
            2 -> {
                val message = o as String
                activity.hideLoading()
                activity.swipeRefreshLayout.isRefreshing = false
                Snackbar.make(
                    activity.findViewById<View>(android.R.id.content),
                    message,
                    Snackbar.LENGTH_LONG
                ).show()
                return Unit
            }
            3 -> {
                val profile = o as UserProfile
                // Once profileHandled is true, later profiles are ignored.
                if (!activity.profileHandled) {
                    activity.handleProfile(profile)
                }
                return Unit
            }
            else -> {
                activity.onLoadingChanged(o as Boolean)
                return Unit
            }
        }
    }

    private fun onChanged(categories: List<Category>) {
        // A fresh list means a re-emission replaces the items instead of appending to them; each
        // category adds one header followed by its badges, so categories with 3 and 0 badges give
        // 5 items.
        activity.achievementsList = arrayListOf()
        for (category in categories) {
            activity.achievementsList.add(
                AchievementListItem(
                    category = category.title,
                    isHeader = true,
                    null,
                    0
                )
            )
            // A null badgeConfigs adds only the category's header.
            category.badgeConfigs?.forEach { badge ->
                activity.achievementsList.add(
                    AchievementListItem(
                        category = null,
                        isHeader = false,
                        badgeInfo = badge,
                        0
                    )
                )
            }
        }
        activity.hideLoading()
        activity.swipeRefreshLayout.isRefreshing = false
        activity.adapter.setCategories(activity.buildCategories())
        activity.recyclerView.scheduleLayoutAnimation()
    }
}
