/*
 * Implements several unrelated callback interfaces in one class. The [type] code picks which
 * branch runs, and [target] holds the object each branch casts to. Request results for type 0 go
 * to the top-up activity on its UI thread, and other request results post invalidation or dispatch
 * tasks. Flash messages open app settings or reload a home screen, and preference changes toggle
 * the dark theme. The same instance can also wrap a Room query, build a Glide loader, copy a
 * stream to a file or feed a digest, as long as [target] holds the matching object; otherwise the
 * first cast throws ClassCastException.
 */
package app.booking2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.room.RoomSQLiteQuery
import app.executor.DispatchTask
import callbacks.CancelCallback
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.activities.GsResponseTask
import app.activities.InvalidateRunnable
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.bookingui.BLBaseActivity as BaseActivity
import app.config.AppConfig
import app.home.BaseFragment
import app.home.HomeFragment
import app.home.fragments.HomeFragment as RefreshFragment
import app.home.ResponseCallback
import app.settings2.DeveloperSettingsFragment
import app.theme.ThemeManager
import com.albelix.gsClass.GSTopUpCreditsActivity
import com.albelix.gsClass.modal.MemberPayInfo
import com.albelix.qrcodescanner.QRCodeScannActivity
import com.albelix.utils.AppUtils
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.HashMap
import java.util.LinkedHashMap

// Shared callback whose behaviour is selected by [type]; [target] holds the object it works on.
class ActionHandler(@JvmField var target: Any?, @JvmField val type: Int) :RequestCallback, SupportSQLiteQuery, FlashMessageListener, ApiCallback,
    androidx.preference.Preference.OnPreferenceChangeListener {

    /**
     * Picks an initial target from the type code: 2 gets a data-URL stream factory used by j, 3
     * and 10 get empty hash maps, and 11 gets an 8-byte buffer used by f. Type 0 and every other
     * code start with a null target.
     */
    constructor(type:Int) : this( when(type){
        0 -> null
        2 -> DataUrlLoader.StreamFactory<Any>()
        3 -> HashMap<Any, Any>()
        10 -> LinkedHashMap<Any, Any>()
        11 -> {
            val x= ByteBuffer.allocate(8)
            x
        }
        else -> null
    }, type)

    /**
     * Only type 0 reacts, handing the error and request to a GsResponseTask with code 29 on the
     * top-up activity's UI thread; every other type ignores the failure.
     */
    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        when (type) {
            0 -> {(target as GSTopUpCreditsActivity).runOnUiThread(GsResponseTask(this, error,request, 29))}

            else -> null
        }
    }
    private fun onResult(request: BaseRequest, error: ApiError) {
    }

    /**
     * Copies the wrapped Room query's arguments onto the statement, choosing the bind call from
     * each slot's type code (1 long, 2 double, 3 string, 4 blob, 5 null). Slots are visited from
     * index 1 up to size minus one, and a slot with any other code is left unbound.
     */
    override fun bindTo(statement: SupportSQLiteProgram) {
        val query = (target as RoomSQLiteQuery)
        val max = bindingTypes(query).size
        for (i in 1 until max) {
            when (bindingTypes(query)[i]) {
                1 -> statement.bindLong(i, query.longBindings[i])
                2 -> statement.bindDouble(i, query.doubleBindings[i])
                // A null string or blob in a slot marked 3 or 4 throws NullPointerException here.
                3 -> statement.bindString(i, query.stringBindings[i]!!)
                4 -> statement.bindBlob(i, query.blobBindings[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * Feeds [bytes] and then the eight big-endian bytes of [value] into the digest; [value] must
     * be a Long and [target] the 8-byte buffer made for type 11.
     */
    fun f(bytes: ByteArray, value: Any?, digest: MessageDigest) {
        val position = value as Long
        digest.update(bytes)
        (target as ByteBuffer).run{
            // The one buffer is shared by every caller of this instance, so the rewind and write
            // are locked to keep two hashes from interleaving.
            synchronized(this){
                // Rewinding matters: after one putLong the position is 8, and a second write
                // without it would throw BufferOverflowException.
                this.position(0)
                digest.update(this.putLong(position).array())
            }
        }
    }

    /**
     * Type 0 expects a MemberPayInfo result and forwards it with code 28 to the top-up activity.
     * Every other type ignores the result and posts InvalidateRunnable 23 on the BaseActivity held
     * in [target].
     */
    override fun onRequestSucceeded(request: BaseRequest, o: Any?) {

            when (type) {
                0 -> {(target as GSTopUpCreditsActivity).runOnUiThread(GsResponseTask(this, o as MemberPayInfo,request, 28))}
                else -> (target as BaseActivity).runOnUiThread(InvalidateRunnable(this,23))
            }

    }

    /**
     * Reads the package name of the Context supplied by the ProviderCallback target, and throws
     * rather than returning null.
     */
    fun get(): Any {
        val packageName = ((target as app.dispatch2.ProviderCallback).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override val argCount: Int
        get() = bindingTypes(target as RoomSQLiteQuery).size

    /** Room keeps the binding type codes private, so they are read by reflection. */
    private fun bindingTypes(query: RoomSQLiteQuery): IntArray {
        return RoomSQLiteQuery::class.java.getDeclaredField("bindingTypes").apply { isAccessible = true }.get(query) as IntArray
    }

    override val sql: String
        get() = (target as RoomSQLiteQuery).sql

    /**
     * Type 9 opens the system details screen for the scanner activity's own package. Type 15 and
     * all other types turn on the refresh spinner, enable caching and reload, differing only in
     * how the fragment is reached from the DispatchTask owner.
     */
    override fun onFlashMessage(message: FlashMessage?) {
        when (type) {
            9 -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", (target as QRCodeScannActivity).packageName, null)
                intent.data = uri
                (target as QRCodeScannActivity).startActivity(intent)}
            // Type 15 reaches a home fragment through a ResponseCallback owner.
            15 -> {((target as DispatchTask).owner as ResponseCallback).fragment.swipe_refresh_layout.isRefreshing = true
                ((target as DispatchTask).owner as ResponseCallback).fragment.cacheEnabled = true
                HomeFragment.loadHomeScreen(((target as DispatchTask).owner as ResponseCallback).fragment)
            }
            else -> {(((target as DispatchTask).owner as CancelCallback).target as RefreshFragment).swipe_refresh_layout.isRefreshing = true
                (((target as DispatchTask).owner as CancelCallback).target as RefreshFragment).cacheEnabled = true
                // Any type other than 9 and 15 assumes the owner is a CancelCallback whose target
                // is the refresh fragment.
                RefreshFragment.loadScreen(((target as DispatchTask).owner as CancelCallback).target as RefreshFragment)}
        }
    }

    fun k(uri: Uri): DataFetcher<InputStream> {
        return StreamLocalUriFetcher((target as ContentResolver), uri)
    }

    /**
     * Type 2 builds the loader from the stored stream factory. Any other type returns a UriLoader
     * whose fetchers come from k, which needs [target] to be a ContentResolver.
     */
    fun j(factory: MultiModelLoaderFactory): ModelLoader<*, *> {
        return when (type) {
            2 -> {(target as DataUrlLoader.StreamFactory<Any>).build(factory)}
            else -> UriLoader<InputStream> { k(it) }
        }
    }

    /**
     * Only a Boolean true enables the dark theme, so null or any other value counts as false. The
     * theme is applied first, then the flag is saved with an asynchronous apply.
     */
    fun i(o: Any?) {
        val z = ((o == true))
        ThemeManager.init((target as DeveloperSettingsFragment).requireContext(), z)
        val spEditor: SharedPreferences.Editor = AppConfig.getInstance().getEditor()
        spEditor.putBoolean("SHARED_PREFERENCE_DARK_THEME_ENABLED", z)
        spEditor.apply()
    }

    /** Type 6: the dark theme switch of the developer settings; the new value is always accepted. */
    override fun onPreferenceChange(preference: androidx.preference.Preference, newValue: Any?): Boolean {
        i(newValue)
        return true
    }

    /**
     * Runs AppUtils.processList on the result list, then posts InvalidateRunnable 26 on the
     * fragment's activity UI thread. A result that is not an ArrayList throws before anything is
     * posted.
     */
    override fun onSuccess(request: ApiRequest?, o: Any?) {

        val data = o as ArrayList<*>
        data.also {
            AppUtils.processList(it, true)}
        (target as BaseFragment).requireActivity().runOnUiThread(InvalidateRunnable(this,26))
    }

    /**
     * Errors are wrapped in DispatchTask 11 and run on the fragment's activity UI thread.
     */
    override fun onError(request: ApiRequest, error: ApiError) {

        (target as BaseFragment).requireActivity().runOnUiThread(DispatchTask(11, this,error))
    }

    /**
     * Copies the stream into [file] in chunks, using a 64 KiB byte array borrowed from the
     * ArrayPool. Returns true only when every read, write and the close succeed, and false after
     * any IOException.
     */
    fun s(o: Any?, file:File, options: Options): Boolean {

        val inputStream = o as InputStream
        val target = target as ArrayPool
        val buffer = target.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var buf :Int
            while (inputStream.read(buffer).also { buf = it } != -1) {

                os.write(buffer, 0, buf)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            // Closing again is harmless after a successful close, and it releases the file when
            // the copy failed midway.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            // The borrowed array goes back to the pool on every path, including failure.
            target.put(buffer)
        }
        return success
    }
}
