/*
 * Provides Compose UI pieces for an explore screen: a banner card, two image composables, a label
 * and an empty surface. Network images go through Coil's AsyncImage, with crossfading requests
 * built from LocalContext. WorkoutBadgeImage falls back to a bundled drawable when no URL is
 * given. The components share no state; each takes its placement and any size it does not fix
 * itself from the modifier the caller passes.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.util.DebugLogger
import coil3.util.Logger
import com.albelix.abbeycroftleisure.R
import app.explore.ExploreChallengeWidgetItem

/**
 * Gives the banner a fixed 260 dp height on a light grey card with 12 dp corners. Width and
 * position come from the caller's modifier.
 */
@Composable
fun ExploreBannerCard(
    banner: ExploreChallengeWidgetItem,
    modifier: Modifier = Modifier,
) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFFF9FAFB),
        modifier = modifier.height(260.dp),
        tonalElevation = 2.dp,
        shadowElevation = 4.dp,
    ) {
        // ActivityCardContent(12f, banner) returns a function, which is called directly with the
        // current composer and 0.
        ActivityCardContent(12f, banner).invoke(currentComposer, 0)
    }
}

@Composable
fun NetworkHeaderImage(url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The request crossfades when the image arrives. Crop fills the bounds and cuts off the
    // overflow, and the clip at the end of the chain rounds the drawn area.
    AsyncImage(
        model = ImageRequest.Builder(context).data(url).crossfade(true).build(),
        contentDescription = null,
        modifier = modifier.fillMaxWidth().fillMaxHeight().height(160.dp).width(120.dp).clip(RoundedCornerShape(12.dp)),
        contentScale = ContentScale.Crop,
    )
}
@Composable
fun WorkoutBadgeImage(url: String?, modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Null, empty and whitespace-only URLs all take the drawable branch, so no request is made
        // for them.
        if (!url.isNullOrBlank()) {
            val context = LocalContext.current

            // This loader logs at debug level. It is not remembered, so it is built again on every
            // composition of this branch.
            val imageLoader = ImageLoader.Builder(context).logger(DebugLogger(Logger.Level.Debug)).build()

            // matchParentSize makes the image take the Box's size without affecting it, so the
            // Box's size comes only from modifier. Fit keeps the whole image visible.
            AsyncImage(
                model = ImageRequest.Builder(context).data(url).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                imageLoader = imageLoader,
                contentScale = ContentScale.Fit
            )
        } else {
            // Uses the same sizing and scaling as the network branch, so the fallback fills the
            // same space.
            Image(
                painter = painterResource(R.drawable.ic_default_workout_badge),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
/**
 * Lays out a white 8 dp icon, a 4 dp gap and white 10 sp medium "Recurring" text in one row,
 * centred vertically.
 */
@Composable
fun RecurringLabel(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_recurring),
            contentDescription = null,
            modifier = Modifier.size(8.dp),
            tint = Color(0xFFFFFFFF)
        )
        // The spacer uses its own modifier, independent of the row's modifiers.
        Spacer(modifier = Modifier.width(4.dp))
        // The colour is set both directly and in the style. Both are white, so the result does not
        // depend on which one wins.
        Text(
            text = "Recurring",
            color = Color(0xFFFFFFFF),
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                lineHeight = 12.sp
            )
        )
    }
}
/**
 * Draws nothing visible: a transparent surface holding an empty Box.
 */
@Composable
fun ContentSurface(
    modifier: Modifier,
) {
    Surface(
        modifier = modifier,
        color = Color.Transparent,
    ) {
        // fillMaxSize makes the Box take the surface's full constraints, so the surface still
        // takes up its area.
        Box(modifier = Modifier.fillMaxSize())
    }
}
