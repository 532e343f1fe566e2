/*
 * Maps each text style and weight to a font resource loaded through ResourcesCompat.getFont with
 * the caller's context, returning a nullable Typeface. Title01 through Copy04 share three files by
 * weight, so the weight alone picks the file; Copy04 has no bold variant, and Copy05 offers only
 * medium, from a resource of its own.
 */
package app.theme

import android.content.Context
import android.graphics.Typeface
import com.albelix.abbeycroftleisure.R

/**
 * No Typeface is kept here; every call goes back to ResourcesCompat, and callers have to handle a
 * null result.
 */
object Typography {

    // Title01
    fun title01SemiBoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_semibold_file)

    fun title01BoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_bold_file)

    /**
     * Swapping one of the three shared files changes that weight for every style at once.
     */
    fun title01MediumTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_medium_file)

    // Title02
    fun title02SemiBoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_semibold_file)

    /**
     * Title02 loads exactly the same resources as Title01 for each weight.
     */
    fun title02BoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_bold_file)

    fun title02MediumTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_medium_file)

    // Copy01
    fun copy01SemiBoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_semibold_file)

    fun copy01BoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_bold_file)

    /**
     * Medium for every style through Copy04 resolves to this same file.
     */
    fun copy01MediumTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_medium_file)

    // Copy02
    fun copy02SemiBoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_semibold_file)

    fun copy02BoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_bold_file)

    fun copy02MediumTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_medium_file)

    // Copy03
    fun copy03SemiBoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_semibold_file)

    fun copy03BoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_bold_file)

    fun copy03MediumTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_medium_file)

    // Copy04
    fun copy04SemiBoldTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_semibold_file)

    /**
     * Copy04 goes from semibold straight to medium; a bold for it would load the same file as any
     * other style's bold.
     */
    fun copy04MediumTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.manrope_medium_file)

    // Copy05
    fun copy05MediumTypeface(context: Context): Typeface? =
        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.copy05_medium)
}
