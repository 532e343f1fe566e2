package app.booking2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.sqlite.db.SupportSQLiteQuery
import app.activities.GsResponseTask
import app.activities.InvalidateRunnable
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.bookingui.BLBaseActivity as BaseActivity
import app.config.AppConfig
import app.home.BaseFragment
import app.home.HomeFragment
import app.home.RefreshFragment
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
import v7.a0_2
import v7.c0_2
import v7.d0_2
import v7.y_2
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
class ActionHandler(@JvmField var target: Any?, @JvmField val type: Int) :RequestCallback, v7.s_2, p7.d_2, c0_2, m4.g_2, SupportSQLiteQuery, FlashMessageListener, p7.i_2, yb.a_2, u9.b_2, ApiCallback {

    /**
     * Picks the target object from type: 2 gets a0_2(7), 3 a HashMap, 10 a LinkedHashMap, 11 an
     * 8-byte ByteBuffer; 0 and anything else get null.
     */
    constructor(type:Int) : this( when(type){
        0 -> null
        2 -> a0_2(7)
        3 -> HashMap<Any, Any>()
        10 -> LinkedHashMap<Any, Any>()
        11 -> {
            val x= ByteBuffer.allocate(8)
            x
        }
        else -> null
    }, type)

    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        when (type) {
            // Type 0 expects target to be GSTopUpCreditsActivity; the result task is posted to the
            // UI thread with code 29. Other types do nothing.
            0 -> {(target as GSTopUpCreditsActivity).runOnUiThread(GsResponseTask(this, error,request, 29))}

            else -> null
        }
    }
    private fun onResult(request: BaseRequest, error: ApiError) {
    }

    /**
     * Binding starts at index 1 because SQLite argument indexes are 1-based; slot 0 of the type
     * array is unused. Type codes: 1 long, 2 double, 3 string, 4 blob, 5 null; other codes are
     * skipped.
     */
    override fun bindTo(statement: u4.f_2) {
        val query = (target as w4.i_2)
        val max = w4.i_2.b(query).size
        for (i in 1 until max) {
            when (w4.i_2.b(query)[i]) {
                1 -> statement.bindLong(i, w4.i_2.j(query)[i])
                2 -> statement.bindDouble(i, w4.i_2.g(query)[i])
                3 -> statement.bindString(i, w4.i_2.m(query)[i])
                4 -> statement.bindBlob(i, w4.i_2.f(query)[i])
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * The shared 8-byte buffer is locked and rewound so concurrent callers cannot interleave
     * writes; the long is digested after the raw bytes.
     */
    override fun f(bytes: ByteArray, value: Any?, digest: MessageDigest) {
        val position = value as Long
        digest.update(bytes)
        (target as ByteBuffer).run{
            synchronized(this){
                this.position(0)
                digest.update(this.putLong(position).array())
            }
        }
    }

    override fun onRequestSucceeded(request: BaseRequest, o: Any?) {

            when (type) {
                // Type 0 posts success with code 28; every other type expects a BaseActivity
                // target and posts code 23.
                0 -> {(target as GSTopUpCreditsActivity).runOnUiThread(GsResponseTask(this, o as MemberPayInfo,request, 28))}
                else -> (target as BaseActivity).runOnUiThread(InvalidateRunnable(this,23))
            }

    }

    override fun get(): Any {
        val packageName = ((target as um.a_2<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun getArgCount(): Int {
        return w4.i_2.b(target as w4.i_2).size
    }

    override fun getSql(): String {
        return (target as w4.i_2).sql
    }

    override fun onFlashMessage(message: FlashMessage?) {
        when (type) {
            // Type 9 opens this app's system details screen so the user can change permissions.
            9 -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", (target as QRCodeScannActivity).packageName, null)
                intent.data = uri
                (target as QRCodeScannActivity).startActivity(intent)}
            // Type 15 shows the spinner, marks loading, then reloads the fragment; the order keeps
            // the refresh indicator visible during reload.
            15 -> {((target as u7.b_2).e_3 as ResponseCallback).fragment.swipeRefreshLayout.isRefreshing = true
                ((target as u7.b_2).e_3 as ResponseCallback).fragment.loadState.a(true)
                RefreshFragment.reload(((target as u7.b_2).e_3 as ResponseCallback).fragment)
            }
            else -> {(((target as u7.b_2).e_3 as y_2).d as HomeFragment).swipeRefreshLayout.isRefreshing = true
                (((target as u7.b_2).e_3 as y_2).d as HomeFragment).loadState.a(true)
                HomeFragment.reload(((target as u7.b_2).e_3 as y_2).d as HomeFragment)}
        }
    }

    override fun k(uri: Uri?): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.n_2(1, uri, (target as ContentResolver))
    }

    override fun j(factory: v7.x_2): v7.r_2 {
        return when (type) {
            2 -> {v7.c_2((target as a0_2), 1)}
            else -> d0_2(this)
        }
    }

    /**
     * Anything other than Boolean true counts as false; the theme is applied first, then the
     * choice is persisted asynchronously with apply().
     */
    override fun i(o: Any?) {
        val z = ((o == true))
        ThemeManager.init((target as DeveloperSettingsFragment).h(), z)
        val spEditor: SharedPreferences.Editor = AppConfig.getInstance().getEditor()
        spEditor.putBoolean("SHARED_PREFERENCE_DARK_THEME_ENABLED", z)
        spEditor.apply()
    }

    override fun onSuccess(request: ApiRequest?, o: Any?) {

        val data = o as ArrayList<*>
        data.also {
            AppUtils.processList(it, true)}
        (target as BaseFragment).f().runOnUiThread(InvalidateRunnable(this,26))
    }

    override fun onError(request: ApiRequest, error: ApiError) {

        (target as BaseFragment).f().runOnUiThread(u7.b_2(11, this,error))
    }

    override fun s(o: Any?, file:File, options: p7.k): Boolean {

        val inputStream = o as InputStream
        val target = target as mq.f_2
        // Borrows a 64 KB array from the pool; finally returns it even when writing fails.
        val buffer = target.c(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var buf :Int
            while (inputStream.read(buffer).also { buf = it } != -1) {

                os.write(buffer, 0, buf)
            }
            // Closed here so close errors count as failure; the second close in finally is ignored
            // on success.
            os.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            target.g(buffer)
        }
        return success
    }
}
