// Stand-in for the R8-renamed Compose class w7_2 (SoftwareKeyboardController): hands on to the real library.
package androidx.compose.ui.platform

typealias w7_2 = SoftwareKeyboardController
