package com.albelix.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.albelix.abbeycroftleisure.R
import com.albelix.gsClass.modal.ThemePrefs
import com.albelix.home.HomeTile
import com.albelix.home.MainActivity
import com.albelix.module.NativeAppModule
import com.albelix.module.ScreenModule
import com.albelix.personalComm.ConversationsListActivity
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.utils.ConversationManager as MessageSubscriptionManager
import com.albelix.v2.profile.ProfileActivity
import app.config.AppConfig
import com.albelix.views.AlertDialogBuilder
import org.json.JSONException
import io.reactivex.disposables.CompositeDisposable
import app.theme.Typography

/**
 * Custom programmatic bottom navigation bar.
 *
 * Features:
 * - Theme-aware background, icon and label colors
 * - Selection line positioned under the selected tab
 * - Dynamic tab set: Home, Bookings, [Messages], More
 * - Unread badge overlay on the Messages tab icon
 */
class CustomBottomNavigationBar : LinearLayout {

    constructor(context: Context) : this(context, null)

    @JvmField
    var selectedTab = 0

    // Dynamic tab tracking
    private var tabIcons = arrayListOf<Int>()
    private var tabTitles = arrayListOf<String>()
    @JvmField
    var hasMessagesTab = false
    @JvmField
    var unreadCount = 0
    private var listener: TabSelectedListener? = null
    private var hostActivity: FragmentActivity? = null
    private val disposables = CompositeDisposable()

    private fun getSafeActivity(): FragmentActivity? {
        val activity = hostActivity
        return if (activity != null && !activity.isFinishing && !activity.isDestroyed) activity else null
    }
    fun openTab(pos : Int) {
        val activity = getSafeActivity() ?: return
        val item = NavTab.values().firstOrNull { it.index == pos }
        val evt = AnalyticsEventRecorder()
        when (item) {
            NavTab.HOME -> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }
            NavTab.BOOKINGS -> {
                val activityOptional = AppConfig.getInstance()
                    .getBottomNavigation(AppConfig.getInstance().defaultClubId.toString())?.let {
                        try {
                            it.getJSONObject("bookings")
                        } catch (e: JSONException) {
                            (e.printStackTrace())
                            null
                        }
                    }

                var homeTileOptional = activityOptional?.let {
                    try {
                        HomeTile(activityOptional)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                homeTileOptional?.let {
                    if (it.linkedModule != null) {
                        val moduleItem = it.linkedModule!!
                        if (moduleItem is ScreenModule) {
                            // Mark the module as the root of the selected tab
                            moduleItem.setIsTabRoot(true)
                            moduleItem.setSelectedTabIndex(pos)
                        }

                        evt.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                        evt.putDetailParam(
                            "bottomNavBarEvent",
                            BottomNavEvent.BOOKINGS_TAB_OPEN.value
                        )
                        evt.putDetailParam("moduleTypeID", moduleItem.id ?: "")
                        evt.putDetailParam("moduleName", moduleItem.name)
                        evt.sendEvent()
                        evt.submitRecordsAsync()
                        val moduleOpener = AlertDialogBuilder(activity)
                        if (moduleItem is NativeAppModule) {
                            moduleItem.ssoExtraParams.clear()
                        }
                        moduleOpener.openModule(moduleItem)
                    }
                }
            }
            NavTab.MESSAGES -> {
                if (hasMessagesTab) {
                    evt.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                    evt.putDetailParam(
                        "bottomNavBarEvent",
                        BottomNavEvent.MESSAGES_TAB_OPEN.value
                    )
                    evt.sendEvent();
                    evt.submitRecordsAsync()
                    // Personal comm enabled → Messages opens the Conversations screen.
                    activity.startActivity(Intent(activity, ConversationsListActivity::class.java))
                    return
                }

                evt.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                evt.putDetailParam(
                    "bottomNavBarEvent",
                    BottomNavEvent.MORE_TAB_OPEN.value
                )
                evt.sendEvent();
                evt.submitRecordsAsync()
                // Personal comm NOT enabled → this slot opens the Profile screen.
                activity.startActivity(Intent(activity, ProfileActivity::class.java))
                return
            }
            NavTab.MORE -> {
                // MORE slot — always opens Profile.
                evt.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                evt.putDetailParam(
                    "bottomNavBarEvent",
                    BottomNavEvent.MORE_TAB_OPEN.value
                )
                evt.sendEvent();
                evt.submitRecordsAsync()
                activity.startActivity(Intent(activity, ProfileActivity::class.java))
            }
            else -> {
            }
        }
    }
    lateinit var selectionLine: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(
            R.layout.view_custom_bottom_nav,
            this,
            true
        )
    }

    fun initWithActivity(activity: FragmentActivity) {
        hostActivity = activity
    }

    /**
     * Re-layout the selection line after the view has been laid out.
     */
    fun postSelectionLineUpdate() {
        val tabContainer = findViewById<LinearLayout>(R.id.tab_container)
        val tabCount = tabContainer.childCount
        if (selectedTab >= 0 && selectedTab < tabCount) {
            post { positionSelectionLine() }
        }
    }

    private fun positionSelectionLine() {
        val tabContainer = findViewById<LinearLayout>(R.id.tab_container)
        val tabView = tabContainer.getChildAt(selectedTab)
        val lineWidth = selectionLine.width.toFloat()
        val calculatedX = (tabView.x + (tabView.width / 2f)) - (lineWidth / 2f)

        // Instant move (no animation for tab switches)
        this.selectionLine.x = calculatedX
    }


    /**
     * Subscribe to unread chat counts while the Messages tab is shown.
     */
    fun subscribeToUnreadCount() {
        if (!hasMessagesTab) return
        disposables.clear()
        // 1) Show the last known count immediately
        val subManager = com.albelix.utils.ConversationManager.getInstance()
        post { setUnreadCount(subManager.unreadCount.toInt()) }
        // 2) Observe live updates
        disposables.add(
            subManager.newMessageSubject
                .subscribe(
                    { count -> setUnreadCount((count as Number).toInt()) },
                    {}
                )
        )
    }

    // ========== Programmatic Tab Setup ==========

    fun setupTabs(
        initialTabIndex: Int
    ) {
        tabIcons.clear()
        tabTitles.clear()

        // Always show Home and Bookings
        tabIcons.add(R.drawable.bottom_nav_home)
        tabTitles.add(context.getString(R.string.navBar_home))

        tabIcons.add(R.drawable.bottom_nav_bookings)
        tabTitles.add(context.getString(R.string.navBar_bookings))

        // Conditionally show Messages tab
        hasMessagesTab = AppConfig.getInstance().isPersonalCommEnabled
        if (hasMessagesTab) {
            // Seed from the last known unread count
            unreadCount = com.albelix.utils.ConversationManager.getInstance().unreadCount.toInt()
            tabIcons.add(R.drawable.bottom_nav_chat)
            tabTitles.add(context.getString(R.string.profile_messages))
        }

        // Always show More tab
        tabIcons.add(R.drawable.more)
        tabTitles.add(context.getString(R.string.navBar_more))

        selectedTab = initialTabIndex

        val tabContainer = findViewById<LinearLayout>(R.id.tab_container)
        val cl = findViewById<LinearLayout>(R.id.nav_bar)
        selectionLine = findViewById(R.id.selection_bar)
        // Let the selection line and the tab icons draw outside their containers.
        clipChildren = false
        clipToPadding = false
        cl.clipChildren = false
        cl.clipToPadding = false
        tabContainer.clipChildren = false
        tabContainer.clipToPadding = false
        (selectionLine.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
        val bgColor = ThemePrefs.getStyleInstance().getBottomNavThemeColor()
            ?: ThemePrefs.getStyleInstance().getThemeColor()
        val accentColor = ThemePrefs.getStyleInstance().getBottomNavThemeContrastColor()
            ?: ThemePrefs.getStyleInstance().getThemeContrastColor()
        cl.setBackgroundColor(bgColor)
        tabContainer.setBackgroundColor(bgColor)
        selectionLine.drawable?.setTint(accentColor)
        tabContainer.removeAllViews()
        // Rebuild tab views for the (possibly new) tab count
        cl.visibility = View.VISIBLE

        // Update backgrounds
        val bg = ThemePrefs.getStyleInstance().getBottomNavThemeColor()
            ?: ThemePrefs.getStyleInstance().getThemeColor()
        val accent = ThemePrefs.getStyleInstance().getBottomNavThemeContrastColor()
            ?: ThemePrefs.getStyleInstance().getThemeContrastColor()
        cl.setBackgroundColor(bg)
        tabContainer.setBackgroundColor(bg)
        selectionLine.drawable?.setTint(accent)

        for (index in tabIcons.indices) {
            // Create tab container (FrameLayout for overlaying badge)
            val tabView = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                clipChildren = false
                clipToPadding = false
            }

            // Icon container — allow icon/badge to overflow tab bounds
            val iconContainer = FrameLayout(context).apply {
                clipChildren = false
                clipToPadding = false
                tag = "iconFrame_$index"
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // Icon
            val iconSize = (25 * resources.displayMetrics.density).toInt()
            val icon = context.getDrawable(tabIcons[index])!!
            icon.setBounds(0, 0, iconSize, iconSize)
            val tInit = ThemePrefs.getStyleInstance().getBottomNavThemeContrastColor()
                ?: ThemePrefs.getStyleInstance().getThemeContrastColor()
            icon.setTint(tInit)
            val imageView = ImageView(context).apply {
                setImageDrawable(icon)
                layoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
            }
            iconContainer.addView(imageView)
            // Unread badge for Messages tab
            if (hasMessagesTab && index == NavTab.MESSAGES.index && unreadCount > 0) {
                val density = resources.displayMetrics.density
                val badgeSize = (iconSize * 0.25f).toInt()
                val badge = TextView(context).apply {
                    text = if (unreadCount > 99) "99+" else unreadCount.toString()
                    setTextColor(android.graphics.Color.WHITE)
                    textSize = 9f
                    background = context.getDrawable(R.drawable.badge_red_circle)
                    gravity = Gravity.CENTER
                    layoutParams = FrameLayout.LayoutParams(
                        (18 * density).toInt(), (18 * density).toInt(),
                        Gravity.TOP or Gravity.END
                    ).apply {
                        marginEnd = -badgeSize ; topMargin = -badgeSize   // overlap badge for visual effect
                    }
                }
                iconContainer.addView(badge)
            }

            // Label (8dp top padding)
            val labelContainer = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                clipChildren = false
                clipToPadding = false
                setPadding(0, (8 * resources.displayMetrics.density).toInt(), 0, 0)
            }
            labelContainer.addView(iconContainer)
            val titleView = TextView(labelContainer.context).apply {
                text = tabTitles[index]
                textSize = 12f
                gravity = Gravity.CENTER
                typeface = Typography.copy04MediumTypeface(context)
                val tLbl = ThemePrefs.getStyleInstance().getBottomNavThemeContrastColor()
                    ?: ThemePrefs.getStyleInstance().getThemeContrastColor()
                setTextColor(tLbl)
            }
            labelContainer.addView(titleView)
            tabView.addView(labelContainer)

            tabView.setOnClickListener(TabClickListener(this, index))
            tabContainer.addView(tabView)
        }

        postSelectionLineUpdate()
        subscribeToUnreadCount()

    }

    /** Store the unread count and update or add/remove the unread badge on the Messages tab icon. */
    fun setUnreadCount(count: Int) {
        unreadCount = count
        if (!hasMessagesTab) return
        val tabContainer = findViewById<LinearLayout>(R.id.tab_container)
        val msgIndex = NavTab.MESSAGES.index
        if (msgIndex >= tabContainer.childCount) return
        val tabView = tabContainer.getChildAt(msgIndex) as FrameLayout
        val iconContainer = tabView.findViewWithTag<FrameLayout>("iconFrame_$msgIndex") ?: return

        // Find existing badge
        var badge: TextView? = null
        for (i in 0 until iconContainer.childCount) {
            val child = iconContainer.getChildAt(i)
            if (child is TextView) { badge = child; break }
        }

        if (unreadCount <= 0) {
            badge?.visibility = GONE
            return
        }


        // Create badge if it doesn't exist
        if (badge == null) {
            val density = resources.displayMetrics.density
            val badgeSize = ((25 * density).toInt() * 0.25f).toInt()
            badge = TextView(context).apply {
                setTextColor(android.graphics.Color.WHITE)
                textSize = 9f
                background = context.getDrawable(R.drawable.badge_red_circle)
                gravity = Gravity.CENTER
                layoutParams = FrameLayout.LayoutParams(
                    (18 * density).toInt(), (18 * density).toInt(),
                    Gravity.TOP or Gravity.END
                ).apply {
                    marginEnd = -badgeSize
                    topMargin = -badgeSize
                }
            }
            iconContainer.addView(badge)
        }

        badge.visibility = VISIBLE
        badge.text = if (unreadCount > 99) "99+" else unreadCount.toString()
    }

    // ========== Lifecycle ==========

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeToUnreadCount()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel the message subscription
        disposables.clear()
    }

    fun setOnTabSelectedListener(listener: TabSelectedListener) {
        this.listener = listener
    }

    /**
     * The hosting screen's tab listener calls this once a tab is chosen: it opens that tab's screen
     * (the static [selectTab] only marks the tab and tells the listener).
     */
    fun selectTab(tab: Int) {
        openTab(tab)
    }

    /** Rebuilds the tabs for the current settings (the Messages tab may have come or gone), keeping the selected tab. */
    fun refreshTabs() {
        setupTabs(selectedTab)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun selectTab(
            tabNavBar: CustomBottomNavigationBar,
            tab: Int
        ) {
            tabNavBar.selectedTab = tab
            tabNavBar.listener?.onTabSelected(tab)
            tabNavBar.postSelectionLineUpdate()
        }
    }

}
