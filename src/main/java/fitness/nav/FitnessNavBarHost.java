/*
 * Forwards the bottom navigation bar call to the Kotlin file class, so Java callers can reach it
 * under this class name.
 */
package fitness.nav;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.albelix.module.AchievementsModule;

import java.util.List;

/**
 * The fitness bottom navigation bar under the facade name the bookings content lambda
 * (BookingsContentLambda) calls; hands on to FitnessNavBarHost.kt.
 */
public final class FitnessNavBarHost {
    private FitnessNavBarHost() {
    }

    public static void FitnessBottomNavigationBar(NavHostController navController, List items,
                                                  AchievementsModule achievementModule, Composer composer, int changed) {
        // The composer and changed flags are passed through untouched, so the callee sees exactly
        // the caller's bits.
        FitnessNavBarHostKt.FitnessBottomNavigationBar(navController, items, achievementModule, composer, changed);
    }
}
