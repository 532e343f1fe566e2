// Stand-in for the R8-renamed Compose class l0_2 (androidx.compose.ui.text.input.OffsetMapping): hands on to the real library.
package androidx.compose.ui.text.input

typealias l0_2 = OffsetMapping

/** Maps an offset in the transformed text back to the original text. */
fun OffsetMapping.e(offset: Int): Int = transformedToOriginal(offset)

/** Maps an offset in the original text to the transformed text. */
fun OffsetMapping.l(offset: Int): Int = originalToTransformed(offset)
