// Stand-in for the R8-renamed Compose class q0_2 (androidx.compose.ui.text.input.RecordingInputConnection): names the real class.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.ui.text.input

typealias q0_2 = RecordingInputConnection
