// Stand-in for the R8-renamed Compose class c2_2 (the ScrollScope a lazy layout scrolls in, androidx.compose.foundation.gestures.ScrollScope): hands on to the real library.
package androidx.compose.foundation.lazy.layout

typealias c2_2 = androidx.compose.foundation.gestures.ScrollScope
