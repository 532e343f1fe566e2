/*
 * Renders a profile picker. The screen reads the view model's profile list and login state, then
 * lays out a heading, a subtitle and a scrolling list of bordered cards, and reports the tapped
 * profile through onProfileSelected. Colours are read from the current theme in
 * ProfileSelectionScreen and passed down as plain parameters, so the list, card, details and label
 * composables make no theme lookups of their own. While the login state is a LoadingState the
 * cards stay visible but ignore taps, and a spinner is centred over them. A JVM-named function at
 * the end runs the label composable from a colour packed into a Long.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.ui.VerificationTopAppBar
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel

import profile.ProfileDetail

import app.theme.ThemeManager

import designsystem.primaryColor
import designsystem.primaryTextColor
import designsystem.secondaryTextColor

@Composable
fun ProfileSelectionScreen(
    onBackClick: () -> Unit,
    onProfileSelected: (ProfileDetail) -> Unit,
    viewModel: ProfileLoginViewModel
) {
    // Both values come from collectAsState with no initial argument, so each source is a
    // StateFlow, and every emission recomposes the screen with the latest list and login state.
    val profiles by viewModel.profiles.collectAsState()
    val loginApiState by viewModel.loginApiState.collectAsState()

    val theme = ThemeManager.getTheme()
    val primaryColor = theme.primaryColor()
    val primaryText = theme.primaryTextColor()
    val secondaryText = theme.secondaryTextColor()
    // The scaffold and the cards get the same background colour, so the 1dp border is what
    // separates each card from the screen.
    val scaffoldBackgroundColor = Color(theme.tintAndShade.backgroundColor())
    val surfaceCard = Color(theme.tintAndShade.backgroundColor())

    Scaffold(
        containerColor = scaffoldBackgroundColor,
        topBar = {
            VerificationTopAppBar(
                onBackClick = onBackClick,
                backgroundColor = scaffoldBackgroundColor
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Children are spaced 12dp apart, and each text also has 12dp of vertical padding, so
            // the visible gap between texts is larger than 12dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = stringResource(R.string.select_profile),
                    color = primaryColor,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier.padding(vertical = 12.dp)
                )

                Text(
                    text = stringResource(R.string.select_one_to_continue),
                    color = secondaryText,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(vertical = 12.dp)
                )

                // The same secondaryText colour is passed for the card border and for the profile
                // name. A state that is anything other than LoadingState leaves the cards
                // tappable.
                ProfileList(
                    profiles = profiles,
                    onProfileSelected = onProfileSelected,
                    surfaceCard = surfaceCard,
                    borderColor = secondaryText,
                    primaryText = primaryText,
                    secondaryText = secondaryText,
                    enabled = loginApiState !is LoadingState
                )

                // This spacer takes part in the Column's 12dp spacing, and the list below it also
                // has 30dp of bottom padding of its own.
                Spacer(modifier = Modifier.height(30.dp))
            }

            // The spinner is declared after the Column in the same Box, so it is drawn on top of
            // the list instead of taking space in the layout.
            if (loginApiState is LoadingState) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = primaryColor
                )
            }
        }
    }
}

@Composable
private fun ProfileList(
    profiles: List<ProfileDetail>,
    onProfileSelected: (ProfileDetail) -> Unit,
    surfaceCard: Color,
    borderColor: Color,
    primaryText: Color,
    secondaryText: Color,
    enabled: Boolean
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The index is ignored and no key is given, so items are identified by their position in
        // the list. An empty list renders no cards and shows no placeholder.
        itemsIndexed(profiles) { _, profile ->
            ProfileCard(
                profile = profile,
                onClick = { onProfileSelected(profile) },
                surfaceCard = surfaceCard,
                borderColor = borderColor,
                primaryText = primaryText,
                secondaryText = secondaryText,
                enabled = enabled
            )
        }
    }
}

/**
 * Draws one tappable, rounded, bordered card, with the profile details on the left and an arrow on
 * the right. The enabled flag defaults to true, so callers outside this screen get a clickable
 * card unless they pass false.
 */
@Composable
fun ProfileCard(
    profile: ProfileDetail,
    onClick: () -> Unit,
    surfaceCard: Color,
    borderColor: Color,
    primaryText: Color,
    secondaryText: Color,
    enabled: Boolean = true
) {
    // The click modifier comes before the padding, so the whole card, including its 16dp inner
    // padding, responds to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = surfaceCard,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(enabled = enabled) { onClick() }
            .padding(16.dp)
    ) {
        // With SpaceBetween, the weighted details take all the width the arrow leaves, which
        // pushes the arrow to the end. When customerNumber is null, the arrow is the only child
        // and is placed at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Details are shown only for profiles that have a customer number
            profile.customerNumber?.let { customerNumber ->
                ProfileDetails(
                    modifier = Modifier.weight(1f),
                    displayName = profile.displayName,
                    customerNumber = customerNumber,
                    primaryText = primaryText,
                    secondaryText = secondaryText
                )
            }

            // The content description is null, so accessibility services treat the arrow as
            // decorative.
            Icon(
                painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_right_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = primaryText
            )
        }
    }
}

/**
 * Stacks the display name above an icon-and-number row. The caller's modifier carries the Row
 * weight, which lets this column fill the card's spare width.
 */
@Composable
private fun ProfileDetails(
    modifier: Modifier,
    displayName: String,
    customerNumber: String,
    primaryText: Color,
    secondaryText: Color
) {
    Column(modifier = modifier) {
        // The name uses the secondary colour and the customer number uses the primary colour, the
        // reverse of the parameter names' ordering.
        Text(
            text = displayName,
            color = secondaryText,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                lineHeight = 24.sp
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        ProfileIconLabel(
            text = customerNumber,
            color = primaryText
        )
    }
}

/**
 * Draws a 16dp profile icon and a text label in one colour, with a 4dp gap between them,
 * vertically centred in a row.
 */
@Composable
private fun ProfileIconLabel(
    text: String,
    color: Color
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_v2_profile_circle),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = color
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = color,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                lineHeight = 20.sp
            )
        )
    }
}

/** The compiled (composer-passing) form of ProfileIconLabel that the decompiled recompose callbacks call; the colour comes packed. */
@JvmName("ProfileIconLabel")
fun profileIconLabelLowered(text: String, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) {
    // Color is rebuilt with toULong, which treats the Long as an already packed colour value and
    // not as an ARGB integer, so the bits pass through unchanged.
    val body: @Composable () -> Unit = { ProfileIconLabel(text, Color(color.toULong())) }
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}
