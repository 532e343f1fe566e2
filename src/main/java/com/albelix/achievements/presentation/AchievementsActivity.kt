package com.albelix.achievements.presentation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import achievements.AchievementListItem
import achievements.BadgeConfig
import achievements.UiSettings
import accounts.UserProfile
import app.login2.ProfileViewModel
import app.map.binder.BaseActivity
import com.albelix.achievements.presentation.adaptor.AchievementsAdapter
import com.albelix.achievements.presentation.adaptor.BadgeItemClickListener

/**
 * Badges screen: the categories from ProfileViewModel shown as a two-column grid of category
 * headers and badges, refreshed by pull-to-refresh. A selected category tab narrows the list.
 */
class AchievementsActivity : BaseActivity(), BadgeItemClickListener {
    lateinit var viewModel: ProfileViewModel
    lateinit var recyclerView: RecyclerView
    @set:JvmName("setAchievementsSwipeRefreshLayout")
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var adapter: AchievementsAdapter
    var achievementsList: ArrayList<AchievementListItem> = arrayListOf()
    // Title of the category chosen by the tabs; null shows every category.
    var selectedCategory: String? = null
    var profileHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        recyclerView = RecyclerView(this)
        adapter = AchievementsAdapter(this, achievementsList, this)
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = AchievementsSpanSizeLookup(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout = SwipeRefreshLayout(this)
        swipeRefreshLayout.addView(recyclerView)
        swipeRefreshLayout.setOnRefreshListener { viewModel.refreshProfile(true) }
        setContentView(swipeRefreshLayout)

        viewModel.categories.observe(this, AchievementsFunctionObserver(AchievementsObserver(this, 0)))
        viewModel.profileUiSettings.observe(this, AchievementsFunctionObserver(AchievementsObserver(this, 1)))
        viewModel.showError.observe(this, AchievementsFunctionObserver(AchievementsObserver(this, 2)))
        viewModel.userProfileResponse.observe(this, AchievementsFunctionObserver(AchievementsObserver(this, 3)))
        viewModel.profileSectionLoading.observe(this, AchievementsFunctionObserver(AchievementsObserver(this, 4)))
        viewModel.refreshProfile()
    }

    /** A badge was tapped: its detail opens. */
    override fun onBadgeClicked(badge: BadgeConfig?) {
        val id = badge?.id ?: return
        val intent = Intent(this, AchievementDetailActivity::class.java)
        intent.putExtra(AchievementDetailActivity.EXTRA_ACHIEVEMENT_ID, id)
        startActivity(intent)
    }

    /** The profile arrived: from now on only categories are reloaded on refresh. */
    fun handleProfile(profile: UserProfile) {
        profileHandled = true
    }

    fun onLoadingChanged(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /**
     * The rows to show: every row when no category is selected, otherwise the selected category's
     * header and the badges that follow it.
     */
    fun buildCategories(): List<AchievementListItem> {
        val selected = selectedCategory ?: return achievementsList
        val rows = ArrayList<AchievementListItem>()
        var inSelected = false
        for (item in achievementsList) {
            if (item.isHeader) inSelected = item.category == selected
            if (inSelected) rows.add(item)
        }
        return rows
    }

    companion object {
        @JvmStatic
        fun updateTab(activity: AchievementsActivity, data: Any?) {
            activity.selectedCategory = data as String?
        }

        /** Applies the screen's background colour from the settings, when one is given. */
        @JvmStatic
        fun applyUiSettings(activity: AchievementsActivity, settings: UiSettings): Any? {
            val color = settings.backgroundColor
            if (!color.isNullOrEmpty()) {
                try {
                    activity.recyclerView.setBackgroundColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                }
            }
            return Unit
        }
    }
}
