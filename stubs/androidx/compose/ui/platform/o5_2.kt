// Stand-in for the R8-renamed Compose class o5_2 (the SoftwareKeyboardController a ComposeView
// provides, DelegatingSoftwareKeyboardController, internal in the library): hands on to the real library.
package androidx.compose.ui.platform

/** The keyboard controller LocalSoftwareKeyboardController provides. */
typealias o5_2 = SoftwareKeyboardController

/** o5_2.a(): hides the software keyboard. */
fun SoftwareKeyboardController.a() = hide()
