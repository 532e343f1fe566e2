// R8-renamed members of RecyclerView classes, handed on to their public form.
package androidx.recyclerview.widget

/** The layout orientation (mOrientation). */
internal val LinearLayoutManager.p: Int get() = orientation

/** Whether the layout runs in reverse (mReverseLayout). */
internal val LinearLayoutManager.t: Boolean get() = reverseLayout

/** LinearLayoutManager(context, orientation, false) with the unused context dropped by R8. */
fun LinearLayoutManager(orientation: Int): LinearLayoutManager = LinearLayoutManager(null, orientation, false)

/** setOrientation */
internal fun LinearLayoutManager.e1(orientation: Int) {
    this.orientation = orientation
}

/** notifyDataSetChanged */
internal fun RecyclerView.Adapter<*>.g() = notifyDataSetChanged()
