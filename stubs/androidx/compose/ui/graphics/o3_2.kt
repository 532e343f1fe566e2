// Stand-in for the R8-renamed Compose class o3_2 (androidx.compose.ui.graphics.RectangleShapeKt): hands on to the real library.
package androidx.compose.ui.graphics

object o3_2 {
    @JvmStatic
    fun getRectangleShape(): Shape = RectangleShape
}
