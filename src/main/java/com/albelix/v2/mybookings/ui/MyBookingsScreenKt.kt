/*
 * Builds the Compose UI for a bookings screen with three pager pages (upcoming, waiting, past),
 * all fed by the state flows of a MyBookingsUiState. MyBookingsScreen collects those flows and
 * connects an optional filter row and a tab bar to a HorizontalPager. Each page renders
 * BookingsList, whose trailing item asks for the next page through onLoadMore. Reloads come from
 * three places, all calling vm.refresh(): pull-to-refresh, a lifecycle observer on resume, and a
 * saved-state flag that another screen can set. The past list loads only when the pager first
 * heads to that page, and a filter change re-arms that load.
 */
@file:JvmName("MyBookingsScreenKt")
package com.albelix.v2.mybookings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking.BookingCardModel
import app.booking.BookingStatus
import com.albelix.abbeycroftleisure.R
import com.albelix.utils.AppUtils
import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState
import accounts.CommonUtils
import kotlinx.coroutines.launch
import app.alert.style.ThemeTextColors as ThemeColors
import app.theme.ColorScheme
import app.theme.ThemeManager

/**
 * Upcoming / Waiting / Past bookings screen with an optional
 * "My Bookings / All bookings" filter row, a three-tab bar and a pager body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyBookingsScreen(
    onBackClick: () -> Unit,
    vm: MyBookingsUiState,
    onFilterChange: ((BookingsFilter) -> Unit)? = null,
    savedStateHandle: SavedStateHandle? = null,
    enableBackHandler: Boolean = false
) {
    // When enableBackHandler is false, this screen registers no BackHandler, so system back is not
    // routed to onBackClick from here.
    if (enableBackHandler) {
        BackHandler(onBack = onBackClick)
    }
    // Both effects are set up on every composition of the screen. BookingsLifecycleRefresh also
    // fires on the first resume after it is attached, so opening the screen while the host is
    // resumed already triggers a refresh.
    SessionsReloadEffect(savedStateHandle = savedStateHandle, vm = vm)
    BookingsLifecycleRefresh(vm = vm)

    val theme = ThemeManager.theme
    // Each collected value is a separate State, so a change in any one flow recomposes the screen
    // body that reads it.
    val lists by vm.lists.collectAsState()
    val isLoading by vm.isLoading.collectAsState()
    val isPastLoading by vm.isPastLoading.collectAsState()
    val hasLoadedPast by vm.hasLoadedPast.collectAsState()
    val upcomingRequestFailed by vm.upcomingRequestFailed.collectAsState()
    val pastRequestFailed by vm.pastRequestFailed.collectAsState()
    // Decides whether the My/All filter row is shown at all. While it is false the filter stays at
    // its saved value and cannot be changed from here.
    val hasMultiBookings by vm.isMultiBookingsFilterAvailable.collectAsState()

    // the visible tab survives recreation and seeds the pager
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    // The page count is fixed at 3 and must match the three tab labels and the page-to-list
    // mapping in the pager below. The saved tab index only seeds the initial page.
    val pagerState = rememberPagerState(initialPage = selectedTab.intValue) { 3 }
    val scope = rememberCoroutineScope()

    // Guards against a second loadPastBookings call while the first is still running and
    // hasLoadedPast is still false. It uses plain remember, so recreation resets it and only
    // hasLoadedPast from the view model then prevents a reload.
    val pastLoadKicked = remember { mutableStateOf(false) }
    // Saved across recreation and starts as MY_BOOKINGS. Every load call below derives its
    // isAllBookings argument from this value.
    val selectedFilterState = rememberSaveable { mutableStateOf(BookingsFilter.MY_BOOKINGS) }

    // The order is significant: index 0, 1 and 2 must line up with the upcoming, pending and past
    // lists chosen in the pager.
    val tabLabels = listOf(
        stringResource(R.string.gs_activity_booking_list_upcoming),
        stringResource(R.string.v2_my_bookings_tab_waiting),
        stringResource(R.string.v2_my_bookings_tab_past)
    )

    // pull-to-refresh stays visible until the running load finishes
    val isRefreshing = remember { mutableStateOf(false) }
    // isRefreshing is set to true by onRefresh and is cleared only here. The effect is keyed on
    // isLoading, so the pull indicator hides on the next change of isLoading to false, not on a
    // timer.
    LaunchedEffect(isLoading) {
        if (!isLoading) {
            isRefreshing.value = false
        }
    }

    // derivedStateOf makes readers recompose only when the page number itself changes, not on
    // every scroll offset frame. targetPage changes as soon as a swipe or animation heads to a
    // page, before currentPage settles there.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }
    val targetPage by remember { derivedStateOf { pagerState.targetPage } }

    // This single tint sits behind both the filter row and the tab bar, so the two read as one
    // header block.
    val tintColor = Color(theme.tintAndShade.light())

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.v2_my_bookings_title),
                        color = ThemeColors.primaryText(theme),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = ThemeColors.primaryText(theme),
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = CommonUtils.background(theme),
                ),
            )
        },
        containerColor = CommonUtils.background(theme)
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Groups the optional filter row and the tab bar so they share the tint background and
            // stay outside the pager.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(tintColor)
            ) {
                // With the row hidden, none of the filter-change logic below can run.
                if (hasMultiBookings) {
                    BookingFilterTabs(
                        selected = selectedFilterState.value,
                        onSelect = { newFilter ->
                            if (newFilter != selectedFilterState.value) {
                                // Tapping the already selected filter does nothing. Otherwise the
                                // filter is stored first, then the past guard is reset so the past
                                // page can load for the new filter. After that the caller is told,
                                // and the upcoming data reloads from its first page, marked as a
                                // filter change.
                                selectedFilterState.value = newFilter
                                pastLoadKicked.value = false
                                onFilterChange?.invoke(newFilter)
                                vm.loadBookings(
                                    initial = true,
                                    isAllBookings = newFilter == BookingsFilter.ALL_BOOKINGS,
                                    isFilterChanged = true
                                )
                            }
                        },
                    )
                }
                // The highlight follows pagerState.currentPage, not the tapped index. A tap only
                // starts the scroll animation, and the underline moves when the pager reports the
                // new current page.
                BookingsTabBar(
                    labels = tabLabels,
                    selectedIndex = currentPage,
                    onTabSelected = { index ->
                        scope.launch { pagerState.animateScrollToPage(index) }
                    },
                    theme = theme,
                )
            }

            // Mirrors the settled page into the saveable index, so a recreated screen reopens on
            // the same tab.
            LaunchedEffect(currentPage) {
                selectedTab.intValue = currentPage
            }

            // the past list (page 2) is loaded once, when that tab is first approached
            LaunchedEffect(targetPage, selectedFilterState.value) {
                // Example: on a swipe from page 1 toward page 2, targetPage becomes 2. With
                // hasLoadedPast and pastLoadKicked both false, the guard is set and the first past
                // page is requested. Leaving and returning finds the guard set and makes no call.
                // A filter change resets the guard and re-keys this effect, so it loads again if
                // page 2 is targeted and hasLoadedPast is false.
                if (targetPage == 2 && !hasLoadedPast && !pastLoadKicked.value) {
                    pastLoadKicked.value = true
                    vm.loadPastBookings(
                        initial = true,
                        isAllBookings = selectedFilterState.value == BookingsFilter.ALL_BOOKINGS
                    )
                }
            }

            // Every page shares the same lists object and picks its own list by index. The pager
            // composes only the pages it currently needs.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                val isPast = page == 2
                // Read when the page composes and captured in onLoadMore, so paging requests use
                // the filter that was current at that composition.
                val isAllBookings = selectedFilterState.value == BookingsFilter.ALL_BOOKINGS
                // Only page 2 uses the past loading and failure flags. Pages 0 and 1 both follow
                // isLoading and upcomingRequestFailed, so the waiting page reflects the upcoming
                // request.
                BookingsList(
                    bookings = when (page) {
                        // Index 1 maps to pendingList, which is shown under the waiting tab label.
                        0 -> lists.upcomingList
                        1 -> lists.pendingList
                        else -> lists.pastList
                    },
                    theme = theme,
                    isLoading = if (isPast) isPastLoading else isLoading,
                    isRefreshing = isRefreshing.value,
                    onRefresh = {
                        isRefreshing.value = true
                        vm.refresh()
                    },
                    requestFailed = if (isPast) pastRequestFailed else upcomingRequestFailed,
                    onLoadMore = {
                        if (isPast) {
                            // Past paging passes no initial argument, so the view model's default
                            // for that parameter decides the request.
                            vm.loadPastBookings(isAllBookings = isAllBookings)
                        } else {
                            // initial = false asks for the next upcoming page rather than a reload
                            // from the start.
                            vm.loadBookings(initial = false, isAllBookings = isAllBookings)
                        }
                    },
                    onBookingClick = { booking -> vm.onBookingClick(booking) },
                    showBookingUser = isAllBookings,
                )
            }
        }
    }
}

/**
 * Draws a 32dp circle whose fill comes from AppUtils.colorForUser(userId), with the given initials
 * centred in the theme's light primary colour at 12sp.
 */
@Composable
fun BookingUserAvatar(userId: String, initials: String) {
    val textColor = Color(ThemeManager.theme.primary.light())
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color(AppUtils.colorForUser(userId))),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = initials,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
            ),
        )
    }
}

/**
 * Lays out one booking as a top row and a bottom row. The top row holds the title, location and
 * sub-location, plus the avatar when showBookingUser is true. The bottom row holds the time,
 * duration and date on the left and the status chip on the right.
 */
@Composable
fun BookingCard(
    booking: BookingCardModel,
    theme: ColorScheme,
    onClick: (() -> Unit)?,
    showBookingUser: Boolean,
) {
    val background = CommonUtils.background(theme)
    val titleColor = ThemeColors.primaryText(theme)
    val secondaryColor = ThemeColors.secondaryText(theme)
    val separatorColor = ThemeColors.tertiaryText(theme)
    val borderColor = ThemeColors.outline(theme)
    val shape = RoundedCornerShape(10.dp)
    // A null onClick leaves the card without any click handling. indication = null means a tap
    // shows no ripple.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        )
    } else {
        Modifier
    }
    // The clickable comes before background, border and padding, so the whole card including its
    // border is tappable. Padding is applied last, so content sits 16dp inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(clickModifier)
            .background(background, shape)
            .border(1.dp, borderColor, shape)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // weight(1f) gives the text column whatever width remains after the avatar, so long
            // titles ellipsize instead of pushing the avatar out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = booking.title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = titleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                        lineHeight = 20.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Blank location or sub-location strings, including whitespace-only ones, drop
                // their Text entirely, so no empty line is reserved.
                if (booking.location.isNotBlank()) {
                    Text(
                        text = booking.location,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = secondaryColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 18.sp,
                        ),
                    )
                }
                if (booking.subLocation.isNotBlank()) {
                    Text(
                        text = booking.subLocation,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = secondaryColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 18.sp,
                        ),
                    )
                }
            }
            if (showBookingUser) {
                BookingUserAvatar(booking.bookingUserId, booking.bookingUserInitials)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Start time and duration use the theme's primary main colour, unlike the secondary
            // colour used for location and date.
            val timeColor = Color(theme.primary.main())
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (booking.startTime.isNotBlank()) {
                        Text(
                            text = booking.startTime,
                            style = TextStyle(
                                color = timeColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                                lineHeight = 18.sp,
                            ),
                        )
                    }
                    // The bullet appears only when both values are non-blank. With both set the
                    // row reads time, bullet, duration. With one blank, only the other shows, with
                    // no stray separator.
                    if (booking.startTime.isNotBlank() && booking.durationLabel.isNotBlank()) {
                        Text(
                            text = "\u2022",
                            style = TextStyle(
                                color = separatorColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                    }
                    if (booking.durationLabel.isNotBlank()) {
                        Text(
                            text = booking.durationLabel,
                            style = TextStyle(
                                color = timeColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                                lineHeight = 18.sp,
                            ),
                        )
                    }
                }
                // Puts 4dp between the time row and the date line below it.
                Spacer(modifier = Modifier.height(4.dp))
                BookingDateText(
                    weekday = booking.weekday,
                    dayOfMonth = booking.dayOfMonth,
                    daySuffix = booking.daySuffix,
                    month = booking.month,
                    color = secondaryColor,
                )
            }
            // The outer row uses Alignment.Bottom, so the chip lines up with the bottom of the
            // date line rather than the time row.
            BookingStatusChip(status = booking.status)
        }
    }
}

/** Date line such as "Mon 3rd Jun", with the day suffix raised and smaller. */
@Composable
fun BookingDateText(
    weekday: String,
    dayOfMonth: String,
    daySuffix: String,
    month: String,
    color: Color,
) {
    // Shared by the whole line; the suffix span below overrides only its size and baseline.
    val style = TextStyle(
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
        lineHeight = 18.sp,
    )
    // Weekday and month are trimmed but dayOfMonth is appended as given. With an empty suffix the
    // day and month are still separated by one space.
    val text = buildAnnotatedString {
        append(weekday.trim())
        append(' ')
        append(dayOfMonth)
        if (daySuffix.isNotEmpty()) {
            // pushStyle must be matched by pop, or the month would also be drawn at 9sp in
            // superscript.
            pushStyle(SpanStyle(fontSize = 9.sp, baselineShift = BaselineShift.Superscript))
            append(daySuffix)
            pop()
        }
        append(' ')
        append(month.trim())
    }
    // Renders the assembled annotated string as a single Text with the shared style.
    Text(text = text, style = style)
}

/**
 * "My Bookings / All bookings" segmented filter. The selected segment gets
 * a light shadow, the background colour and a border; others stay clear.
 */
@Composable
fun BookingFilterTabs(
    selected: BookingsFilter,
    onSelect: (BookingsFilter) -> Unit
) {
    // Shows one equal-width segment for each BookingsFilter entry inside a rounded track drawn in
    // the outline colour.
    val theme = ThemeManager.theme
    val container = ThemeColors.outline(theme)
    val selectedBackground = CommonUtils.background(theme)
    val selectedBorder = Color(theme.tintAndShade.highlight())
    val selectedText = ThemeColors.accentText(theme)
    val unselectedText = ThemeColors.tertiaryText(theme)
    val corner = RoundedCornerShape(5.dp)
    // A filter without an entry in this map falls back to its enum name. Both current entries are
    // mapped here.
    val labels = mapOf(
        BookingsFilter.MY_BOOKINGS to stringResource(R.string.v2_my_bookings_title),
        BookingsFilter.ALL_BOOKINGS to stringResource(R.string.v2_my_bookings_all_filter),
    )
    // Outer padding is applied before the track background and 3dp inner padding after it, so the
    // segments sit 3dp inside the track.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(container, corner)
            .padding(3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Segments follow the enum declaration order, and each takes weight 1f, so they split the
        // width evenly.
        BookingsFilter.entries.forEach { filter ->
            val isSelected = filter == selected
            // The 10% alpha primary colour is used for both ambient and spot shadow, and only the
            // selected segment gets a shadow.
            val shadowColor = Color(theme.primary.main()).copy(alpha = 0.1f)
            val shadow = if (isSelected) {
                Modifier.shadow(
                    elevation = 1.5.dp,
                    shape = corner,
                    ambientColor = shadowColor,
                    spotColor = shadowColor,
                )
            } else {
                Modifier
            }
            // Shadow, fill and border are drawn before the clickable and the vertical padding, so
            // the whole segment is the tap target. Tapping the selected segment still calls
            // onSelect, and MyBookingsScreen ignores that repeat.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .then(shadow)
                    .background(if (isSelected) selectedBackground else Color.Transparent, corner)
                    .border(1.dp, if (isSelected) selectedBorder else Color.Transparent, corner)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onSelect(filter) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The selected segment switches colour, weight and font file together, so all
                // three must be changed as a set.
                Text(
                    text = labels[filter] ?: filter.name,
                    style = TextStyle(
                        color = if (isSelected) selectedText else unselectedText,
                        fontSize = 12.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                        fontFamily = FontFamily(
                            Font(if (isSelected) R.font.manrope_bold_file else R.font.manrope_medium_file)
                        ),
                        lineHeight = 16.sp,
                    ),
                )
            }
        }
    }
}

/** Reloads the bookings when another screen sets "sessions_should_reload" on the handle. */
@Composable
fun SessionsReloadEffect(savedStateHandle: SavedStateHandle?, vm: MyBookingsUiState) {
    // Without a handle this returns before any effect is created, so no cross-screen reload signal
    // is observed.
    if (savedStateHandle == null) {
        return
    }
    // The default false applies when the key has never been set. collectAsStateWithLifecycle
    // collects only while the lifecycle is at least STARTED, so a flag set while stopped is seen
    // on return.
    val shouldReload by savedStateHandle
        .getStateFlow("sessions_should_reload", false)
        .collectAsStateWithLifecycle()
    // Resetting the flag to false after refreshing is what allows a later true to trigger again.
    // StateFlow does not emit a value equal to its current one, so a second true without the reset
    // would not rerun this effect.
    LaunchedEffect(shouldReload) {
        if (shouldReload) {
            vm.refresh()
            savedStateHandle["sessions_should_reload"] = false
        }
    }
}

/**
 * Wraps one pager page as a pull-to-refresh LazyColumn of booking cards with a trailing status
 * item that either shows a spinner or requests more data.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingsList(
    bookings: List<BookingCardModel>,
    theme: ColorScheme,
    isLoading: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    requestFailed: Boolean,
    onLoadMore: () -> Unit,
    onBookingClick: (BookingCardModel) -> Unit,
    showBookingUser: Boolean,
) {
    // The indicator is driven only by the isRefreshing argument, so it stays up until the caller
    // clears it. clipToBounds clips drawing to this page's bounds.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each card's click passes that card's model to onBookingClick.
            items(bookings) { booking ->
                BookingCard(
                    booking = booking,
                    theme = theme,
                    onClick = { onBookingClick(booking) },
                    showBookingUser = showBookingUser,
                )
            }
            // This trailing item is composed only when the end of the list scrolls into view,
            // which is what makes the paging request lazy.
            item {
                // The spinner is hidden during pull-to-refresh so two progress indicators never
                // show at once. An empty list or a failed request shows nothing and requests no
                // more pages.
                if (isLoading && !isRefreshing) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else if (!requestFailed && bookings.isNotEmpty()) {
                    // reaching the end of the list asks for the next page
                    LaunchedEffect(bookings.size) {
                        // The effect runs whenever this branch enters composition or bookings.size
                        // changes. Example: with 20 items and the end visible while idle,
                        // onLoadMore fires. While the load runs the spinner replaces this branch,
                        // and when it ends with 40 items the footer fires again only once it is
                        // scrolled into view.
                        onLoadMore()
                    }
                }
            }
        }
    }
}

/**
 * Three-tab bar. The selected tab is drawn in the accent colour with an
 * underline sized to its label; the others keep a spacer of the same height.
 */
@Composable
fun BookingsTabBar(
    labels: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    theme: ColorScheme,
) {
    // Unselected labels use the secondary text colour, and the selected one uses the accent
    // colour.
    val selectedColor = ThemeColors.accentText(theme)
    val unselectedColor = ThemeColors.secondaryText(theme)
    val tabGap = 10.dp
    val indicatorThickness = 2.dp
    // 10dp gap plus 2dp underline gives 12dp, so an unselected tab takes the same height as a
    // selected label with its gap and underline, keeping all labels level.
    val dimmedSpacing = tabGap + indicatorThickness
    // Used both as the bar's side padding and as extra underline width beyond the measured label.
    val outerPadding = 28.dp

    // The background is applied before the padding, so the bar colour spans the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(theme.primary.light()))
            .padding(start = outerPadding, end = outerPadding)
            .padding(vertical = indicatorThickness),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        // Each tab gets weight 1f, so the labels share the width left after the 28dp side
        // paddings.
        labels.forEachIndexed { index, label ->
            val isSelected = index == selectedIndex
            // The whole column is the tap target, with no ripple, and it reports its index.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onTabSelected(index) }
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (isSelected) {
                    // Keying on index and label gives a fresh textWidth whenever the selection
                    // moves or the label changes, so an old measurement is never reused.
                    key(index, label) {
                        // measured label width drives the underline width
                        val textWidth = remember { mutableIntStateOf(0) }
                        val density = LocalDensity.current
                        // Converts the 28dp extra width to pixels once per density. At density 2.0
                        // this is 56px.
                        val extraWidthPx = remember(density) { with(density) { outerPadding.roundToPx() } }
                        Column(
                            modifier = Modifier.width(IntrinsicSize.Min),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // onTextLayout writes the label's pixel width into textWidth, which
                            // causes a recomposition that sizes the underline.
                            Text(
                                text = label,
                                onTextLayout = { result -> textWidth.intValue = result.size.width },
                                style = TextStyle(
                                    color = selectedColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                                    lineHeight = 18.sp,
                                ),
                            )
                            Spacer(modifier = Modifier.height(tabGap))
                            // Example at density 2.0: a 120px label gives (120 + 56) / 2 = 88dp of
                            // underline.
                            val underlineWidth = if (textWidth.intValue > 0) {
                                Modifier.width(with(density) { (textWidth.intValue + extraWidthPx).toDp() })
                            } else {
                                // Before the first text layout reports a width, the underline
                                // fills the width of this IntrinsicSize.Min column.
                                Modifier.fillMaxWidth()
                            }
                            Box(
                                modifier = underlineWidth
                                    .height(indicatorThickness)
                                    .background(selectedColor)
                            )
                        }
                    }
                } else {
                    Text(
                        text = label,
                        style = TextStyle(
                            color = unselectedColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 18.sp,
                        ),
                    )
                    // Stands in for the gap plus underline so the unselected label sits at the
                    // same height as the selected one.
                    Spacer(modifier = Modifier.height(dimmedSpacing))
                }
            }
        }
    }
}

/**
 * Builds a small rounded label whose fill, text colour and optional border all come from the
 * BookingStatus.
 */
@Composable
fun BookingStatusChip(status: BookingStatus) {
    val shape = RoundedCornerShape(4.dp)
    val background = Color(status.backgroundColor())
    val textColor = Color(status.textColor())
    // The border is drawn only when the status provides a border colour; otherwise the chip has
    // just its fill.
    val borderColor = status.borderColor?.let { Color(it) }
    val modifier = Modifier
        .background(background, shape)
        .then(if (borderColor != null) Modifier.border(1.dp, borderColor, shape) else Modifier)
    // Padding is added after the background and border, so the 8dp by 4dp inset falls inside the
    // chip's outline.
    Text(
        text = status.label,
        modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
            lineHeight = 18.sp,
        ),
    )
}

/** Observes the host lifecycle and refreshes the bookings when it resumes. */
@Composable
fun BookingsLifecycleRefresh(vm: MyBookingsUiState) {
    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // addObserver brings a new observer up to the current state, so ON_RESUME is delivered at
        // once if the owner is already resumed, and again on each later resume.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                vm.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition stops refreshes after the
        // screen is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/** Lowered BookingUserAvatar(userId, initials), the name the transcribed CartStringLambda calls. */
@Suppress("UNCHECKED_CAST")
fun UserInitialsAvatar(userId: String, initials: String, composer: androidx.compose.runtime.Composer, changed: Int) {
    // Wraps BookingUserAvatar in a composable lambda, casts it to a function of (Composer, Int)
    // and calls it with the caller's composer and the value 1.
    val body: @Composable () -> Unit = { BookingUserAvatar(userId, initials) }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}

/** Lowered BookingDateText(weekday, dayOfMonth, daySuffix, month, color), the colour as a packed long (CartDetailsLambda). */
@Suppress("UNCHECKED_CAST")
fun BookingDateLine(weekday: String, dayOfMonth: String, daySuffix: String, month: String, color: Long,
                    composer: androidx.compose.runtime.Composer, changed: Int) {
    // Color(ULong) treats the Long as a packed Compose Color value, so callers must pass a Color's
    // packed value reinterpreted as Long, not an ARGB int. The lambda is then invoked with the
    // caller's composer and 1, as in UserInitialsAvatar.
    val body: @Composable () -> Unit = { BookingDateText(weekday, dayOfMonth, daySuffix, month, Color(color.toULong())) }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}

/** Lowered BookingsList(...), the pull-to-refresh list the transcribed BookingsListContent restarts. */
@Suppress("UNCHECKED_CAST")
fun BookingsPullToRefreshList(bookings: List<BookingCardModel>, theme: ColorScheme, isLoading: Boolean, isRefreshing: Boolean,
                              onRefresh: () -> Unit, requestFailed: Boolean, onLoadMore: () -> Unit,
                              onBookingClick: (BookingCardModel) -> Unit, showBookingUser: Boolean,
                              composer: androidx.compose.runtime.Composer, changed: Int) {
    // Forwards every argument unchanged to BookingsList and invokes it through the same Composer
    // cast, with the value 1 as the changed flags.
    val body: @Composable () -> Unit = {
        BookingsList(bookings, theme, isLoading, isRefreshing, onRefresh, requestFailed, onLoadMore, onBookingClick, showBookingUser)
    }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}
