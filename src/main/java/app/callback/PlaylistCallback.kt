package app.callback

/** The playlist screen's load callback: a CartCountCallback in mode 7, its target the PlaylistFragment. */
typealias PlaylistCallback = app.dispatch3.CartCountCallback
