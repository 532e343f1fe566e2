// Stand-in for the R8-renamed static colour fields of androidx.compose.ui.graphics.Color (Color.Companion constants,
// named a..m in declaration order): hands on to the real library, in the lowered (packed Long) form.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.graphics

internal val Color.Companion.a: Long get() = Black.value.toLong()
internal val Color.Companion.b: Long get() = DarkGray.value.toLong()
internal val Color.Companion.c: Long get() = Gray.value.toLong()
internal val Color.Companion.d: Long get() = LightGray.value.toLong()
internal val Color.Companion.e: Long get() = White.value.toLong()
internal val Color.Companion.f: Long get() = Red.value.toLong()
internal val Color.Companion.g: Long get() = Green.value.toLong()
internal val Color.Companion.h: Long get() = Blue.value.toLong()
internal val Color.Companion.i: Long get() = Yellow.value.toLong()
internal val Color.Companion.j: Long get() = Cyan.value.toLong()
internal val Color.Companion.k: Long get() = Magenta.value.toLong()
internal val Color.Companion.l: Long get() = Transparent.value.toLong()
internal val Color.Companion.m: Long get() = Unspecified.value.toLong()
