/*
 * Shows a membership card screen in Jetpack Compose, with every color taken from getTheme().
 * MembershipScreen collects the view model state and sets a flag only while that state is Success.
 * It animates a float from 2 down to 0 over 1000 ms when the flag turns on, and back to 2 when it
 * turns off. On success it passes that animation and a container height derived from it to
 * MembershipContent. MembershipCardContent builds a barcode bitmap, turns its near-white pixels
 * transparent, and splits the card 60/40 between BarcodeSection and MemberInfoSection. The same
 * animated value slides the card's contents down by an offset that shrinks to zero.
 */
package com.albelix.v2.memberShip.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.textColor
import com.albelix.v2.memberShip.viewmodel.MembershipViewModel
import com.albelix.v2.utility.UiState
import membership.MembershipCardModel
import theme.AppFonts.manropeBold as ManropeBold
import theme.AppFonts.manropeMedium as ManropeMedium
import app.theme.ThemeManager.getTheme

/**
 * Shows the barcode image when a bitmap exists, and the readable barcode text underneath it.
 * Either part is dropped on its own: a null bitmap hides the image, and the text follows the rule
 * below.
 */
@Composable
fun BarcodeSection(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    barcodeText: String?,
    barCodeType: MembershipCardModel.BarCodeType
) {
    val theme = getTheme()
    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(color = ComposeColor(theme.tintAndShade.background))
            .padding(horizontal = 24.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

        if (qrBitmap != null) {
            Image(
                bitmap = qrBitmap.asImageBitmap(),
                contentDescription = "Barcode",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,

                )

        }

        // The raw value is printed only for non-QR types and only when it is non-null and
        // non-empty. A QRCODE card therefore shows the image alone, even when barcodeText has a
        // value.
        if (barCodeType!= MembershipCardModel.BarCodeType.QRCODE && barcodeText != null && barcodeText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = barcodeText,
                color = ComposeColor(theme.primary.main),
                maxLines = 2,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ManropeBold
                )
            )
        }
    }
}

/**
 * Member Information Section Component
 * Displays member name and ID
 */
@Composable
fun MemberInfoSection(
    modifier: Modifier = Modifier,
    fullName: String,
    memberId: String?
) {
    val theme = getTheme()
    // The 100dp bottom padding keeps the name and ID in the upper part of this 40% slice of the
    // card.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(color = ComposeColor(theme.tintAndShade.lightest))
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 100.dp),
        contentAlignment = Alignment.TopCenter,

    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Member name
            if (fullName.isNotEmpty()) {
                Text(
                    text = fullName,
                    color = theme.textColor(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ManropeBold
                    )
                )

            }
            // A null or empty memberId hides both the spacer and the text, so no empty 8dp gap is
            // left under the name.
            if (!memberId.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = memberId,
                    color = theme.textColor(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = ManropeMedium
                    )
                )
            }
        }
    }

}


/**
 * Extracted Card Content Component
 */
@Composable
@JvmName("MembershipCardContent__jt2gSs")
fun MembershipCardContent(
    modifier: Modifier = Modifier,
    membershipCard: MembershipCardModel,
    rotationY: Float,
    maxTranslateY: Dp
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val theme = getTheme()
    // graphicsLayer translation works in pixels, so the Dp limit is converted with the current
    // density before the offset formula below uses it.
    val maxTranslatePx = with(density) { maxTranslateY.toPx() }
    // No offset at rotationY 0, half of maxTranslateY at rotationY 1, full offset at rotationY 2
    val offsetY = (1f - rotationY / 2f) * (0f - maxTranslatePx) + maxTranslatePx
    // Keyed on the barcode value and its type, so the per-pixel pass below reruns only when one of
    // them changes. It does not rerun on every recomposition while rotationY animates.
    val qrBitmap = remember(membershipCard.barcode(),membershipCard.barCodeType) {

        // The width in pixels depends on the type. With density 2.75 and a 1080 px wide screen, a
        // QR code gets 300 × 2.75 = 825 px. Other types get 1080 − (75 × 2.75 = 206) = 874 px.
        val barcodeWidth = context.resources.displayMetrics.widthPixels
        var width=0;
        if(membershipCard.barCodeType==MembershipCardModel.BarCodeType.QRCODE){
            width=(300 * context.resources.displayMetrics.density).toInt()
        }else{
            width=barcodeWidth-(75 * context.resources.displayMetrics.density).toInt()
        }

        var height=0;
        if(membershipCard.barCodeType==MembershipCardModel.BarCodeType.QRCODE){
            // Multiplying a Dp by the density and taking .value yields a plain pixel count. With
            // density 2.75 this is 756 px for a QR code and 481 px for other types.
            height=((275.dp* context.resources.displayMetrics.density).value).toInt()
        }else{
            height=((175.dp* context.resources.displayMetrics.density).value).toInt()
        }

        // barCode may return null. In that case the bitmap stays null and BarcodeSection shows no
        // image.
        var createdBarcode=membershipCard.barCode(
            widthPx = width,
            heightPx = height)

        if(createdBarcode!=null){
            createdBarcode=createdBarcode.let { originalBitmap ->
                val newBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
                val pixels = IntArray(originalBitmap.width * originalBitmap.height)
                // With a stride equal to the width, the whole image is copied row by row into one
                // flat array, so the pixel at (x, y) sits at index y × width + x.
                originalBitmap.getPixels(pixels, 0, originalBitmap.width, 0, 0, originalBitmap.width, originalBitmap.height)

                for (i in pixels.indices) {
                    val pixel = pixels[i]
                    // Only the RGB channels are tested, and all three must exceed 240. (245, 245,
                    // 245) becomes transparent, while (240, 255, 255) is kept. Every other pixel
                    // keeps its color and alpha unchanged.
                    val red = Color.red(pixel)
                    val green = Color.green(pixel)
                    val blue = Color.blue(pixel)

                    // Replace white with transparent
                    if (red > 240 && green > 240 && blue > 240) {
                        pixels[i] = Color.TRANSPARENT
                    }
                }

                // Writing the edited array into the new bitmap lets the card background show
                // through the former white areas.
                newBitmap.setPixels(pixels, 0, newBitmap.width, 0, 0, newBitmap.width, newBitmap.height)
                newBitmap
            }
        }
        createdBarcode
    }

    // Modifier order matters here. clip bounds everything after it. The border and background sit
    // outside the graphicsLayer, so they stay in place while only the inner Column is shifted down
    // by offsetY and cut off at the rounded edge.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .border(
                width = 8.dp,
                color = ComposeColor(theme.tintAndShade.outline),
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                color = ComposeColor(theme.tintAndShade.background)
            )
            .graphicsLayer {
                this.translationY = offsetY
            },
        contentAlignment = Alignment.TopCenter

    ) {

        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The weights 0.6 and 0.4 split the card's full height between the barcode area and
            // the member info area.
            BarcodeSection(
                modifier = Modifier.fillMaxWidth().weight(0.6f),
                qrBitmap = qrBitmap,
                barcodeText = membershipCard.barcode(),
                barCodeType = membershipCard.barCodeType
            )
            // Member Information Section
            MemberInfoSection(
                memberId = membershipCard.memberId,
                modifier = Modifier.fillMaxWidth().weight(0.4f),
                fullName = membershipCard.fullName()
            )
        }

    }
}

/**
 * Membership screen with the animated membership card
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MembershipScreen(
    vm: MembershipViewModel,
) {
    val context = LocalContext.current
    // A safe cast: when the context is not an Activity, this is null and the back button does
    // nothing.
    val activity = context as? android.app.Activity
        val configuration = LocalConfiguration.current
    val theme= getTheme()
   val state by vm.state.collectAsState()
      val scope = rememberCoroutineScope()
        val showAnimation = remember { mutableStateOf(false) }
        // Keyed on state, so this reruns for each new state. showAnimation is true only while the
        // state is Success.
        LaunchedEffect(state) {
            showAnimation.value = state is UiState.Success
        }
    // The float starts at 2 and runs to 0 when the state becomes Success. If the state later
    // leaves Success, it runs back to 2. The 1000 ms tween uses FastOutSlowInEasing.
    val animatedRotationY = animateFloatAsState(
        targetValue = if (showAnimation.value) 0f else 2f,
        animationSpec = tween(
            durationMillis = 1000,
            easing = FastOutSlowInEasing
        ),
        label = "cardAnimation"
    )
        // The screen height in dp, as a plain float, feeds the container-height interpolation
        // below.
        val screenHeightDp = configuration.screenHeightDp.toFloat()

        Scaffold(
            topBar = {
                     TopAppBar(
                         title = { Column(
                         ) { } },
            navigationIcon = {
                run {
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp)
                            .size(64.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        IconButton(
                            onClick = { activity?.finish() },
                         modifier = Modifier.size(64.dp)
                        ) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back"
                            )
                        }
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor=ComposeColor(theme.primary.main)
            )
            )
            },
            containerColor = ComposeColor(theme.tintAndShade.background)
        ) { paddingValues ->
            val rotationY=animatedRotationY.value
            val cardWidthDp =  330.dp
            val cardHeightDp =  490.dp
            // The card height cancels out: h + (w − h) = w, so maxTranslateY is the float 330.
            val maxTranslateY = ((cardHeightDp) +(cardWidthDp-cardHeightDp)).value
            // Interpolates linearly from 330 to the screen height as rotationY falls. With a
            // screen height of 800: rotationY 2 gives 330, rotationY 1 gives 565, and rotationY 0
            // gives 800. The result is a plain float, not a Dp.
            val containerHeightPadding = ((screenHeightDp - maxTranslateY)*((2f-rotationY)/2) + maxTranslateY)

            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(paddingValues),

                contentAlignment = Alignment.TopCenter
            ) {

                // Idle renders nothing, Loading shows a spinner screen, and Error shows the
                // message in the theme's errorContainer color.
                when(val current = state){
                    is UiState.Error->{
                        Column (
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            verticalArrangement = Arrangement.Center
                        ){
                            Text(
                                text = current.message,
                                fontSize = 16.sp,
                                color = MaterialTheme.colorScheme.errorContainer,

                            )
                        }
                    }
                    is UiState.Idle -> {}
                    is UiState.Loading -> {

                        // A null loadingText asks LoadingScreen for a screen without a caption.
                        LoadingScreen(loadingText = null)
                    }
                    is UiState.Success-> {
                        // Only MembershipView data is handled. The State object is passed whole,
                        // rather than its current value, along with the interpolated height, the
                        // scope and the view model.
                        when(current.data){
                            is MembershipData.MembershipView->{
                                MembershipContent(containerHeightPadding,current.data,scope,vm,animatedRotationY)
                            }
                        }
                    }
                }

            }
        }
}
