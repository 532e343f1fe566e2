package density

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/** Converts a size to its scaled text size through the converter. */
fun FontScaleConverter.toSpScale(value: Float): Float = convertDpToSp(value)

/** Converts a scaled text size back to its unscaled size through the converter. */
fun FontScaleConverter.toPxScale(value: Float): Float = convertSpToDp(value)
