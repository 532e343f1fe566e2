/*
 * Coil fetcher factory that builds an a0_2 only for android.resource URIs.
 */
package r5

import android.content.ContentResolver
import coil3.ImageLoader
import coil3.Uri
import coil3.fetch.Fetcher
import coil3.request.Options

internal class z_2 : Fetcher.Factory<Uri> {
    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
        // Returning null lets Coil try its other factories.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        return a0_2(data, options)
    }
}
