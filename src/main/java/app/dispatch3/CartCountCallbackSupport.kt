package app.dispatch3

import app.callback.PlaylistFragment

/**
 * The playlist screen's load callback (mode 7): the fragment that issued the load, which a retry
 * (mode 10) reloads.
 */
val CartCountCallback.filterFragment: PlaylistFragment
    get() = target as PlaylistFragment
