// Stand-in for the R8-renamed AndroidX interface b_2 (androidx.activity.result.ActivityResultCallback, its callback under
// the R8 name a): hands the result on to a.
package g

import androidx.activity.result.ActivityResultCallback

interface b_2 : ActivityResultCallback<Any?> {
    fun a(it: Any?)

    override fun onActivityResult(result: Any?) = a(result)
}
