// Stand-in for the R8-renamed Compose class h_2 (TextContextMenuSession, foundation 1.8+; foundation 1.7.6 has none): an open text context menu that can be closed.
package i0

class h_2(private val onClose: () -> Unit) {

    /** Closes the menu. */
    fun close() {
        onClose()
    }
}
