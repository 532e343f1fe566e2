/*
 * Routes tab-selection events from a material TabLayout to one of several screens or pagers,
 * choosing the branch by the integer kind fixed at construction and casting target to the matching
 * type. Most list-screen branches bring the list to the front, hide the flash message, record
 * which of two tabs is active, and then either show data they already hold or start a fresh load.
 * The pager branches move straight to the tab's page, and any kind outside 0 to 9 treats target as
 * a BannerView. Only selection does any work here; the unselect and reselect callbacks have empty
 * bodies.
 */
package app.dispatch

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.activities.ActivityListFragment
import app.activities.DetailScreen
import app.home.BannerView
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.albelix.achievements.presentation.AchievementsActivity
import com.albelix.agreements.MFAgreementsListActivity
import com.albelix.blClass.BLMyBookingsViewActivity
import com.albelix.legend.LegendActivityListActivity
import com.albelix.legend.MyBookingsListViewActivity
import com.albelix.mfClass.MFBookingsListViewActivity

/**
 * target must be the type that kind selects in onTabSelected, or the cast there throws
 * ClassCastException at the first tab selection; kind is never checked against target at
 * construction.
 */
class TabCallbackHandler(val target: Any, val kind: Int) : OnTabSelectedListener {

    private fun onMyBookingsTabUnselected(tab: Tab) {
    }

    private fun onMyBookingsTabReselected(tab: Tab) {
    }

    private fun onAchievementsTabUnselected(tab: Tab) {
    }

    private fun onAchievementsTabReselected(tab: Tab) {

    }

    private fun onMfBookingsTabUnselected(tab: Tab) {

    }

    private fun onMfBookingsTabReselected(tab: Tab) {

    }

    private fun onAgreementsTabUnselected(tab: Tab) {

    }

    private fun onAgreementsTabReselected(tab: Tab) {

    }

    private fun onActivityListTabUnselected(tab: Tab) {

    }

    private fun onActivityListTabReselected(tab: Tab) {

    }

    private fun onDetailTabUnselected(tab: Tab) {
    }

    private fun onDetailTabReselected(tab: Tab) {
    }

    private fun onViewPagerTabUnselected(tab: Tab) {

    }

    private fun onViewPagerTabReselected(tab: Tab) {

    }

    private fun onViewPager2TabUnselected(tab: Tab) {

    }

    private fun onViewPager2TabReselected(tab: Tab) {

    }

    private fun onBlBookingsTabUnselected(tab: Tab) {

    }

    private fun onBlBookingsTabReselected(tab: Tab) {

    }

    private fun onLegendTabUnselected(tab: Tab) {

    }

    private fun onLegendTabReselected(tab: Tab) {

    }

    /**
     * Each branch reads tab.position and treats 0 as the first tab and any other position as the
     * second, so a layout with three or more tabs maps every tab after the first to the same
     * state.
     */
    override fun onTabSelected(tab: Tab) {
        when (kind) {
            0 -> { // LegendActivityListActivity
                val f = target as LegendActivityListActivity
                // Position 0 sets groupingMode to 1 and every other position sets 0; the adapter's
                // viewMode is copied from it before populateList runs.
                f.groupingMode = if (tab.position == 0) 1 else 0
                f.adapter.viewMode = f.groupingMode
                LegendActivityListActivity.populateList(f)

            }
            1 -> { // MyBookingsListViewActivity
                val f = target as MyBookingsListViewActivity
                // Any exception from bringToFront or hide is swallowed, so the tab state below is
                // still updated when these view calls fail.
                try {
                    f.recyclerView.bringToFront()
                    f.flashMessage.hide(false)
                } catch (e: Exception) {
                }
                if (tab.position == 0) {
                    f.selectedTab = 0
                    // A null or empty member list triggers loadBookings(true); otherwise the
                    // bookings already held are redrawn with updateBookingsView, with no network
                    // or reload step.
                    if (f.memberBookings == null || f.memberBookings!!.isEmpty()) f.loadBookings(true) else f.updateBookingsView()
                } else {
                    f.selectedTab = 1
                    if (f.guestBookings == null || f.guestBookings!!.isEmpty()) f.loadBookings(true) else f.updateBookingsView()
                }

            }
            2 -> { // AchievementsActivity
                val f = target as AchievementsActivity
                // The tab's tag, not its position, decides the category here, and the category
                // list is rebuilt after updateTab runs.
                AchievementsActivity.updateTab(f, tab.tag)
                f.adapter.setCategories(f.buildCategories())
                f.recyclerView.scheduleLayoutAnimation()

            }
            3 -> { // MFBookingsListViewActivity
                val f = target as MFBookingsListViewActivity
                try {
                    f.bookingList.bringToFront()
                    f.flashMessage.hide(false)
                } catch (e: Exception) {
                }
                if (tab.position == 0) {
                    f.groupBy = 0
                    // Same reuse-or-load rule as the other booking screen, but existing data is
                    // pushed straight into bookingAdapter.items followed by a full
                    // notifyDataSetChanged.
                    if (f.pendingItems == null || f.pendingItems!!.isEmpty()) f.loadBookings(true) else {
                        f.bookingAdapter.items = f.pendingItems
                        f.bookingAdapter.notifyDataSetChanged()
                    }
                } else {
                    f.groupBy = 1
                    if (f.filteredItems == null || f.filteredItems!!.isEmpty()) f.loadBookings(true) else {
                        f.bookingAdapter.items = f.filteredItems
                        f.bookingAdapter.notifyDataSetChanged()
                    }
                }

            }
            4 -> { // MFAgreementsListActivity
                val f = target as MFAgreementsListActivity
                // Both lists are read once before the view calls; position 0 shows agreements and
                // any other position shows groupedAgreements, each falling back to
                // fetchAgreements(true) when null or empty.
                val g = f.groupedAgreements
                val g2 = f.agreements
                try {
                    f.recyclerView.bringToFront()
                    f.flashMessage.hide(false)
                } catch (e: Exception) {
                }
                if (tab.position == 0) {
                    f.selectedTabIndex = 0
                    if (g2 == null || g2.isEmpty()) f.fetchAgreements(true) else {
                        f.adapter.items = g2
                        f.adapter.refresh()
                    }
                } else {
                    f.selectedTabIndex = 1
                    if (g == null || g.isEmpty()) f.fetchAgreements(true) else {
                        f.adapter.items = g
                        f.adapter.refresh()
                    }
                }

            }
            5 -> { // ActivityListFragment
                val f = target as ActivityListFragment
                f.groupingMode = if (tab.position == 0) 1 else 0
                f.listAdapter.viewMode = f.groupingMode
                ActivityListFragment.refreshGroups(f)

            }
            6 -> { // DetailScreen
                val h = target as DetailScreen
                try {
                    h.listView.bringToFront()
                    h.flashMessage.hide(false)
                } catch (e: Exception) {
                }
                if (tab.position == 0) {
                    // Here no data is loaded; only the adapter mode flips, and updateEmptyState
                    // runs after the redraw for either tab.
                    h.adapter.mode = 0
                    h.adapter.notifyDataSetChanged()
                } else {
                    h.adapter.mode = 1
                    h.adapter.notifyDataSetChanged()
                }
                h.updateEmptyState()

            }
            7 -> { // ViewPager — direct setCurrentItem
                val vp = target as ViewPager
                // Tab position is used directly as the page index, so tabs and pages must share
                // the same order and count.
                vp.setCurrentItem(tab.position)

            }
            8 -> { // ViewPager2 — direct setCurrentItem
                val vp = target as ViewPager2
                // The true argument makes ViewPager2 scroll to the page with animation instead of
                // jumping.
                vp.setCurrentItem(tab.position, true)

            }
            9 -> { // BLMyBookingsViewActivity
                val f = target as BLMyBookingsViewActivity
                // refreshFlags and bookingItems are read once; bookingItems is cleared and
                // refilled in place, so the adapter keeps the same list object.
                val st = f.refreshFlags
                val itemList = f.bookingItems
                try {
                    f.recyclerView.bringToFront()
                    f.flashMessage.hide(false)
                } catch (e: Exception) {
                }
                if (tab.position == 0) {
                    f.historyMode = 0
                    // When isBusy is false a fresh load starts; when it is true the list is
                    // rebuilt from pendingItems without loading.
                    if (!st.isBusy) f.loadBookings(true) else {
                        itemList.clear()
                        itemList.addAll(f.pendingItems)
                        f.adapter.notifyDataSetChanged()
                    }
                } else {
                    f.historyMode = 1
                    // The second tab uses isDone instead: loading when it is false, otherwise
                    // refilling from selectedItems.
                    if (!st.isDone) f.loadBookings(true) else {
                        itemList.clear()
                        itemList.addAll(f.selectedItems)
                        f.adapter.notifyDataSetChanged()
                    }
                }

            }
            else -> { // BannerView
                val b = target as BannerView
                // A pinned banner ignores tab selection entirely.
                if (!b.pinned) {
                    val cur = b.viewPager.currentItem
                    val sz = b.pagerAdapter.items.size
                    // Example: cur 7, sz 3, tab 2 gives norm 1 and page 7 − 1 + 2 = 8; with no
                    // items, norm is 0 and the target becomes cur plus the tab position.
                    val norm = if (sz <= 0) 0 else cur % sz
                    // Jump to the selected tab's page within the current cycle of repeated pages
                    b.viewPager.setCurrentItem(cur - norm + tab.position, true)
                }

            }
        }
    }

    override fun onTabUnselected(tab: Tab) {}
    override fun onTabReselected(tab: Tab) {}
}
