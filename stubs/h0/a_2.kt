// Stand-in for the R8-renamed Compose class a_2 (TextContextMenuBuilderScope, foundation 1.8+; foundation 1.7.6 has none): collects the items added to a text context menu.
package h0

import i0.d_2

class a_2 {
    private val items = mutableListOf<d_2.Item>()

    /** Adds an item labelled [label]; [onClick] runs when it is chosen. */
    fun item(key: Any, label: String, onClick: () -> Unit) {
        items += d_2.Item(key, label, onClick)
    }

    /** The menu holding the items added so far. */
    fun build(): d_2 = d_2(items.toList())
}
