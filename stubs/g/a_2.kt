// Stand-in for the R8-renamed AndroidX class a_2 (androidx.activity.result.ActivityResult): hands on to the real library.
package g

import android.content.Intent
import androidx.activity.result.ActivityResult

typealias a_2 = ActivityResult

/** resultCode */
val ActivityResult.a: Int
    get() = resultCode

/** data */
val ActivityResult.d: Intent?
    get() = data
