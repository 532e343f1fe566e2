// Stand-in for the file facade ProgressIndicatorKt of androidx.compose.material3 (Kotlin cannot name a file facade):
// it names the adapter that hands on to the real library. No JVM class is made for a typealias.
package androidx.compose.material3

typealias ProgressIndicatorKt = ge_2
