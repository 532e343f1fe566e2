/*
 * Gives ComposeUtils two more names for the layout node helpers.
 */
package unnamed

/** Names the decompiled layout code gives the layout node helpers. */
typealias LayoutNodeSetup = ComposeUtils

typealias LayoutNodeOutlines = ComposeUtils
