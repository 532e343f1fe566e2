// Stand-in for the R8-renamed coil class a0_2 (ResourceUriFetcher, internal in the library): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package r5

import coil3.Uri
import coil3.request.Options

/** Fetches an android.resource URI through coil's own resource fetcher. */
internal fun a0_2(data: Uri, options: Options): coil3.fetch.Fetcher = coil3.fetch.ResourceUriFetcher(data, options)
