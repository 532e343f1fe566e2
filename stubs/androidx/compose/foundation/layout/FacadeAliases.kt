// Stand-ins for the file facades BoxKt and ColumnKt of androidx.compose.foundation.layout (Kotlin cannot name a
// file facade): they name the adapters that hand on to the real library. No JVM class is made for a typealias.
package androidx.compose.foundation.layout

typealias BoxKt = c0.v_2
typealias ColumnKt = c0.d0_2
