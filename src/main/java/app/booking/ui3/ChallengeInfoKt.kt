/*
 * Renders a challenge summary card as a Compose UI: a header row with the start and end dates, an
 * optional green "Dates" panel, a dashed divider, then optional Type and Earn entries beside a
 * 103dp badge image or an empty box of the same size. All values arrive as plain parameters and
 * nothing is remembered between recompositions. LabelValue draws each Type or Earn entry, and the
 * two preview functions feed the composables fixed sample values.
 */
@file:JvmName("ChallengeInfoKt")
package app.booking.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import components.DashedDivider

import theme.AppFonts.manropeBold
import theme.AppFonts.manropeMedium
import theme.AppFonts.manropeSemiBold

/**
 * Each nullable parameter controls its own part of the card: a null type or earn drops that entry,
 * and a null or blank badgeUrl shows an empty placeholder box in place of the image.
 */
@Composable
fun ChallengeInfoCard(
    dateStart:String,
    dateEnd:String,
    showDates:Boolean,
    challengeStartText:String,
    challengeEndText:String,
    earn:String?,
    type:String?,
    badgeUrl:String?
) {

    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF)),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.elevatedCardElevation(4.dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {

            Row(modifier = Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween ) {

                // weight(1f) gives the date column whatever width the panel on the right leaves,
                // so long dates wrap inside the column and do not push the panel off the card.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        Text(
                            text = dateStart,
                            color = Color(0xFF030712),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = manropeSemiBold,
                            lineHeight = 20.sp,
                        )
                        // The separator is set at 12sp, smaller than the 16sp dates, with 4dp of
                        // horizontal padding on each side.
                        Text(
                            text = " - ",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color(0xFF030712),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = manropeSemiBold,
                            lineHeight = 16.sp,
                        )
                        Text(
                            text = dateEnd,
                            color = Color(0xFF030712),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = manropeSemiBold,
                            lineHeight = 20.sp,
                        )


                    }
                }

                Card(
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFE6FFE6)),
                    shape = RoundedCornerShape(4.dp)
                ) {
                    // When showDates is false, the green Card is still emitted but has no
                    // children, so no label or range appears inside it.
                    if(showDates) {
                        Column(
                            modifier = Modifier
                                .padding(vertical = 20.dp, horizontal = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                "Dates",
                                color = Color(0xFF10618A),
                                style = TextStyle(
                                    fontWeight = FontWeight.Medium,
                                    fontSize = 12.sp,
                                    lineHeight = 16.sp,
                                    fontFamily = manropeMedium,

                                    )
                            )
                            // The two strings are joined with " - " and no other check, so if both
                            // are empty the panel shows only " - ".
                            Text(
                                text = challengeStartText + " - " + challengeEndText,
                                style = TextStyle(
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 14.sp,
                                    lineHeight = 18.sp,
                                    fontFamily = manropeSemiBold,

                                    ),
                                modifier = Modifier.padding(top = 0.dp)
                            )

                        }
                    }

                }


            }



            // Gives 16dp above the divider and 12dp below it, which separates the date header from
            // the details row.
            Spacer(modifier = Modifier.height(16.dp))

            DashedDivider(Modifier.fillMaxWidth(), Color(0xFFE5E7EB), 1.dp)
            Spacer(modifier = Modifier.height(12.dp))

            Row(modifier = Modifier.fillMaxWidth(),verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {

                  Column(
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start,
                      modifier = Modifier.weight(1f),
                  ) {

                      // When type is null its LabelValue is skipped.
                      type?.let {
                          LabelValue("Type",it)

                      }
                      // This 12dp spacer sits outside both null checks, so the gap stays even when
                      // type or earn is missing.
                      Spacer(modifier = Modifier.height(12.dp))
                      earn?.let {
                          LabelValue("Earn",it)

                      }

                  }

                // isNullOrBlank treats null, "" and whitespace-only URLs alike, so Coil is only
                // asked to load a non-blank string.
                if (!badgeUrl.isNullOrBlank()) {
                    // The request uses the current Android context and a crossfade.
                    // ContentScale.Fit scales the badge to fit inside the 103dp square without
                    // cropping, and the clip rounds its corners by 12dp.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(badgeUrl).crossfade(true).build(),
                        contentDescription = "Challenge Badge",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(103.dp).clip(RoundedCornerShape(12.dp))
                    )
                }else{
                    // This empty box has the same 103dp size as the image, so the Type and Earn
                    // column keeps the same width whether or not a badge is shown.
                    Box( modifier = Modifier.size(103.dp).clip(RoundedCornerShape(12.dp)))
                }


            }



        }


    }

}

@Preview(showBackground = true)
@Composable
fun ChallengeInfoCardPreview(){
    // The unnamed "" and "" fill earn and type by position, so both entries render with empty
    // values. The null badgeUrl shows the placeholder box.
    ChallengeInfoCard(dateStart = "1st Apr", dateEnd = "30th Apr 2025", showDates = true, challengeStartText = "",
      challengeEndText = "TODO()","","",
       null)
}


/**
 * Stacks a small grey medium-weight label above a bold 14sp value, with 2dp between them. The card
 * uses it for the Type and Earn entries.
 */
@Composable
fun LabelValue(label: String, value: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top Label (e.g., "Type", "Earn")
        Text(
            text = label,
            color = Color(0xFF374151),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = manropeMedium,
            lineHeight = 16.sp
        )

        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(2.dp))

        // Bottom Value (e.g., "Time-based...")
        Text(
            text = value,
            color = Color(0xFF030712),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = manropeBold,
            lineHeight = 18.sp
        )
    }
}
@Preview(showBackground = true)
@Composable
fun LabelValuePreview(){

    // The sample value is long enough to check how LabelValue wraps a value that spans more than
    // one line.
    LabelValue("Type","Time-based (60 minutes in one session)")
}
