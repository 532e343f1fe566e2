// Stand-in for the renamed setter of the Compose runtime's MutableState: hands on to the real library.
package androidx.compose.runtime

/** MutableState.setValue (the property setter called as a Java-style method). */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
