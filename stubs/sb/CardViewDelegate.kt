// Stand-in for cardview's CardViewDelegate (package-private in the library): what a card hands to its padding code.
package sb

import android.view.View

interface CardViewDelegate {
    /** The card's rounded background drawable. */
    val background: v.RoundRectDrawable

    /** The card the delegate belongs to. */
    val cardView: View

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
