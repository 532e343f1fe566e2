// Stand-in for the R8-renamed navigation class h4.i1_2 (NavGraphBuilder): hands on to the real library.
package h4

typealias i1_2 = androidx.navigation.NavGraphBuilder
