// Stand-in for the R8-renamed static colour fields of androidx.compose.ui.graphics.Color (Color.Companion constants):
// hands on to the real library, in the lowered (packed Long) form. R8 named the fields the app keeps in
// declaration order and dropped four unused ones: the decompiled callers read Color.h as Transparent (an
// outlined button's container, an empty spot), Color.i as Unspecified (an icon's tint), Color.e as White and
// Color.d as LightGray, so f and g are two of Red..Magenta that no caller shows, and they are not given.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.graphics

internal val Color.Companion.a: Long get() = Black.value.toLong()
internal val Color.Companion.b: Long get() = DarkGray.value.toLong()
internal val Color.Companion.c: Long get() = Gray.value.toLong()
internal val Color.Companion.d: Long get() = LightGray.value.toLong()
internal val Color.Companion.e: Long get() = White.value.toLong()
internal val Color.Companion.h: Long get() = Transparent.value.toLong()
internal val Color.Companion.i: Long get() = Unspecified.value.toLong()
