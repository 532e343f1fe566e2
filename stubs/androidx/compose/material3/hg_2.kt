// Stand-in for the R8-renamed Compose class hg_2 (androidx.compose.material3.SnackbarHostState): hands on to the real library.
package androidx.compose.material3

typealias hg_2 = SnackbarHostState
