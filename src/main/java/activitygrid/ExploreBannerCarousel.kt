/*
 * Composes the Explore banner slider from one ExploreChallengeWidget. The header flags decide
 * whether a header row appears, and items feed a horizontal row composed lazily. Card taps and the
 * view-all button only call back to the caller, with a banner id or with nothing, so navigation is
 * left to the caller.
 */
package activitygrid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.ExploreChallengeWidget
import com.albelix.abbeycroftleisure.R
import unnamed.ExploreBannerCard

/**
 * Banner slider section of the Explore page: the widget's title and "view all" control (each shown
 * only when the header asks for it) above a horizontal row of banner cards. Tapping a card opens
 * the challenge with that card's id; a card without an id does nothing.
 */
@Composable
fun ExploreBannerCarouselWidget(
    challenge: ExploreChallengeWidget,
    onSeeAll: () -> Any?,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null items give an empty row, while the column and any header are still composed.
    val banners = challenge.items ?: emptyList()
    // A missing header sets both flags false, so no header row is drawn.
    val displayTitle = challenge.header?.displayTitle ?: false
    val displayViewAll = challenge.header?.displayViewAll ?: false

    Column(modifier = modifier.fillMaxWidth()) {
        if (displayTitle || displayViewAll) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // With only view-all shown, an empty Text still occupies the start, so
                // SpaceBetween keeps the button at the end.
                Text(
                    text = if (displayTitle) challenge.name.orEmpty() else "",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                if (displayViewAll) {
                    // The wrapper lambda adapts the Any?-returning onSeeAll to onClick and drops
                    // its result.
                    TextButton(onClick = { onSeeAll() }) {
                        Text(text = stringResource(R.string.bradalor_view_all))
                    }
                }
            }
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // No key is given, so items are tracked by position in the list.
            items(banners) { banner ->
                ExploreBannerCard(
                    banner = banner,
                    modifier = Modifier
                        .width(300.dp)
                        .clickable { banner.id?.let(onItemClick) },
                )
            }
        }
    }
}
