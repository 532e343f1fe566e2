/*
 * Lets Java-style callers that pass a composer reach the explore card composables. Each method
 * wraps the call in a composable lambda, casts that lambda to the composer-and-flags function it
 * is at run time, and invokes it with the given composer. The modifier defaults are resolved here
 * before the call.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The compiled (composer-passing) forms of the explore card composables in ExploreComposables.kt,
 * as the transcribed card content ([ActivityCardContent]) calls them.
 */
object ExploreComposables {
    /** Bit 2 of [default] set = the modifier was left out. */
    @JvmStatic
    fun ExploreBannerCard(item: app.explore.ExploreChallengeWidgetItem, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        // default 2 always picks Modifier. With default 0, a null modifier also falls back to
        // Modifier.
        val body: @Composable () -> Unit = {
            unnamed.ExploreBannerCard(item, if (default and 2 != 0) Modifier else modifier ?: Modifier)
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** Bit 2 of [default] set = the modifier was left out. */
    @JvmStatic
    fun NetworkHeaderImage(url: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            unnamed.NetworkHeaderImage(url, if (default and 2 != 0) Modifier else modifier ?: Modifier)
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    @JvmStatic
    fun WorkoutBadgeImage(url: String?, modifier: Modifier, composer: Composer, changed: Int) {
        // The modifier is passed through as given, with no default handling.
        val body: @Composable () -> Unit = { unnamed.WorkoutBadgeImage(url, modifier) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** A null modifier is the default one. */
    @JvmStatic
    fun RecurringLabel(modifier: Modifier?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { unnamed.RecurringLabel(modifier ?: Modifier) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    @JvmStatic
    fun ContentSurface(modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { unnamed.ContentSurface(modifier) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
