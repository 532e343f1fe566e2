// Stand-in for the R8-renamed Navigation class l1_2 (androidx.navigation.NavHostController): hands on to the real library.
package h4

typealias l1_2 = androidx.navigation.NavHostController
