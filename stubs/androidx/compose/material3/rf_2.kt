// Stand-in for the R8-renamed Compose class rf_2 (androidx.compose.material3.SheetValue): hands on to the real library.
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

typealias rf_2 = SheetValue
