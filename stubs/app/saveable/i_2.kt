// Stand-in for the R8-renamed Compose class i_2 (androidx.compose.runtime.saveable.SaveableStateHolder): hands on to the real library.
package app.saveable

typealias i_2 = androidx.compose.runtime.saveable.SaveableStateHolder
