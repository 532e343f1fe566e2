// Stand-in for the R8-renamed coil class s_2 (coil3.Image): hands on to the real library.
package coil3

/** The image an ImageLoader.Builder placeholder/error/fallback factory returns. */
typealias s_2 = Image
