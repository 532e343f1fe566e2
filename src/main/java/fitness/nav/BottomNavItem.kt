/*
 * Defines the fitness bottom bar's tabs in display order. Each tab has a route taken from the
 * matching challenge Tab key, plus a label and a drawable.
 */
package fitness.nav

import app.challenge3.Tab
import com.albelix.abbeycroftleisure.R

/**
 * The tabs of the fitness bottom bar. Each route is the key of the matching challenge Tab, so
 * HOME closes the screen and PROFILE opens the badges (see NavItemClick).
 */
enum class BottomNavItem(val route: String, val label: String, val icon: Int) {
    HOME(Tab.HOME.key, "Home", R.drawable.bottom_nav_home),
    EXPLORE(Tab.EXPLORE.key, "Explore", R.drawable.ic_tab_search),
    CHALLENGE(Tab.MY_CHALLENGES.key, "Challenges", R.drawable.ic_fitness_flash),
    PROFILE(Tab.BADGES.key, "Profile", R.drawable.ic_person_black_24dp),
}
