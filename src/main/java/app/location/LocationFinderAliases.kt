// Members the location finder screens use under other names: each hands on to the member that does the work.
package app.location

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.map.binder.BaseActivity
import app.playlist.SectionAdapter
import com.albelix.utils.FlashMessage
import request.ApiError

/** The progress view of the layout (the view with id progress_view), as the base class finds it. */
internal val LocationFinderFragment.progress_view: LinearLayout
    get() = progressView

/**
 * Fragment.mCalled under its R8 name: set by the inlined super call of a lifecycle method. The base class has already
 * called the Fragment method, so this only records the call again.
 */
internal var LocationFinderFragment.R: Boolean
    get() = calledField.getBoolean(this)
    set(value) = calledField.setBoolean(this, value)

/**
 * Looked up once and shared by both accessors of R. setAccessible lifts Java access checks so they
 * can read and write the field directly on any Fragment, this subclass included.
 */
private val calledField = Fragment::class.java.getDeclaredField("mCalled").apply { isAccessible = true }

/** The activity the list's cells open screens from (the adapter's host). */
internal var SectionAdapter.activity: Any?
    get() = host
    set(value) {
        // Writes straight through to host, so the getter returns whatever was last stored here or
        // by the adapter itself.
        host = value
    }

/** Hides the retry button (clearReTryButton). */
internal fun FlashMessage.hideReTryButton() = clearReTryButton()

/** Toolbar mode: the visibility of the toolbar's range spinner (setSpinnerVisibility; 0 = View.VISIBLE). */
internal fun BaseActivity.setToolbarMode(mode: Int) = setSpinnerVisibility(mode)

/** The error's message (Throwable.getMessage, called as a Java method). */
internal fun ApiError.getMessage(): String? = message
