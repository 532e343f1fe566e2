// Stand-in for the R8-renamed Compose class c_2 (androidx.compose.foundation.lazy.grid.GridCells): hands on to the real library.
package androidx.compose.foundation.lazy.grid

typealias c_2 = GridCells
