// Stand-in for the R8-renamed Compose class d_2 (TextContextMenuData, foundation 1.8+; foundation 1.7.6 has none): holds the items of a text context menu.
package i0

class d_2(val components: List<Item>) {

    /** One entry of the menu: [onClick] runs when it is chosen. */
    class Item(val key: Any, val label: String, val onClick: () -> Unit)

    companion object {
        /** A menu with no items. */
        val Empty = d_2(emptyList())
    }
}
