// Stand-in for the R8-renamed MPAndroidChart class h9.g_2 (Entry): hands on to the chart stand-in.
package h9

typealias g_2 = com.github.mikephil.charting.data.Entry

/** The entry's x value (R8-renamed field). */
val g_2.e: Float get() = x

/** The entry's y value (R8-renamed getY). */
fun g_2.a(): Float = y
