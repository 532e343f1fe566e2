// Stand-in for the R8-renamed Compose class h1_2 (androidx.compose.ui.window.PopupPositionProvider): hands on to the real library.
package androidx.compose.ui.window

typealias h1_2 = PopupPositionProvider
