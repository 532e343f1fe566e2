// Stand-in for the R8-renamed coil classes s_2 (Fetcher.Factory), t_2 (Fetcher) and a0_2 (ResourceUriFetcher): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package r5

import coil3.Uri
import coil3.request.Options

typealias s_2<T> = coil3.fetch.Fetcher.Factory<T>

typealias t_2 = coil3.fetch.Fetcher

/** Fetches an android.resource URI through coil's own resource fetcher. */
internal fun a0_2(data: Uri, options: Options): t_2 = coil3.fetch.ResourceUriFetcher(data, options)
