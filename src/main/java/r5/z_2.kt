package r5

import android.content.ContentResolver
import coil3.ImageLoader
import coil3.Uri
import coil3.request.Options

internal class z_2 : s_2<Uri> {
    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): t_2? {
        // Only android.resource URIs are handled; returning null lets another factory handle the
        // data.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        return a0_2(data, options)
    }
}
