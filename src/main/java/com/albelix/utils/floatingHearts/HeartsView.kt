/*
 * Draws floating hearts on a transparent OpenGL surface through a ClientOptions renderer. The
 * constructor first sets defaults on the inherited surface fields and lets XML attributes override
 * them. It then creates the renderer, feeds it three floats read from a second attribute set and
 * attaches it. Callers then change settings with applyConfig and launch hearts with emitHeart.
 */
package com.albelix.utils.floatingHearts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.util.AttributeSet
import app.map.binder.AttrIds
import org.rajawali3d.view.ISurface.ANTI_ALIASING_CONFIG
import org.rajawali3d.view.SurfaceView
import nj.ClientOptions
import hearts.HeartsConfig as RendererConfig
import org.rajawali3d.R

class HeartsView : SurfaceView {
    /**
     * This object holds the current settings and is also installed as the surface renderer, so
     * every config read and every heart goes through it.
     */
    private val renderer: ClientOptions


    /**
     * Keeps no copy of its own, so each read returns what the renderer holds after the latest
     * applyConfig.
     */
    val config: RendererConfig
        get() = renderer.config

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // Defaults of the inherited surface settings, overridden by XML attributes below
        mFrameRate = 60.0
        mRenderMode = 0
        mAntiAliasingConfig = ANTI_ALIASING_CONFIG.NONE
        mIsTransparent = false
        mBitsRed = 5
        mBitsGreen = 6
        mBitsBlue = 5
        mBitsAlpha = 0
        mBitsDepth = 16
        mMultiSampleCount = 0

        // With no attribute set the defaults above stay. Otherwise only attributes present in XML
        // are visited, and each field whose attribute is missing keeps its default.
        set?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SurfaceView)

            for (i in 0 until typedArray.indexCount) {
                when (val attr = typedArray.getIndex(i)) {
                    6 ->
                        mFrameRate = typedArray.getFloat(
                            attr,
                            60f
                        ).toDouble()

                    9 ->
                        mRenderMode = typedArray.getInt(
                            attr,
                            0
                        )

                    0 ->
                        mAntiAliasingConfig =
                            ANTI_ALIASING_CONFIG.fromInteger(
                                typedArray.getInteger(
                                    attr,
                                    ANTI_ALIASING_CONFIG.NONE.ordinal
                                )
                            )

                    8 ->
                        mMultiSampleCount = typedArray.getInteger(
                            attr,
                            0
                        )

                    7 ->
                        mIsTransparent = typedArray.getBoolean(
                            attr,
                            false
                        )

                    5 ->
                        mBitsRed = typedArray.getInteger(
                            attr,
                            5
                        )

                    4 ->
                        mBitsGreen = typedArray.getInteger(
                            attr,
                            6
                        )

                    2 ->
                        mBitsBlue = typedArray.getInteger(
                            attr,
                            5
                        )

                    1 ->
                        mBitsAlpha = typedArray.getInteger(
                            attr,
                            0
                        )

                    3 ->
                        mBitsDepth = typedArray.getInteger(
                            attr,
                            16
                        )

                }
            }
            typedArray.recycle()
        }

        // This must come before the block below, because config reads through the renderer.
        renderer = ClientOptions(context)
        set?.let {
            val array =
                context.obtainStyledAttributes(
                    it, AttrIds.colorAttrs
                )
            // The indices are read out of order: index 2 feeds first, 1 feeds third and 0 feeds
            // second. Each missing attribute falls back to the matching DEFAULT_CONFIG field.
            val first =
                array.getFloat(
                    2,
                    ClientOptions.DEFAULT_CONFIG.first
                )
            val third =
                array.getFloat(
                    1,
                    ClientOptions.DEFAULT_CONFIG.third
                )
            val second =
                array.getFloat(
                    0,
                    ClientOptions.DEFAULT_CONFIG.second
                )
            // copy takes these arguments by position, so the order here decides which field each
            // value lands in.
            applyConfig(config.copy(first, second, third))
            array.recycle()
        }
        // Places the surface above other windows with an 8-bit RGBA, 16-bit depth EGL config and a
        // translucent holder format, so the hearts draw over the content beneath.
        setFrameRate(60.0)
        setZOrderOnTop(true)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setTransparent(true)
        setSurfaceRenderer(renderer)
    }

    fun applyConfig(config: RendererConfig) {
        renderer.applyConfig(config)
    }

    /**
     * Java callers get an overload that uses a growthFactor of 1.5. Calls are serialized on the
     * view. The bitmap is scaled to width 100 with its aspect ratio kept: for 400 by 600, 400/100
     * = 4 and 600/4 = 150, so the renderer gets a 100 by 150 copy.
     */
    @JvmOverloads
    fun emitHeart(model: Model, growthFactor: Float = 1.5f) {
        synchronized(this) {

            val height = (model.bitmap.height / (model.bitmap.width / 100f)).toInt()
            val resizedBitmap = Bitmap.createScaledBitmap(model.bitmap, 100, height, true)
           renderer.emitHeart(resizedBitmap, 100, height, model.id, growthFactor)
        }
    }

    data class Model(val id: Int,val  bitmap: Bitmap)

    companion object
}
