/*
 * Renders a challenge detail screen in Jetpack Compose. ChallengeDetailScreen asks the view model
 * to load the challenge, then switches on its state flow to show a spinner, an error with a Back
 * button, a not-found message, or the full detail through PopulateChallengeDetailUi. That
 * composable collects the join and leaderboard flows from the same view model. It lays out a
 * collapsing image top bar, a bottom join button and a scrolling column of title, expiry or
 * progress, activities, description and a leaderboard entry. QualifyingActivities measures its own
 * text layout to place a tappable "..more"/"..less" toggle after a two-line preview.
 */
@file:JvmName("ChallengeDetailScreenKt")
package com.albelix.v2.fitness.challengeDetail

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import challengemodel.ChallengeUiData
import challengemodel.GroupMember
import challengemodel.LeaderboardUiData
import coil3.compose.AsyncImage
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailEventJoin
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailSuccess
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel
import com.albelix.v2.fitness.challengeDetail.vm.ErrorState
import com.albelix.v2.fitness.challengeDetail.vm.LeaderboardSuccess

/**
 * Callers must run on API 29 or higher. The view model defaults to the one scoped to the current
 * ViewModelStoreOwner, so recompositions reuse the same instance and its flows.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@SuppressLint("DefaultLocale")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChallengeDetailScreen(
    userId: String,
    challengeId: String,
    onBack: () -> Unit,
    ghostParam: String? = null,
    viewModel: ChallengeDetailViewModel = viewModel()
){
    val challengeDetailScreenState = viewModel.state
    // Keyed on the three inputs, so the load runs once on first composition and again only when
    // userId, challengeId or ghostParam changes, not on every recomposition.
    LaunchedEffect(userId, challengeId, ghostParam) {
        viewModel.loadChallengeDetail(userId, challengeId, ghostParam)
    }

    // The singleton ChallengeDetailEventJoin.INSTANCE is treated as the loading marker here. Any
    // state not matched by the explicit branches also falls through to a spinner.
    when(val stateData = challengeDetailScreenState.collectAsState().value){
        ChallengeDetailEventJoin.INSTANCE -> {
            Box(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        is ChallengeDetailSuccess -> {
            // fromResponse may yield null for a successful response it cannot map; that case shows
            // a plain message instead of the detail layout.
            val uiData = ChallengeUiData.fromResponse(stateData.data)

            if (uiData != null) {
                PopulateChallengeDetailUi(uiData, onBack, viewModel, userId, challengeId)
            } else{
                Box(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "Challenge data not found", textAlign = TextAlign.Center)
                }
            }
        }

        is ErrorState ->{
            Box(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = (stateData.message), textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.height(8.dp))
                    TextButton(
                        onClick = onBack
                    ) { Text("Back") }
                }
            }
        }

        else ->{
            Box(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}


/**
 * Builds a fixed ChallengeUiData and calls PopulateChallengeDetailUi directly, skipping
 * loadChallengeDetail. Blank user and challenge ids are passed, so nothing is requested until the
 * leaderboard is opened.
 */
@Preview(showBackground = true)
@Composable
fun ChallengeDetailScreenPreview(){
    val sampleData = ChallengeUiData(
        challengeTitle = "Endurance Power Hour",
        challengeSubTitle = "Recurring challenge",
        challengeDescription = "Push yourself for a full hour! Complete a single 60-minute workout without pausing to earn the Endurance Power Hour badge. Whether you go all-out or maintain a steady pace, it's about staying active for the full duration.",
        challengeQualifyingActivities = listOf(
            "Running, Walking, Cycling (indoor & outdoor)",
            "Rowing, Elliptical, Stair climbing, Swimming",
            "Dance workouts (Zumba, Aerobics)",
            "Running, Walking, Cycling (indoor & outdoor)"
        ),
        challengeStartDate = "1st Apr",
        challengeEndDate = "30th Apr 2025",
        challengeType = true,
        challengeImg = "",
        expiryDate = "",
        isOpenForAll = true,
        groupId = 32,
        groupName = listOf<GroupMember>(
            GroupMember(alphabet = "JB", fullgroupName = "Jordan Blake"),
            GroupMember(alphabet = "LJ", fullgroupName = "Leo Jennings"),
            GroupMember(alphabet = "LJ", fullgroupName = "Lucas Jarvis")
        ),
        challengeLogoImage = "https://picsum.photos/800/400",
        challengeLink = "",
        challengeId = "",
        isCompleted = null,
        totalPoints = 4,
        userTotalPoints = 32,
        completionData = "6 of 20hrs completed",
        progressLevel = 30,
        isUserGroupMember = false
    )
    // The preview still needs a real ChallengeDetailViewModel, because the detail layout collects
    // its flows and hands it to the join button.
    val appViewModel = viewModel<ChallengeDetailViewModel>()
    PopulateChallengeDetailUi(sampleData, {}, appViewModel, "", "")
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PopulateChallengeDetailUi(
    uiData: ChallengeUiData,
    onBack: () -> Unit,
    vm: ChallengeDetailViewModel,
    userId:String,
    challengeId:String
) {
    val context = LocalContext.current
    // Each collected flow triggers recomposition of this composable when the view model emits, so
    // the button and sheet reflect join and leaderboard progress without extra wiring.
    val isJoining by vm.isJoining.collectAsState()
    val joinError by vm.joinError.collectAsState()
    val needsPermissions by vm.needsPermissions.collectAsState()
    val showPermissionDialog by vm.showPermissionDialog.collectAsState()
    val leaderboardState = vm.leaderboardState.collectAsState().value
    val showLeaderboard = remember { mutableStateOf(false) }
    val sheetState = remember { mutableStateOf(false) }


    // Leaderboard rows exist only after a LeaderboardSuccess has been mapped; every other state
    // leaves leaderboardData null, which keeps the sheet hidden.
    val leaderboardData = when (val state = leaderboardState) {
        is LeaderboardSuccess -> LeaderboardUiData.fromResponse(state.data)
        else -> null
    }

    // Runs whenever showLeaderboard flips. It requests data only when the sheet is being opened
    // and no success is cached, so reopening after a successful load reuses the existing data.
    LaunchedEffect(showLeaderboard.value) {
        if (showLeaderboard.value && leaderboardState !is LeaderboardSuccess) {
            vm.loadLeaderboard(
                userId,
                challengeId
            )
        }
    }
    // exitUntilCollapsed shrinks the large top bar as the column scrolls up. It expands again only
    // once the content is back at its top, and it needs the nestedScroll link on the Scaffold
    // below to receive scroll deltas.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    val configuration = LocalConfiguration.current
    // Screen height in dp drives the expanded bar height; for example, an 800 dp tall screen gives
    // 800 × 0.28 = 224 dp, which is passed as expandedHeight to LargeTopAppBar.
    val screenHeightDp = configuration.screenHeightDp
    val density = LocalDensity.current
    // Expanded top bar takes roughly 28% of the screen height.
    val expandedHeightDp = screenHeightDp * 0.28f
    val expandedHeightPx = with(density) { expandedHeightDp.dp.toPx() }
    val collapsedHeight = expandedHeightPx - (expandedHeightPx * 0.6f)

    // This one near-white colour is used as the content background and for both sides of the
    // leaderboard avatar colours.
    val loaderColor = androidx.compose.ui.graphics.Color(0xFFF9FAFB)
    // The scope is tied to this composition, so coroutines that JoinChallengeButton launches with
    // it are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier.fillMaxSize()) {
        // The nestedScroll modifier forwards the column's scroll events to scrollBehavior; without
        // it the top bar would stay fully expanded.
        Scaffold (
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                LargeTopAppBar(
                    title = {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center){
                            AsyncImage(
                                model = when {
                                    // Absolute URLs are used as-is, and paths starting with "/"
                                    // are prefixed with the configured CMS base URL; for example,
                                    // "/img/a.png" becomes that base URL followed by "/img/a.png".
                                    // Anything else goes to Coil unchanged, with the placeholder
                                    // drawable shown while loading or on error.
                                    uiData.challengeImg.startsWith("http") -> uiData.challengeImg
                                    uiData.challengeImg.startsWith("/")    ->  Employer.configs?.cmsUrl + uiData.challengeImg
                                    else    ->  uiData.challengeImg
                                },
                                contentDescription = "Qualifying Activities Image",
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Crop,
                                placeholder = painterResource(R.drawable.aclc_banner_placeholder_image),
                                error = painterResource(R.drawable.aclc_banner_placeholder_image)
                            )
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                painter = painterResource(id = R.drawable.backarrow_icon),
                                contentDescription = "backArrow"
                            )
                        }
                    },
                    actions = {

                    },
                    expandedHeight = expandedHeightDp.dp,
                    scrollBehavior = scrollBehavior
                )
            },
            bottomBar = {
                RoundedBottomBarContainer {
                    // isJoining is reduced to a Boolean: true only while the join flow holds a
                    // ChallengeDetailEventJoin value, false for anything else.
                    JoinChallengeButton(
                        dao = vm,
                        challengeData = uiData,
                        coroutineScope = scope,
                        joinError = joinError,
                        isJoining = isJoining.let { isjoin->
                            when(isjoin){
                                is ChallengeDetailEventJoin -> true
                                else -> false
                            }
                        }
                    )
                }
            }
        ) { padding ->
            Box(modifier = Modifier.fillMaxSize()){
                // Scaffold padding is applied after the background, so the colour fills behind the
                // bars while the text stays clear of them. The column scrolls with its own
                // remembered state.
                Column (modifier = Modifier
                    .fillMaxSize()
                    .background(loaderColor)
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                ) {
                    // Achievement title
                    Text(
                        text = uiData.challengeTitle,
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight(900),
                        modifier = Modifier.padding(horizontal = 7.dp)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Achievement message
                    Text(
                        text = uiData.challengeSubTitle.replaceFirstChar { it.uppercase() } ?: "",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight(700),
                        modifier = Modifier.padding(horizontal = 7.dp)
                    )
                    // Expiry Information
                    // only for challenges without progress that are not group challenges.
                    if (uiData.expiryDate.isNotEmpty() && !(uiData.progressLevel > 0) && !uiData.isGroupChallenge) {
                        ExpirySection(uiData.expiryDate)
                    }
                    // Progress bar between 0 to 100 percent.
                    if(uiData.progressLevel > 0){
                        // progressLevel is passed unchanged as a float, for example 30 becomes
                        // 30f. The completion text, such as "6 of 20hrs completed", is drawn
                        // alongside it.
                        ProgressIndicatorCommon(
                            progress = uiData.progressLevel.toFloat(),
                            progressData = uiData.completionData,
                            onCompleteByBtnAction = { }
                        )
                    }
                    // for Session base the progress bar doesn't have any range.
                    if (uiData.isGroupChallenge && uiData.completionData.isNotEmpty()){
                        when(uiData.findChallengeId()){
                            aclcChallengeId.getEnumValue() -> {
                                ProgressIndicatorAclc(
                                    progress = uiData.progressLevel,
                                    progressData = uiData.completionData
                                )
                            }

                            else  -> {
                                ProgressIndicatorAclc(
                                    progress = uiData.progressLevel,
                                    progressData = uiData.completionData
                                )
                            }
                        }
                    }

                    // Qualifying activities section
                    QualifyingActivities(uiData.challengeQualifyingActivities)

                    // Description
                    DescriptionSection(uiData.challengeDescription)

                    // The entry button is shown only when isEligibleForLeaderBoard is false.
                    // Tapping it sets showLeaderboard, which starts the LaunchedEffect load and
                    // later lets the sheet appear.
                    if (!uiData.isEligibleForLeaderBoard){
                        LeaderboardButton(onClick = { showLeaderboard.value = true })
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                    // The sheet is drawn over the column inside the same Box and only after data
                    // has arrived, so nothing shows while the leaderboard loads. Dismissing resets
                    // the flag, which closes the sheet.
                    if (showLeaderboard.value && leaderboardData != null) {
                        LeaderboardBottomSheet(
                            data = leaderboardData,
                            onDismiss = { showLeaderboard.value = false },
                            challengeHeaderData = uiData,
                            leaderImageAvatar = AvatarColors(leftSideColor = loaderColor, rightSideColor = loaderColor)
                        )
                    }
            }

        }
    }
}

/**
 * Shows a heading and the activities as a single string limited to two lines. Its first layout
 * pass records where line two ends, and later compositions rebuild the text as that prefix plus a
 * tappable "..more", or the full text plus "..less" when expanded.
 */
@Composable
fun QualifyingActivities(list: List<String>) {

    Text(
        text = "Qualifying activities",
        color = MaterialTheme.colorScheme.tertiaryContainer,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
        lineHeight = 18.sp
    )
    Spacer(Modifier.height(8.dp))
    // All activities joined into one line
    val fullText = list.joinToString(" | ")
    val collapsedMaxLines = 2
    // track whether expanded to full, whether “more” is visible, and where to cut
    val expanded = remember { mutableStateOf(false) }
    val showMore = remember { mutableStateOf(false) }
    // truncatedUpTo holds the latest measured cut offset. maxLimit keeps only the first one, so
    // the cut stays stable after "..more" is appended and the text is laid out again.
    val truncatedUpTo = remember { mutableStateOf<Int?>(null) }
    val maxLimit = remember { mutableStateOf<Int?>(null) }
    val accent      = MaterialTheme.colorScheme.primary
    val baseColor   = MaterialTheme.colorScheme.tertiaryContainer

    // Keeps the first maxChars characters in the base colour, then adds a space and an
    // accent-coloured "..more" tagged "more". For maxChars = 95 that is 95 characters plus "
    // ..more".
    fun truncatedAnnotatedString(maxChars: Int): AnnotatedString = buildAnnotatedString {
        withStyle(SpanStyle(color = baseColor)) {
            append(fullText.substring(startIndex = 0, endIndex = maxChars))
        }
        append(" ")
        pushStringAnnotation(tag = "more", annotation = "more")
        withStyle(SpanStyle(color = accent)) { append("..more") }
        pop()
    }
    // Rebuilt only when the text, the toggle flags, the measured limit or the accent colour
    // change, so ordinary recompositions reuse the same AnnotatedString.
    val annotated = remember(fullText, showMore.value, expanded.value, maxLimit.value, accent) {
        if (expanded.value) {
            // expanded view with a single '..less' appended at the end
            buildAnnotatedString {
                withStyle(SpanStyle(color = baseColor)) {
                    append(fullText) }
                append(" ")
                pushStringAnnotation(tag = "less", annotation = "less")
                withStyle(SpanStyle(color = accent)) {
                    append("..less") }
                pop()
            }
        } else if (showMore.value && (maxLimit.value != null)) {
            truncatedAnnotatedString(maxLimit.value!!)
        }else {
            // collapsed preview with single clickable '..more' appended at the end
            if (maxLimit.value != null){
                truncatedAnnotatedString(maxLimit.value!!)
            }else{
                buildAnnotatedString {
                    withStyle(SpanStyle(color = baseColor)) {
                        append(fullText) }
                }
            }
        }
    }

    Text(
        text = annotated,
        modifier = Modifier
            .pointerInput(annotated) {
                // A tap anywhere on the text toggles it, because the tags are searched across the
                // whole string rather than at the tap position. Only one of the two tags is
                // present at a time, and "more" is checked first.
                detectTapGestures {
                    // 1) try ..more
                    if (annotated.getStringAnnotations(tag = "more", start = 0, end = annotated.length).isNotEmpty()) {
                        expanded.value = true
                        return@detectTapGestures
                    }
                    // 2) try ..less
                    if (annotated.getStringAnnotations(tag = "less", start = 0, end = annotated.length).isNotEmpty()) {
                        expanded.value = false
                    }
                }
            },
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
        lineHeight = 18.sp,
        overflow = if (showMore.value && !expanded.value) TextOverflow.Clip else TextOverflow.Ellipsis,
        maxLines = if (expanded.value) Int.MAX_VALUE else collapsedMaxLines,
        onTextLayout = { textLayoutResult ->
            // measure where the collapsed text is cut so "..more" can follow it
            if (!expanded.value && textLayoutResult.lineCount >= collapsedMaxLines) {
                val size = textLayoutResult.size
                // The top of the second line equals the height of the first line, so showMore
                // becomes true whenever the laid-out text is taller than one line.
                val displayableHeight = textLayoutResult.multiParagraph.getLineTop(1)
                // limitHeight is the bottom edge of the second line (index collapsedMaxLines − 1),
                // truncated to whole pixels.
                val limitHeight = textLayoutResult.multiParagraph.getLineBottom(collapsedMaxLines - 1).toInt()
                showMore.value = size.height - (displayableHeight) > 0
                // Probing the right edge at the bottom of line two gives the character offset
                // where the visible preview ends, which becomes the substring length for the
                // "..more" version.
                truncatedUpTo.value = textLayoutResult.multiParagraph.getOffsetForPosition(
                    Offset(textLayoutResult.size.width.toFloat(), limitHeight.toFloat()))

                // Stored only once. If later layouts, which include " ..more" and shift the wrap
                // point, could overwrite maxLimit, the cut would move on every pass.
                if (truncatedUpTo.value != null && maxLimit.value == null) {
                    maxLimit.value = truncatedUpTo.value!!
                }
            }
        }
    )
    Spacer(Modifier.height(16.dp))

}
