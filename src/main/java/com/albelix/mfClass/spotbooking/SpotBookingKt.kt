/*
 * Renders the spot-booking screen in Compose: a top bar with a back action, a wrapping grid of
 * spot cells built from the view model's UI state, and a confirm button. The screen collects
 * uiState, gives each element its position in spotElements as an index, and sends taps to
 * viewModel.selectSpot. Confirm reports the selected element's label and index. Each cell takes
 * its colours, corner radius and icon tint from a spot type, and parseColor turns hex strings into
 * colours. The internal wrappers at the end let other files in the package reach the private
 * button, icon and colour parser.
 */
package com.albelix.mfClass.spotbooking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * viewModel defaults to the Compose-scoped instance, and onBack defaults to doing nothing, so
 * callers usually pass only title and onConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SpotBookingScreen(
    title: String,
    onBack: () -> Unit = { },
    onConfirm: (String, String) -> Unit,
    viewModel: SpotBookingViewModel = viewModel()
) {
    // Recomposes on every emitted state and stops collecting while the lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back button"
                        )
                    }
                }
            )
        },
        containerColor = Color.White
    ) { innerPadding ->
        val state = uiState
        val spotData = state.spotData
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The grid shows only once spotData is set. Until then only the confirm button
            // appears, and it stays disabled while no index is selected.
            if (spotData != null) {
                // weight(1f) gives the grid the space left above the button, which keeps the
                // button at the bottom.
                FlowRow(modifier = Modifier.weight(1f)) {
                    // Every cell is 40 by 40 dp with 12 sp text, and isLoading is passed as the
                    // disabled flag. The index is the same position that selectSpot receives and
                    // that confirm uses to look up the label.
                    state.spotElements.forEachIndexed { index, element ->
                        SpotCell(
                            element,
                            index,
                            state.selectedIndex,
                            spotData,
                            40f,
                            40f,
                            12f,
                            state.isLoading
                        ) { clickedIndex -> viewModel.selectSpot(clickedIndex) }
                    }
                }
            }
            // Read once per recomposition, so the click lambda uses the selection that was current
            // when the button was last composed.
            val selectedIndex = state.selectedIndex
            SpotButton(
                text = "Confirm",
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                fontSize = 16f,
                enabled = selectedIndex != null,
                onClick = {
                    if (selectedIndex != null) {
                        // Passes the label and the index as a decimal string; for example, index 3
                        // is sent as "3".
                        onConfirm(state.spotElements[selectedIndex].label, selectedIndex.toString())
                    }
                }
            )
        }
    }
}

@Composable
private fun SpotButton(
    text: String,
    containerColor: Color,
    contentColor: Color,
    fontSize: Float,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The disabled look always uses the theme's outline colour with white text, whatever colours
    // the caller passed.
    val colorScheme = MaterialTheme.colorScheme
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = colorScheme.outline,
            disabledContentColor = Color.White
        )
    ) {
        Text(text = text, fontSize = fontSize.sp)
    }
}

@Composable
private fun SpotIcon(url: String?, tint: Color) {
    val context = LocalContext.current
    // remember with no keys builds the loader once for this call site and keeps it across
    // recompositions. It uses the application context, so the kept loader does not reference the
    // activity. The OkHttp fetcher lets it load network URLs.
    val imageLoader = remember {
        ImageLoader.Builder(context.applicationContext)
            .components { add(coil3.network.okhttp.OkHttpNetworkFetcherFactory()) }
            .build()
    }
    // The tint filter recolours every opaque pixel with the cell's foreground colour, and Fit
    // keeps the image's aspect ratio inside the cell.
    AsyncImage(
        model = ImageRequest.Builder(context).data(url).crossfade(true).build(),
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(tint)
    )
}

@Composable
fun SpotCell(
    element: SpotElement,
    index: Int,
    selectedIndex: Int?,
    spotData: SpotData,
    width: Float,
    height: Float,
    fontSize: Float,
    isDisabled: Boolean,
    onSpotClick: (Int) -> Unit
) {
    // A null selection never matches, so no cell is selected until an index is set.
    val isSelected = selectedIndex != null && selectedIndex == index
    val isEmpty = element.isEmpty
    // A selected cell takes its style from the "SELECTED" entry in types instead of its own type.
    // If that entry is missing, spotType is null and the defaults below apply: white background,
    // black foreground and no rounding.
    val spotType = if (isSelected) spotData.types["SELECTED"] else element.spotType
    // Empty cells stay transparent whatever their type says.
    val backgroundColor = if (isEmpty) Color.Transparent else parseColor(spotType?.bgColor ?: "#FFFFFF")
    val foregroundColor = parseColor(spotType?.foregroundColor ?: "#000000")
    // A radius that is missing or not numeric becomes 0, and negative values are clamped to 0 on
    // the next line.
    val requestedRadius = spotType?.cornerRadius?.toFloatOrNull() ?: 0f
    val cornerRadius = if (requestedRadius < 0f) 0f else requestedRadius
    // Example of the cap: a 40 dp cell at density 2 is 80 px, and (80 / 2 - 1) / 2 = 19.5 dp. A
    // requested 30 becomes 19.5, while a requested 12 stays 12.
    val density = LocalDensity.current.density
    // Keep the corner radius below half of the cell's shorter side.
    var radius = minOf(cornerRadius, (minOf(width * density, height * density) / 2f - 1f) / density)
    // The cap falls below zero only when the shorter side is under 2 px.
    if (radius < 0f) {
        radius = 0f
    }
    // Taps are accepted only on selectable elements and only while the screen is not loading.
    val isClickable = element.selectable && !isDisabled
    val cellModifier = Modifier
        .size(width.dp, height.dp)
        .padding(1.dp)
        .clip(RoundedCornerShape(radius.dp))
        .background(backgroundColor, RoundedCornerShape(radius.dp))
    Box(
        modifier = cellModifier.then(
            if (isClickable) Modifier.clickable { onSpotClick(index) } else Modifier
        ),
        contentAlignment = Alignment.Center
    ) {
        if (element.isEmpty) {
            // Empty spots show no content.
        } else if (element.hasIcon) {
            // The icon is inset by 4 dp and drawn at 90% scale, so it sits inside the rounded
            // background.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
                    .scale(0.9f),
                contentAlignment = Alignment.Center
            ) {
                SpotIcon(element.iconUrl, foregroundColor)
            }
        } else {
            Text(
                text = element.label,
                color = foregroundColor,
                fontSize = fontSize.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

// Accepts RRGGBB or AARRGGBB, with or without a leading '#'.
private fun parseColor(hex: String): Color {
    // Only the first '#' is removed.
    val cleaned = hex.trim().replaceFirst("#", "")
    // Six digits get a fully opaque alpha prefix, so "#1A2B3C" becomes "FF1A2B3C"; strings of any
    // other length pass through unchanged.
    val argb = if (cleaned.length == 6) "FF$cleaned" else cleaned
    return try {
        // Parsing as a Long and then converting to Int keeps the low 32 bits, so an eight-digit
        // value becomes the packed ARGB int. Non-hex text throws and falls back to LightGray.
        Color(argb.toLong(16).toInt())
    } catch (e: Exception) {
        Color.LightGray
    }
}

/** The screen's colour parsing, for the lowered screen content (SpotBookingComponents). */
internal fun spotButtonColor(hex: String): Color = parseColor(hex)

/** The screen's action button, for the lowered screen content (SpotBookingComponents). */
@Composable
internal fun SpotActionButtonContent(
    text: String,
    containerColor: Color,
    contentColor: Color,
    fontSize: Float,
    enabled: Boolean,
    onClick: () -> Unit
) {
    SpotButton(text, containerColor, contentColor, fontSize, enabled, onClick)
}

/** The cell's icon, for the lowered label lambda (SpotLabelLambda). */
@Composable
internal fun SpotIconContent(url: String?, tint: Color) {
    SpotIcon(url, tint)
}
