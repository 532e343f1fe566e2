// Stand-ins for the file facades BoxKt, ColumnKt, SizeKt, PaddingKt, RowKt and SpacerKt of
// androidx.compose.foundation.layout (Kotlin cannot name a file facade): they name the adapters that hand on to the
// real library. No JVM class is made for a typealias.
package androidx.compose.foundation.layout

typealias BoxKt = c0.v_2
typealias ColumnKt = c0.d0_2
typealias SizeKt = g_2
typealias PaddingKt = f_2
typealias RowKt = c0.b2_2
typealias SpacerKt = c0.k2_2
