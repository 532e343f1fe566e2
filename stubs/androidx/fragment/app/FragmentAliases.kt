// Stand-in for R8-renamed members of androidx.fragment.app.FragmentManager and Fragment: the public ones hand on to the
// real library, the package-private ones are reached by reflection.
package androidx.fragment.app

import android.content.Intent

/** The queue of fragments that launched an activity for a result (FragmentManager.mLaunchedFragments). */
class LaunchedFragments internal constructor(private val queue: java.util.ArrayDeque<*>) {
    /** Takes the most recently added entry, or null when the queue is empty. */
    fun pollLast(): LaunchedFragment? = queue.pollLast()?.let { LaunchedFragment(it) }
}

/** One entry of the launched-fragment queue (FragmentManager.LaunchedFragmentInfo). */
class LaunchedFragment internal constructor(info: Any) {
    /** mWho: the launching fragment's key. */
    val a: String? = readField(info, "mWho") as String?

    /** mRequestCode */
    val d: Int = readField(info, "mRequestCode") as Int
}

/** The manager's fragment store (FragmentManager.mFragmentStore), as far as it is used: finding a fragment by key. */
class FragmentStoreAccess internal constructor(private val manager: FragmentManager) {
    /** findFragmentByWho */
    fun k(who: String?): Fragment? {
        val find = FragmentManager::class.java.getDeclaredMethod("findFragmentByWho", String::class.java)
        find.isAccessible = true
        return find.invoke(manager, who) as Fragment?
    }
}

private fun readField(owner: Any, name: String): Any? {
    val field = owner.javaClass.getDeclaredField(name)
    field.isAccessible = true
    return field.get(owner)
}

/** mLaunchedFragments */
internal val FragmentManager.F: LaunchedFragments
    get() = LaunchedFragments(readField(this, "mLaunchedFragments") as java.util.ArrayDeque<*>)

/** mFragmentStore */
internal val FragmentManager.c: FragmentStoreAccess
    get() = FragmentStoreAccess(this)

/** onActivityResult(requestCode, resultCode, data) */
@Suppress("DEPRECATION")
internal fun Fragment.w(requestCode: Int, resultCode: Int, data: Intent?) = onActivityResult(requestCode, resultCode, data)

/** getActivity() */
internal fun Fragment.f(): FragmentActivity? = activity
