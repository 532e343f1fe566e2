// Stand-ins for the file facades ProgressIndicatorKt, ScaffoldKt and TextKt of androidx.compose.material3 (Kotlin
// cannot name a file facade): they name the adapters that hand on to the real library. No JVM class is made for a
// typealias.
package androidx.compose.material3

typealias ProgressIndicatorKt = ge_2
typealias ScaffoldKt = ue_2
typealias TextKt = nh_2
