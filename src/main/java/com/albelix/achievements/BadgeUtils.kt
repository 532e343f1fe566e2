/*
 * Produces a badge bitmap that shows progress. setBadgeProgress runs on the IO dispatcher and
 * returns the grayscale image at 0, the coloured image at 100, or otherwise a 150dp composite
 * built by drawBadgeLayers. getBitmapUsingGlide loads each image synchronously, so these calls
 * must stay off the main thread. Any failure while loading or drawing ends in a null result.
 */
package com.albelix.achievements

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.bumptech.glide.Glide
import com.albelix.views.ViewUtils
import achievements.BadgeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.floor

fun drawBadgeLayers(
    badge: BadgeConfig,
    context: Context,
    bitmap: Bitmap
) {

    val fullOutlineBitmap = badge.outlineUrl?.let {
        getBitmapUsingGlide(
            it, context
        )
    }

    // create the canvas for drawing different layers on the bitmap
    val canvas = Canvas(bitmap)

    // bitmap with coloured image
    val colourBitmap = badge.colouredUrl?.let {
        getBitmapUsingGlide(
            it, context
        )
    }

    colourBitmap?.let {

        // calculate two layer regions based on the progress we have
        val maskTop = it.height.toFloat()
        val progress = badge.progress
        // The outline covers the share not yet earned, e.g. height 300 at progress 40 gives 300 *
        // 60 / 100 = 180 px.
        val maskHeightDouble: Double = maskTop * (100 - progress!!).toFloat() / 100.0
        val maskHeight = floor(maskHeightDouble).toInt()

        // draw the colour bitmap as base layer
        canvas.drawBitmap(
            it,
            Matrix(),
            null
        )
        // Overlaying only the top slice of the outline leaves the coloured image visible below it,
        // so the badge fills from the bottom as progress grows.
        fullOutlineBitmap?.let {

            // creating the top part of the outline bitmap
            val topHalfBitmap = Bitmap.createBitmap(
                fullOutlineBitmap,
                0,
                0,
                fullOutlineBitmap.width,
                maskHeight
            )

            // drawing the top part of the outline on the top part of the colourBitmap
            canvas.drawBitmap(
                topHalfBitmap,
                Matrix(),
                null
            )
        }
    }
}

fun getBitmapUsingGlide(url: String, context: Context): Bitmap {
    val futureTarget = Glide.with(context)
        .asBitmap()
        .load(url)
        .submit(ViewUtils.dpToPx(150), ViewUtils.dpToPx(150))
    // get() blocks until Glide finishes and throws if loading fails, which setBadgeProgress
    // catches.
    return futureTarget.get()
}

suspend fun BadgeConfig.setBadgeProgress(
    context: Context
): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            // With no progress there is nothing to draw, so the result is null.
            val progress = progress?.toInt() ?: return@withContext null

            when {
                progress == 0 && grayscaleUrl != null -> {
                    return@withContext getBitmapUsingGlide(
                        grayscaleUrl!!,
                        context
                    )
                }

                progress == 100 && colouredUrl != null -> {
                    return@withContext getBitmapUsingGlide(
                        colouredUrl!!,
                        context
                    )

                }

                // Intermediate progress lands here, as does 0 or 100 when the dedicated image is
                // missing. At 0 the whole outline covers the colour. A progress above 100 gives a
                // negative slice height, which Bitmap.createBitmap rejects.
                colouredUrl != null && outlineUrl != null -> {
                    val bitmap = Bitmap.createBitmap(
                        ViewUtils.dpToPx(150),
                        ViewUtils.dpToPx(150),
                        Bitmap.Config.ARGB_8888
                    )

                    drawBadgeLayers(
                        this@setBadgeProgress,
                        context,
                        bitmap,
                    )
                    return@withContext bitmap
                }

                else -> return@withContext null
            }
        } catch (e: Exception) {
            // Load or draw failures return null rather than propagating to the caller.
            return@withContext null
        }
    }
}
