/*
 * Bundles many unrelated callbacks and helpers into one class; each member casts the single target
 * field to the type it needs. Roles include request callbacks for token refresh, module loading
 * and activity dispatch, flash-message handlers that unwrap nested holders, web-view login steps,
 * an undo-state saver, a cache-record copier, floating-button sizes, a cast launch completion, a
 * toolbar menu callback, cast media checks, a JSON stream reader driven through the reader's
 * private state, and vector helpers. Constructors fix kind and may set target, so construction
 * must match the methods called later. The JSON methods share one reader and must run in token
 * order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.bridge

import accounts.AccountsCallbacks
import accounts.CommonUtils
import accounts.DispatchTask
import accounts.ProviderCallbacks
import accounts.ResultDispatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.v6_2
import java.lang.IllegalStateException
import com.google.android.gms.cast.framework.CastSession
import app.callbacks2.LogoutCallback
import com.google.android.gms.cast.MediaQueueItem
import app.clerk.LoginCallbacks
import com.albelix.courses.CourseTask
import com.apollographql.apollo.internal.json.JsonReader
import com.apollographql.apollo.internal.json.JsonReader.Token
import com.apollographql.apollo.internal.json.ResponseJsonStreamReader
import com.apollographql.apollo.internal.json.ResponseJsonStreamReader.ListReader
import app.legend.api.BaseRequest
import app.map.binder.FileDownloadCallback
import app.map.binder.WebViewListener
import com.albelix.membership.MFMembershipActivity
import app.dispatch.CallbackRouter as ClassDispatcher
import com.albelix.module.Module
import com.albelix.myfitapplib.ActivityWebView
import com.albelix.myfitapplib.SSOActivityWebView
import session.SessionRef
import app.runnables.TaggedHolder
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.Saver
import com.albelix.splash.DeepLinkInfo
import com.albelix.splash.ModuleLoadTask
import com.albelix.splash.ModuleLoaderActivity
import app.user.AppUserModel
import repository.UserRepository
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.videoPlayer.TaskDispatcher
import com.apollographql.apollo.cache.normalized.Record
import com.apollographql.apollo.api.internal.Optional
import com.apollographql.apollo.api.internal.Function
import com.google.android.gms.cast.MediaInfo
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import geometry.Vector3
import android.app.Activity
import login2.LoginCallback
import androidx.appcompat.view.menu.MenuBuilder
import org.json.JSONException
import org.json.JSONObject
import request.ApiError
import request.BaseRequest as RequestBase
import request.RequestCallback
import androidx.compose.foundation.text.input.internal.undo.UndoManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.appcompat.app.ActionBar
import com.google.android.gms.common.internal.Preconditions
import java.math.BigDecimal
import java.util.UUID
import app.util.LibraryAccess

/**
 * One class serves many unrelated callback roles; kind selects the role and target holds the
 * object that role casts to, so a mismatched pair fails with ClassCastException at call time.
 */
class MultiRoleCallback private constructor(@JvmField val kind: Int) : RequestCallback, OnCompleteListener<Any?>, FlashMessageListener,
    Function<Any?, Any?>, LoginCallbacks, MenuBuilder.Callback, Saver<Any?, Any> {

    /**
     * Public as a plain field and reassignable; every role reads it afresh on each call, so
     * changing it redirects the next call.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so any role method that casts it fails until target is assigned.
     */
    constructor() : this(KIND_EMPTY)

    /**
     * The general form: kind must suit the later calls. For example, 2 makes the request callbacks
     * treat target as the legend BaseRequest.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    // cast media request builder
    constructor(family: MediaInfo?) : this(KIND_CAST_MEDIA) {
        // The request is built before the null check, so the no-argument defaults (start 0,
        // autoplay true, NaN start time, infinite duration, zero preload) are fixed here; a null
        // media still throws before target is set.
        val request = MediaQueueItem.Builder(family ?: throw IllegalArgumentException("media cannot be null.")).build()
        if (family == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        target = request
    }

    /**
     * Builds the media item from its JSON form; a JSONException from MediaQueueItem reaches the
     * caller, so no instance is returned on failure.
     */
    @Throws(JSONException::class)
    constructor(carrier: JSONObject) : this(KIND_CAST_MEDIA) {
        target = MediaQueueItem(carrier)
    }

    constructor(loggerHolder: Optional<*>?) : this(KIND_REQUEST_LOGGER) {
        // A null holder fails here with "logger == null" instead of later in a callback.
        java.util.Objects.requireNonNull(loggerHolder, "logger == null")
        // Stored unchanged; checkError later reads it as an Optional.
        target = loggerHolder
    }

    // -------------------------------------------------------------------
    // RequestCallback

    override fun onRequestFailed(progress: RequestBase?, selfScope: ApiError?) {
        // Only the legend kind reports the failure to analytics and copies the error code, text
        // and description onto the request's user before handing that user to the request's own
        // listener.
        if (kind == KIND_LEGEND_REQUEST) {
            val props = AnalyticsEventRecorder()
            props.putErrorParams(selfScope)
            v6_2.v(AnalyticsEvent.LEGEND_REFRESH_TOKEN_FAILURE, props, "eventType", "sourceId", null)
            // progress and selfScope are dereferenced with !!, so a failure callback without a
            // request or an error throws here.
            props.putResponseParam(progress!!.deadline, "duration")
            CommonUtils.configureString(props, "url", progress.url)

            // For kind 2, target must be the legend BaseRequest. Its own error object is filled in
            // place, and that object, not selfScope, goes to the listener. The listener must be
            // set, since it is forced with !!.
            val legendRequest = target as BaseRequest
            legendRequest.getError().setCode(selfScope!!.code)
            legendRequest.getError().error = selfScope.error
            legendRequest.getError().description = selfScope.description
            legendRequest.listener!!.onRequestFailed(legendRequest, legendRequest.getError())
        } else if (kind == KIND_MODULE_LOADER) {
            // For kind 3 the error is not forwarded; CourseTask gets only this callback and 22.
            val activity = target as ModuleLoaderActivity
            // Failure for the other kinds is posted to the UI thread, since the callback may
            // arrive on a network thread.
            activity.runOnUiThread(CourseTask(this, 22))
        } else {
            val activity = target as Activity
            // Kinds other than 2 and 3 take this path and need target to be an Activity; the error
            // goes to DispatchTask with 8.
            activity.runOnUiThread(DispatchTask(8, this, selfScope))
        }
    }

    /**
     * Mirrors the failure split: kind 2 updates the stored user, kind 3 posts module loading with
     * the deep link, and the rest post the loaded module to the activity.
     */
    override fun onRequestSucceeded(progress: RequestBase?, args: Any?) {
        if (kind == KIND_LEGEND_REQUEST) {
            // The nullable cast lets a null result through to the check below instead of throwing.
            val updated = args as AppUserModel?
            val legendRequest = target as BaseRequest

            val props = AnalyticsEventRecorder()
            v6_2.v(AnalyticsEvent.LEGEND_REFRESH_TOKEN_SUCCESS, props, "eventType", "sourceId", null)
            props.putResponseParam(progress!!.url, "url")
            props.putResponseParam(progress.deadline, "duration")
            props.putResponseParam(progress.url, "url")
            CommonUtils.configureFlags(props, "success", true, 200, "httpStatus")

            // A null result skips the repository entirely; a known provider user keeps its record
            // and only takes the new token, otherwise the returned user is stored as is.
            if (updated != null) {
                // The lookup uses the provider id of the request in target, not anything from the
                // returned user.
                var existing = UserRepository.getUserByProviderId(legendRequest.providerId)
                if (existing != null) {
                    existing = existing.withToken(updated.token)
                    UserRepository.save(existing)
                } else {
                    UserRepository.save(updated)
                }
            }
            // The session is cleared on every success, whether or not a user came back.
            legendRequest.clearSession()
        } else if (kind == KIND_MODULE_LOADER) {
            // Kind 3 requires a DeepLinkInfo result; any other type throws ClassCastException on
            // the calling thread before posting.
            val deepLink = args as DeepLinkInfo
            val activity = target as ModuleLoaderActivity
            activity.runOnUiThread(ModuleLoadTask(this, deepLink))
        } else {
            // A Module is required here, and a null args also fails this non-null cast.
            val module = args as Module
            val activity = target as Activity
            activity.runOnUiThread(DispatchTask(7, this, module))
        }
    }

    // -------------------------------------------------------------------
    // FlashMessageListener

    override fun onFlashMessage(flashMessage: FlashMessage?) {
        // Each numbered kind unwraps a different chain of dispatcher and owner objects, so a kind
        // must match how target was nested when this instance was made.
        when (kind) {
            // Kinds 7 and 8 differ only in the holder that wraps the ProviderCallbacks; both hide
            // the message and reload the account state.
            7 -> {
                val bridge = (target as ClassDispatcher).target as ProviderCallbacks
                bridge.fragment.flashMessage.hide(true)
                bridge.fragment.loadAccountState()
            }
            8 -> {
                val bridge = (target as TaskDispatcher).target as ProviderCallbacks
                bridge.fragment.flashMessage.hide(true)
                bridge.fragment.loadAccountState()
            }
            // Kind 9 unwraps DispatchTask.first instead and retries the provider login rather than
            // reloading state.
            9 -> {
                val bridge = (target as DispatchTask).first as AccountsCallbacks
                bridge.fragment.flashMessage.hide(true)
                bridge.fragment.loginWithProvider()
            }
            // Kind 15 does nothing itself and passes the same message on to the login callback.
            15 -> {
                val fragmentCallbacks = (target as DispatchTask).first as LoginCallback
                fragmentCallbacks.onFlashMessage(flashMessage)
            }
            // Kinds 23 and 26 reload the web view's current URL without hiding the message; webUrl
            // must be set, since !! forces it.
            23 -> {
                val bridge = (target as DispatchTask).first as WebViewListener
                val webView = bridge.webView
                webView.loadUrl(webView.webUrl!!)
            }
            // Kinds 27 and 28 reach the same activity type through different holders,
            // TaggedHolder.owner here and SessionRef.host below, then hide the message and reload.
            27 -> {
                val activity = ((target as DispatchTask).first as TaggedHolder).owner as SSOActivityWebView
                activity.flashMessage!!.hide(true)
                activity.loadUrl(activity.webUrl!!)
            }
            // providerId is cast to String, so the SessionRef must carry a String there.
            25 -> {
                val callback = (target as ResultDispatcher).owner as SessionRef
                val activity = callback.host as ActivityWebView
                activity.loginWithProvider(callback.providerId as String)
            }
            26 -> {
                val activity = (target as FileDownloadCallback).webView
                activity.loadUrl(activity.webUrl!!)
            }
            28 -> {
                val activity = ((target as DispatchTask).first as SessionRef).host as SSOActivityWebView
                activity.flashMessage!!.hide(true)
                activity.loadUrl(activity.webUrl!!)
            }
            else -> {
                // Any other kind, including the named kinds, lands here and must wrap a logout
                // callback; the message is hidden again after the try so it closes even when
                // opening the module throws.
                val activity = ((target as ResultDispatcher).owner as LogoutCallback).target as MFMembershipActivity
                try {
                    activity.flashMessage.hide(true)
                    activity.notifyModuleOpened()
                } catch (e: Exception) {
                    // swallow
                }
                activity.flashMessage.hide(true)
            }
        }
    }

    // -------------------------------------------------------------------
    // LoginCallbacks

    override fun onExchanging() {
        // target must be an ActivityWebView; webViewOverlay and webUrl are both forced with !!, so
        // each must be set.
        val activity = target as ActivityWebView
        activity.isLoading = false
        activity.webViewOverlay!!.visibility = View.VISIBLE
        // The page reloads with the overlay shown and loading cleared, so the web view fetches
        // again with the token in place.
        activity.memberToken = "--MEMBERTOKEN--"
        val url = activity.webUrl
        activity.loadUrl(url!!)
    }

    override fun onPresenting() {
        val activity = target as ActivityWebView
        // Only finishes the activity; nothing else is touched.
        activity.finish()
    }

    // -------------------------------------------------------------------
    // Saver

    override fun SaverScope.save(value: Any?): Any? {
        // Inside with(owner), this refers to the owner, so the SaverScope is kept as scope and
        // passed as the receiver of the owner's save.
        val scope = this
        // The saved list is laid out as index, first count, second count, then first items, then
        // second items; restore reads exactly this order.
        val state = value as UndoManager<*>
        // target must be the Saver for one item; every item goes through it, so the list holds
        // saved forms rather than the items themselves.
        val owner = target as Saver<Any?, Any>

        val collected = mutableListOf<Any?>()
        // For example, index 2 with 3 first items and 1 second item gives [2, 3, 1, a, b, c, d],
        // seven entries.
        collected.add(state.index)
        collected.add(UndoManager.firstItems(state).size)
        collected.add(UndoManager.secondItems(state).size)
        val firstItems = UndoManager.firstItems(state)
        for (index in 0 until firstItems.size) {
            collected.add(with(owner) { scope.save(firstItems[index]) })
        }
        val secondItems = UndoManager.secondItems(state)
        for (index in 0 until secondItems.size) {
            collected.add(with(owner) { scope.save(secondItems[index]) })
        }
        // toList returns a read-only copy, detached from the list built above.
        return collected.toList()
    }

    override fun restore(value: Any): Any? {
        // Item slots start at 3; the second slice begins after the first count, so the counts must
        // match the entries that follow or indices shift.
        val values = value as List<Any>
        // Example: [2, 3, 1, a, b, c, d] gives pivot 2, three first items from indices 3 to 5 and
        // one second item at index 6.
        val pivotIndex = (values[0] as Number).toInt()
        val shadowCount = (values[1] as Number).toInt()
        val chordCount = (values[2] as Number).toInt()
        val owner = target as Saver<Any?, Any>

        val shadowSlice = mutableListOf<Any>()
        for (index in 3 until shadowCount + 3) {
            // A null restored item throws, so items saved as null cannot come back.
            val reading = owner.restore(values[index])!!
            shadowSlice.add(reading)
        }

        val chordSlice = mutableListOf<Any>()
        for (index in shadowCount + 3 until shadowCount + chordCount + 3) {
            val reading = owner.restore(values[index])!!
            chordSlice.add(reading)
        }

        // Rebuilt in the order save wrote them: first group, second group, then the stored number.
        return UndoManager(shadowSlice.toList(), chordSlice.toList(), pivotIndex)
    }

    // UndoManager keeps its capacity and both stacks private: read by reflection.
    private fun UndoManager<*>.undoField(name: String): Any? =
        LibraryAccess.field(this, UndoManager::class.java, name)
    /**
     * The number saved first is the manager's capacity field, not a position in either stack.
     */
    private val UndoManager<*>.index: Int get() = undoField("capacity") as Int
    @Suppress("UNCHECKED_CAST")
    private fun UndoManager.Companion.firstItems(state: UndoManager<*>): List<Any?> = state.undoField("undoStack") as List<Any?>
    @Suppress("UNCHECKED_CAST")
    private fun UndoManager.Companion.secondItems(state: UndoManager<*>): List<Any?> = state.undoField("redoStack") as List<Any?>

    // -------------------------------------------------------------------
    // Cache records

    override fun apply(value: Any): Any {
        // value must be a collection of Records; the result keeps their order and size, and each
        // copy holds the key, a fresh field map and the mutation id.
        val collection = value as Collection<Record>
        val list = ArrayList<Record>(collection.size)
        for (record in collection) {
            val key = record.key()
            val fields = record.fields()
            val copy = LinkedHashMap(fields)
            // Every copied record is stamped with the same pending mutation id; field maps are
            // copied in insertion order so later edits to the source do not reach the copies.
            // The pending mutation is a library-internal store operation; its captured mutation id
            // is read by reflection.
            val mutationId = target!!.javaClass.declaredFields.first { it.type == UUID::class.java }.also { it.isAccessible = true }.get(target) as UUID
            list.add(Record.Builder(key, copy, mutationId).build())
        }
        return list
    }

    // -------------------------------------------------------------------
    // FabSizeSpec (the library's package-private ExtendedFloatingActionButton.Size; its private
    // fields are read by reflection)

    private fun fabField(button: ExtendedFloatingActionButton, name: String): Int =
        LibraryAccess.field(button, ExtendedFloatingActionButton::class.java, name) as Int

    private fun fabCollapsedPadding(button: ExtendedFloatingActionButton): Int =
        LibraryAccess.call(button, ExtendedFloatingActionButton::class.java, "getCollapsedPadding", arrayOf()) as Int

    /**
     * Returns the measured height as is, so the value is only meaningful once the button has been
     * measured.
     */
    fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        // Width drops both collapsed paddings and adds the start and end values; for measured 200,
        // collapsed padding 16, K 8 and L 8 this gives 184.
        return button.measuredWidth - fabCollapsedPadding(button) * 2 + fabField(button, "extendedPaddingStart") + fabField(button, "extendedPaddingEnd")
    }

    /**
     * Both padding getters read the library's stored values on every call rather than caching
     * them.
     */
    fun getPaddingEnd(): Int {
        return fabField(target as ExtendedFloatingActionButton, "extendedPaddingEnd")
    }

    fun getPaddingStart(): Int {
        return fabField(target as ExtendedFloatingActionButton, "extendedPaddingStart")
    }

    /**
     * Always a fresh wrap-content params object; the button's current params are not consulted.
     */
    fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // -------------------------------------------------------------------
    // OnCompleteListener

    override fun onComplete(dialogParentOrNull: Task<Any?>) {
        // The cast framework's launch callback and CastSession's result handler are package-private:
        // reached by reflection.
        val station = Class.forName("com.google.android.gms.cast.framework.zzk").getDeclaredField("zza").apply { isAccessible = true }.get(target) as CastSession
        // target must be the framework object that holds the session. That session, the fixed
        // label launchApplication and the completed task go to CastSession's static handler.
        CastSession::class.java.getDeclaredMethod("zzi", CastSession::class.java, String::class.java, Task::class.java)
            .apply { isAccessible = true }.invoke(null, station, "launchApplication", dialogParentOrNull)
    }

    // -------------------------------------------------------------------
    // MenuCallback

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false

    /**
     * Toggles the overflow panel: an open overflow menu closes the panel; otherwise the panel
     * opens only after onPreparePanel agrees.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        // The host is appcompat's package-private ToolbarActionBar; its window callback and decor
        // toolbar fields are read by reflection.
        val host = target as ActionBar
        val callback = host.javaClass.getDeclaredField("mWindowCallback").also { it.isAccessible = true }.get(host) as android.view.Window.Callback
        val decorToolbar = host.javaClass.getDeclaredField("mDecorToolbar").also { it.isAccessible = true }.get(host) as androidx.appcompat.widget.DecorToolbar
        // 108 is the support action bar panel feature id
        if ((decorToolbar.viewGroup as androidx.appcompat.widget.Toolbar).isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
            // Returning keeps a close from falling through into the open path below.
            return
        }
        // The panel opens only if the callback agrees to prepare it for feature 0.
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    // -------------------------------------------------------------------
    // Cast media request

    /** Validates the collected values and returns the request. */
    fun build(): MediaQueueItem {
        // target must hold a MediaQueueItem from one of the media constructors; the same object
        // comes back after the checks, not a copy.
        val state = target as MediaQueueItem
        if (state.media == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        // NaN start time is allowed and means unset; only a real negative value is rejected.
        if (!state.startTime.isNaN() && state.startTime < 0.0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        // Example: an infinite playbackDuration passes, since only NaN is rejected, while a
        // preloadTime of -0.5 or NaN fails below.
        if (state.playbackDuration.isNaN()) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        // Preload must be a real non-negative number, unlike start time.
        if (state.preloadTime.isNaN() || state.preloadTime < 0.0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return state
    }

    fun checkError() {
        val execute = target as Optional<*>
        if (execute.isPresent()) {
            execute.get()!!
            throw ClassCastException()
        }
    }

    // -------------------------------------------------------------------
    // JsonReader

    // BufferedSourceJsonReader keeps its parser state private: reached by reflection.
    private fun JsonReader.stateField(name: String): java.lang.reflect.Field =
        javaClass.getDeclaredField(name).apply { isAccessible = true }
    /**
     * peeked holds the buffered token mode, with 0 meaning none; the read methods set it back to 0
     * after consuming a token, so the next peek reads on.
     */
    private var JsonReader.peeked: Int
        get() = stateField("peeked").getInt(this)
        set(value) = stateField("peeked").setInt(this, value)
    /**
     * stackSize counts open scopes; stackSize - 1 indexes the innermost scope in pathIndices and
     * pathNames.
     */
    private var JsonReader.stackSize: Int
        get() = stateField("stackSize").getInt(this)
        set(value) = stateField("stackSize").setInt(this, value)
    private val JsonReader.pathIndices: IntArray get() = stateField("pathIndices").get(this) as IntArray
    @Suppress("UNCHECKED_CAST")
    private val JsonReader.pathNames: Array<String?> get() = stateField("pathNames").get(this) as Array<String?>
    private val JsonReader.source: okio.BufferedSource get() = stateField("source").get(this) as okio.BufferedSource
    private val JsonReader.buffer: okio.Buffer get() = stateField("buffer").get(this) as okio.Buffer
    private val JsonReader.peekedLong: Long get() = stateField("peekedLong").getLong(this)
    private val JsonReader.peekedNumberLength: Int get() = stateField("peekedNumberLength").getInt(this)
    private fun JsonReader.doPeek(): Int =
        javaClass.getDeclaredMethod("doPeek").apply { isAccessible = true }.invoke(this) as Int
    private fun JsonReader.pushScope(scope: Int) {
        javaClass.getDeclaredMethod("push", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(this, scope)
    }
    private fun JsonReader.nextQuoted(runTerminator: okio.ByteString): String =
        javaClass.getDeclaredMethod("nextQuotedValue", okio.ByteString::class.java).apply { isAccessible = true }.invoke(this, runTerminator) as String
    /**
     * The terminator sets are static fields, hence get with null and no instance.
     */
    private fun JsonReader.terminators(name: String): okio.ByteString = stateField(name).get(null) as okio.ByteString

    /**
     * peek only buffers the next token, so a non-null value is still there for the caller after
     * this check.
     */
    fun checkNotNull(allowNull: Boolean) {
        val reader = target as JsonReader
        // With allowNull false, a JSON null ahead is a protocol error rather than an empty value.
        if (!allowNull && reader.peek() == Token.NULL) {
            throw NullPointerException("corrupted response reader, expected non null value")
        }
    }

    /**
     * Reads one array, or returns null for a JSON null when allowNull is true. It opens the array
     * scope directly, reads each element through valueReader on a fresh ResponseJsonStreamReader,
     * and closes the scope by hand.
     */
    fun readArray(allowNull: Boolean, valueReader: ListReader<*>): ArrayList<Any?>? {
        checkNotNull(allowNull)
        val reader = target as JsonReader

        val pathIndices = reader.pathIndices
        if (reader.peek() == Token.NULL) {
            reader.nextNull<Any?>()
            return null
        }
        val result = ArrayList<Any?>()
        var mode = reader.peeked
        // A peeked value of 0 means no token is buffered yet, so doPeek must run before the mode
        // is checked.
        if (mode == 0) {
            mode = reader.doPeek()
        }
        // Mode 3 is the only accepted token, the one the message names BEGIN_ARRAY; an object or
        // scalar stops here with the reader's path.
        if (mode != 3) {
            throw IllegalStateException("Expected BEGIN_ARRAY but was ${reader.peek()} at path ${reader.getPath()}")
        }
        reader.pushScope(1)
        // Entering an array resets the element index for the new scope; leaving it drops the scope
        // and advances the parent's index.
        pathIndices[reader.stackSize - 1] = 0
        // Clearing peeked consumes the opening token, so hasNext looks at the first element.
        reader.peeked = 0
        while (reader.hasNext()) {
            // Each element read must consume exactly one value, or the loop and the end check see
            // the wrong token.
            result.add(valueReader.read(ResponseJsonStreamReader(reader)))
        }
        mode = reader.peeked
        if (mode == 0) {
            mode = reader.doPeek()
        }
        // Example: for [1,2] the loop reads two elements and then must find mode 4, the token the
        // message names END_ARRAY.
        if (mode != 4) {
            throw IllegalStateException("Expected END_ARRAY but was ${reader.peek()} at path ${reader.getPath()}")
        }
        reader.stackSize--
        pathIndices[reader.stackSize - 1]++
        reader.peeked = 0
        return result
    }

    /**
     * Reads the next member name and records it as the innermost path name; unlike readString, it
     * leaves pathIndices alone.
     */
    fun readName(): String {
        val reader = target as JsonReader
        var scope = reader.peeked
        if (scope == 0) {
            scope = reader.doPeek()
        }
        val result = when (scope) {
            // Modes 14, 13 and 12 are the unquoted, double-quoted and single-quoted name forms;
            // the name is also recorded as the current path entry.
            14 -> {
                val stream = reader.source
                val index = reader.buffer.indexOfElement(reader.terminators("UNQUOTED_STRING_TERMINALS"))
                // With no terminator in the buffered bytes, the rest of the source becomes the
                // name.
                if (index != -1L) stream.readUtf8(index) else stream.readUtf8()
            }
            13 -> reader.nextQuoted(reader.terminators("DOUBLE_QUOTE_OR_SLASH"))
            12 -> reader.nextQuoted(reader.terminators("SINGLE_QUOTE_OR_SLASH"))
            else -> throw IllegalStateException("Expected a name but was ${reader.peek()} at path ${reader.getPath()}")
        }
        reader.peeked = 0
        reader.pathNames[reader.stackSize - 1] = result
        return result
    }

    /**
     * Picks by token: null gives null, booleans come from the buffered mode, numbers become
     * BigDecimal, and anything else goes through readString, which throws for objects and arrays.
     */
    fun readValue(): Any? {
        val reader = target as JsonReader
        val token = reader.peek()
        return when {
            token === Token.NULL -> {
                reader.nextNull<Any?>()
                null
            }
            reader.peek() === Token.BOOLEAN -> {
                checkNotNull(false)
                // checkNotNull(false) has already rejected null, so this branch does not return
                // null.
                if (reader.peek() === Token.NULL) {
                    reader.nextNull<Any?>()
                    return null
                }
                val pathIndices = reader.pathIndices
                var scope = reader.peeked
                if (scope == 0) {
                    scope = reader.doPeek()
                }
                when (scope) {
                    // Modes 5 and 6 give true and false; either one consumes the token and
                    // advances the innermost element index.
                    5 -> {
                        reader.peeked = 0
                        pathIndices[reader.stackSize - 1]++
                        true
                    }
                    6 -> {
                        reader.peeked = 0
                        pathIndices[reader.stackSize - 1]++
                        false
                    }
                    else -> throw IllegalStateException("Expected a boolean but was ${reader.peek()} at path ${reader.getPath()}")
                }
            }
            // Numbers are read as text and wrapped in BigDecimal, so no precision is lost to
            // double.
            reader.peek() === Token.NUMBER -> BigDecimal(readString()!!)
            else -> readString()
        }
    }

    /**
     * Returns the text of the next scalar, whatever its kind, then consumes it and advances the
     * innermost element index; numbers come back as their digits.
     */
    fun readString(): String? {
        checkNotNull(false)
        val reader = target as JsonReader
        val stream = reader.source
        val token = reader.peek()
        if (token === Token.NULL) {
            reader.nextNull<Any?>()
            return null
        }
        var scope = reader.peeked
        if (scope == 0) {
            scope = reader.doPeek()
        }
        // Modes 10, 9 and 8 are the unquoted, double-quoted and single-quoted value forms,
        // mirroring the name modes in readName.
        val result = when (scope) {
            10 -> {
                val index = reader.buffer.indexOfElement(reader.terminators("UNQUOTED_STRING_TERMINALS"))
                if (index != -1L) stream.readUtf8(index) else stream.readUtf8()
            }
            9 -> reader.nextQuoted(reader.terminators("DOUBLE_QUOTE_OR_SLASH"))
            8 -> reader.nextQuoted(reader.terminators("SINGLE_QUOTE_OR_SLASH"))
            // Mode 11 yields null as its string result.
            11 -> null
            // Mode 15 holds an already parsed long, rebuilt with toString; mode 16 reads exactly
            // peekedNumberLength bytes, for example 4 for 3.14.
            15 -> reader.peekedLong.toString()
            16 -> stream.readUtf8(reader.peekedNumberLength.toLong())
            else -> throw IllegalStateException("Expected a string but was ${reader.peek()} at path ${reader.getPath()}")
        }
        reader.peeked = 0
        // Example: reading the second value of an array moves that scope's index from 1 to 2.
        reader.pathIndices[reader.stackSize - 1]++
        return result
    }

    fun readObject(): Map<String, Any?>? {
        val reader = target as JsonReader
        // At the start of an object this delegates to readMapObject, which opens, reads and closes
        // it; otherwise the caller has already begun the object and this loop reads only its
        // members.
        if (reader.peek() === Token.BEGIN_OBJECT) {
            return readMapObject(this)
        }
        val bin = LinkedHashMap<String, Any?>()
        while (reader.hasNext()) {
            // Each member is a name then one value. A null value is stored as a null entry, and a
            // repeated name overwrites the value while keeping its first position.
            val key = readName()
            when {
                reader.peek() === Token.NULL -> {
                    reader.nextNull<Any?>()
                    bin[key] = null
                }
                // readMapObject brackets the nested object and calls readObject again, recursing
                // once per nesting level.
                reader.peek() === Token.BEGIN_OBJECT -> bin[key] = readMapObject(this)
                // Nested arrays always disallow null at the array start, since the null case was
                // handled just above.
                reader.peek() === Token.BEGIN_ARRAY -> bin[key] = readNestedArray(this)
                else -> bin[key] = readValue()
            }
        }
        return bin
    }

    /**
     * The reader comes from handler's target, not this one's, so the array is read from whichever
     * instance is passed.
     */
    fun readNestedArray(handler: MultiRoleCallback): ArrayList<Any?>? {
        val streamReader = ResponseJsonStreamReader(handler.target as JsonReader)
        return handler.readArray(false, TaggedHolder(12, streamReader, streamReader))
    }

    // -------------------------------------------------------------------
    // Vector3

    fun flipMatrix() {
        // Scales the vector in place to unit length: (3, 0, 4) has length 5 and becomes (0.6, 0,
        // 0.8).
        val pixel = target as Vector3
        // A zero-length vector gives an infinite reciprocal and NaN components.
        val flipReciprocal = 1.0 / pixel.length()
        // The reciprocal is computed once, so all three components are scaled by the same factor.
        pixel.x *= flipReciprocal
        pixel.y *= flipReciprocal
        pixel.z *= flipReciprocal
    }

    fun setColor(x: Double, color: Double, z: Double, tethering: Double) {
        val pixel = target as Vector3
        // Only x, color and z are stored; tethering is not used.
        pixel.set(x, color, z)
    }

    // -------------------------------------------------------------------

    companion object {

        /**
         * Named kinds cover 0 to 4 only; the flash-message roles use bare numbers and are built
         * through the (target, kind) constructor.
         */
        private const val KIND_REQUEST_LOGGER = 0
        private const val KIND_EMPTY = 1
        private const val KIND_LEGEND_REQUEST = 2
        private const val KIND_MODULE_LOADER = 3
        private const val KIND_CAST_MEDIA = 4

        /** Reads a JSON object into a map, or returns null for a JSON null. */
        @JvmStatic
        fun readMapObject(handler: MultiRoleCallback): Map<String, Any?>? {
            handler.checkNotNull(false)
            val reader = handler.target as JsonReader
            if (reader.peek() === Token.NULL) {
                reader.nextNull<Any?>()
                return null
            }
            // beginObject and endObject bracket readObject, which then sees a member name rather
            // than BEGIN_OBJECT and reads the members itself.
            reader.beginObject()
            val bin = handler.readObject()
            reader.endObject()
            return bin
        }
    }
}
