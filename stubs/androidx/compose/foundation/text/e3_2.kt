// Stand-in for the R8-renamed Compose class e3_2 (androidx.compose.foundation.text.MappedKeys): hands on to the real
// library. Each field is the packed key code of one mapped key.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text

internal object e3_2 {
    @JvmField val c: Long = MappedKeys.H.keyCode
    @JvmField val h: Long = MappedKeys.Backslash.keyCode
    @JvmField val i: Long = MappedKeys.DirectionLeft.keyCode
    @JvmField val j: Long = MappedKeys.DirectionRight.keyCode
    @JvmField val k: Long = MappedKeys.DirectionUp.keyCode
    @JvmField val l: Long = MappedKeys.DirectionDown.keyCode
    @JvmField val p: Long = MappedKeys.MoveHome.keyCode
    @JvmField val q: Long = MappedKeys.MoveEnd.keyCode
    @JvmField val u: Long = MappedKeys.Backspace.keyCode
    @JvmField val v: Long = MappedKeys.Delete.keyCode
}
