// Stand-in for the file facade StringResources_androidKt of androidx.compose.ui.res (Kotlin cannot name a file
// facade): it names the adapter that hands on to the real library. No JVM class is made for a typealias.
package androidx.compose.ui.res

typealias StringResources_androidKt = r1.i_2
