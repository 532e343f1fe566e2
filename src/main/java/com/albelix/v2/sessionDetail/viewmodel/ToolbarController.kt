/*
 * Sends callbacks from many unrelated library and app interfaces to one wrapped target, and the
 * integer type fixed at construction decides how that target is cast and used. Most methods cast
 * target to the one class they need, so a call on a controller built for another purpose fails
 * with a cast error. Where a callback branches on type, 0 selects the session-detail view model
 * and other values the sessions view model; 4, 7, 10 to 12 and 23 pick other targets in the same
 * way. The Cast timing getters form one chain: getStartTime, getSectionStartTime and the window
 * getters feed getDuration, getPosition and getProgress, and each call reads the same
 * RemoteMediaClient again. Several members reach non-public library members by reflection, so they
 * depend on those members' exact names.
 */
package com.albelix.v2.sessionDetail.viewmodel

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.albelix.courses.CourseTask
import com.albelix.module.Module
import com.albelix.splash.ModuleLoaderActivity
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.NavigationView
import com.albelix.utils.PermissionResponse
import com.albelix.v2.sessions.viewmodel.SessionsViewModel
import com.albelix.videoPlayer.TaskDispatcher
import androidx.core.view.accessibility.AccessibilityViewCommand
import accounts.AccountSyncCallbacks
import accounts.AccountsActivityCallbacks
import accounts.DispatchTask
import accounts.ResultDispatcher
import androidx.appcompat.app.AppCompatDelegate
import app.client.BaseClientBuilder
import app.bridge.MultiRoleCallback
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.internal.Preconditions
import ecc.GenericGF
import ecc.GenericGFPoly
import ecc.ReedSolomonException
import com.google.android.material.resources.CancelableFontCallback.ApplyFont
import images.ImageRequest
import app.location.ClubsFailedRunnable
import app.location.ClubsFetchedRunnable
import app.location.LocationFinderFragment
import login2.LoginBaseActivity
import androidx.mediarouter.media.MediaRouteProvider.DynamicGroupRouteController
import androidx.mediarouter.media.MediaRouteDescriptor
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlinx.serialization.KSerializer
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.internal.CollapsingTextHelper
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import app.util.LibraryAccess

// Shared callback object: [type] selects which behaviour applies to [target].
class ToolbarController(
    @JvmField
    var target: Any?,
    val type: Int
) : NavigationView,
    RequestCallback,
    AccessibilityViewCommand,
    FlashMessageListener,
    OnSuccessListener<Any?>,
    SerializersModuleCollector,
    ApplyFont {
    /**
     * Types 28 and 29 start with a null target and any other type with a new empty ArrayList; type
     * 29 then carries its payload in data instead.
     */
    constructor(type: Int) : this(if (type == 28 || type == 29) null else ArrayList<Any?>(), type)

    /** Java callers read [target] both as a field and through this getter. */
    fun getTarget(): Any? = target

    /**
     * The screen that owns a loader controller (type 4: the module loader), under the names its Java
     * callers use; it is the constructor's [target], which no caller reassigns.
     */
    @JvmField
    val owner: Any? = target
    /**
     * Like owner, this copies target once, when the object is built, so assigning target later
     * does not change owner or activity.
     */
    @JvmField
    val activity: Any? = target

    /** The login settings that a type 29 controller carries to the login screen (set and read from Java). */
    @JvmField
    var data: Any? = null

    companion object {
        /**
         * Wraps the platform's CollectionItemInfo for the given cell as a type 3 controller,
         * passing the six arguments through unchanged.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): ToolbarController {
            return ToolbarController(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected),
                3
            )
        }
    }

    /**
     * The factory returns a plain object, and castToSuppLibClass turns it into the support-library
     * boundary interface before callers use it.
     */
    fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    /**
     * Needs a target that is a WebViewProviderFactoryBoundaryInterface, as getStatics and
     * getWebkitToCompatConverter also do.
     */
    fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * The loader is hidden before the title and message pair is posted, so an observer of the
     * message never sees the spinner still on.
     */
    override fun showDialog(title: String, msg: String) {
        when (type) {
            0 -> {
                val d = (target as BCSessionDetailViewModel)
                d._showLoader.value = false
                d._licenseUserMessage.value = title to msg
            }
            else -> {
                val d = (target as SessionsViewModel)
                d._showLoader.value = false
                d._licenseUserMessage.value = title to msg
            }
        }
    }

    override fun openUrl(url: String) {
        // Nothing to do for this URL.
    }

    // The button's collapsed size and padding getters are package-private, so they are read by
    // reflection.
    private fun fabDimension(fab: ExtendedFloatingActionButton, getter: String): Int =
        LibraryAccess.call(fab, ExtendedFloatingActionButton::class.java, getter, arrayOf()) as Int

    /**
     * Width and height both come from the collapsed size, so the collapsed button is reported as a
     * square.
     */
    fun getWidth(): Int {
        return fabDimension(target as ExtendedFloatingActionButton, "getCollapsedSize")
    }

    fun getHeight(): Int {
        return fabDimension(target as ExtendedFloatingActionButton, "getCollapsedSize")
    }

    fun getPaddingStart(): Int {
        return fabDimension(target as ExtendedFloatingActionButton, "getCollapsedPadding")
    }

    fun getPaddingEnd(): Int {
        return fabDimension(target as ExtendedFloatingActionButton, "getCollapsedPadding")
    }

    /**
     * Both dimensions use the collapsed size, matching getWidth and getHeight.
     */
    fun getLayoutParams(): ViewGroup.LayoutParams {
        return (target as ExtendedFloatingActionButton).let {
            ViewGroup.LayoutParams(
                fabDimension(it, "getCollapsedSize"),
                fabDimension(it, "getCollapsedSize")
            )
        }
    }

    /**
     * Only a live stream with a seekable range gets a computed value. A live stream without a
     * range returns 0, and a missing client, no session or a non-live stream returns the full
     * duration.
     */
    fun getPosition(): Int {
        val client = target as RemoteMediaClient?
        if (client != null && client.hasMediaSession() && client.isLiveStream()) {
            // A live stream whose media status has no seekable range stops here with 0.
            if (!(client.mediaStatus?.liveSeekableRange != null)) {
                return 0
            }
            val windowEnd = getWindowEnd()
            Preconditions.checkNotNull(windowEnd)
            // This is the range end measured from getStartTime, clamped to 0 through getDuration.
            // For example, window end 90000 and start 30000 give 60000, which a duration of 50000
            // clamps to 50000.
            val offset: Long = windowEnd!! - getStartTime()
            return min(max(offset.toInt(), 0), getDuration())
        }
        return getDuration()
    }

    /**
     * This mirrors getPosition using the window start. It returns 0 unless the stream is live and
     * has a seekable range.
     */
    fun getWindowStart(): Int {
        val client = target as RemoteMediaClient?
        if (client != null && client.hasMediaSession() && client.isLiveStream() && (client.mediaStatus?.liveSeekableRange != null)) {
            val windowStartTime = getWindowStartTime()
            Preconditions.checkNotNull(windowStartTime)
            // For example, window start 35000 and start time 30000 give 5000; a window start
            // before the start time gives a negative offset, which becomes 0.
            val offset: Long = windowStartTime!! - getStartTime()
            return min(max(offset.toInt(), 0), getDuration())
        }
        return 0
    }

    /**
     * In every branch the flash message is hidden first and then the follow-up action runs on the
     * fragment or activity that owns it.
     */
    override fun onFlashMessage(message: FlashMessage?) {
        when (this.type) {
            // Types 10 and 11 reach their callbacks through the TaskDispatcher's target, and type
            // 12 reaches them through the ResultDispatcher's owner.
            10 -> {
                val callbacks = (target as TaskDispatcher).target as AccountSyncCallbacks
                callbacks.fragment.flashMessage.hide(true)
                callbacks.fragment.loadAccountState()
            }
            11 -> {
                val callbacks = (target as TaskDispatcher).target as AccountsActivityCallbacks
                callbacks.fragment.flashMessage.hide(true)
                callbacks.fragment.loginWithProvider()
            }
            12 -> {
                val callbacks = (target as ResultDispatcher).owner as AccountsActivityCallbacks
                callbacks.fragment.flashMessage.hide(true)
                callbacks.fragment.loginWithProvider()
            }
            else -> {
                // Any other type expects a DispatchTask whose first element is a MultiRoleCallback wrapping
                // the login activity.
                val handler = (target as DispatchTask).first as MultiRoleCallback
                (handler.target as LoginBaseActivity).flashMessage.hide(true)
                (handler.target as LoginBaseActivity).startLogin()
            }
        }
    }

    /**
     * The start point falls back in order: section start from the media metadata, then the
     * seekable window start, then the current approximate position. A non-live or missing client
     * gives 0.
     */
    fun getStartTime(): Long {
        val client = target as RemoteMediaClient?
        if (client != null && client.hasMediaSession() && client.isLiveStream()) {
            val sectionStartTime = getSectionStartTime()
            if (sectionStartTime != null) {
                return sectionStartTime
            }
            val windowStartTime = getWindowStartTime()
            if (windowStartTime != null) {
                return windowStartTime
            }
            return client.getApproximateStreamPosition()
        }
        return 0L
    }

    /**
     * Returns null unless the stream is live with a seekable range, and getDuration and
     * getPosition rely on that null to choose another bound.
     */
    fun getWindowEnd(): Long? {
        val client = target as RemoteMediaClient?
        if (client != null && client.hasMediaSession() && client.isLiveStream() && (client.mediaStatus?.liveSeekableRange != null)) {
            val status = client.mediaStatus
            if (status != null && status.liveSeekableRange != null) {
                // The client's lock and control channel are not public; this public call reads the
                // channel status under that lock on the main thread and estimates the moving end
                // the same way (0 when the channel has no seekable range).
                return client.approximateLiveSeekableRangeEnd
            }
        }
        return null
    }

    /**
     * The URL goes to the button action processor's license-grant handler after the loader is
     * hidden, with the same type split as showDialog.
     */
    override fun showMessage(url: String) {
        when (this.type) {
            0 -> {
                val d = (target as BCSessionDetailViewModel)
                d._showLoader.value = false
                d.buttonActionProcessor.onLicenseGrantAction(url)
            }
            else -> {
                val d = (target as SessionsViewModel)
                d._showLoader.value = false
                d.buttonActionProcessor.onLicenseGrantAction(url)
            }
        }
    }

    override fun apply(typeface: Typeface?) {
        val helper = target as CollapsingTextHelper
        // The title is only recalculated when the collapsed typeface actually changed.
        // The helper's boolean-returning setter is private, so it is called by reflection.
        if (CollapsingTextHelper::class.java.getDeclaredMethod("setCollapsedTypefaceInternal", Typeface::class.java)
                .apply { isAccessible = true }.invoke(helper, typeface) as Boolean) {
            helper.recalculate(false)
        }
    }

    override fun onSuccess(result: Any?) {
        val receiver = target
        // The Cast SDK's internal reader of this flag has no public form; the flag is read from the
        // bundle directly and, as with that reader's result, not kept.
        (result as Bundle?)?.getBoolean(
            "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES"
        )
    }

    /**
     * On failure, type 4 posts a CourseTask for itself to the loader screen's UI thread. Any other
     * type needs a LocationFinderFragment target.
     */
    override fun onRequestFailed(request: BaseRequest?, error: ApiError?) {
        when (this.type) {
            4 -> {
                (target as ModuleLoaderActivity).runOnUiThread(CourseTask(this, 21))
            }
            else -> {
                val fragment: Fragment = target as LocationFinderFragment
                // If the fragment is no longer attached to an activity, the failure is dropped and
                // nothing is posted.
                if (fragment.activity != null)
                    fragment.activity!!.runOnUiThread(ClubsFailedRunnable(this, error, request))
            }
        }
    }

    /**
     * There are two cases. If the event comes from the route controller that was just requested
     * and a descriptor is supplied, a group route is built and a transfer to it is finished. If
     * the event comes from the selected route's controller, the selected route is refreshed
     * instead. Any other controller is ignored.
     */
    fun onRoutesChanged(
        controller: DynamicGroupRouteController?,
        groupRouteDescriptor: MediaRouteDescriptor?,
        routes: Collection<*>?
    ) {
        // The router is MediaRouter's package-private GlobalMediaRouter; its fields and methods, and
        // those of RouteInfo and PrepareTransferNotifier used here, are reached by reflection.
        val router = target!!
        fun fieldOf(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
        fun methodOf(owner: Class<*>, name: String, vararg types: Class<*>) =
            owner.getDeclaredMethod(name, *types).apply { isAccessible = true }
        val routeClass = androidx.mediarouter.media.MediaRouter.RouteInfo::class.java
        val providerClass = androidx.mediarouter.media.MediaRouter.ProviderInfo::class.java
        // Controllers are compared by identity with the router's fields, not by equality.
        val requestedController = fieldOf(router, "mRequestedRouteController").get(router)

        // The new RouteInfo is built under the requested route's provider, using the group
        // descriptor's id and a unique id the router assigns for it.
        if (controller === requestedController && groupRouteDescriptor != null) {
            val providerInfo = (fieldOf(router, "mRequestedRoute").get(router) as androidx.mediarouter.media.MediaRouter.RouteInfo).provider
            val groupId = groupRouteDescriptor.getId()
            val uniqueId = methodOf(router.javaClass, "assignRouteUniqueId", providerClass, String::class.java)
                .invoke(router, providerInfo, groupId) as String
            val route = routeClass.getDeclaredConstructor(providerClass, String::class.java, String::class.java)
                .apply { isAccessible = true }.newInstance(providerInfo, groupId, uniqueId)
            methodOf(routeClass, "updateDescriptor", MediaRouteDescriptor::class.java).invoke(route, groupRouteDescriptor)

            // If the route is not the selected one, a transfer is started. Any previous transfer
            // notifier is cancelled and cleared first, so that only one notifier is stored at a
            // time.
            if (fieldOf(router, "mSelectedRoute").get(router) !== route) {
                val fromController = fieldOf(router, "mRequestedRouteController").get(router)
                val requestedRoute = fieldOf(router, "mRequestedRoute").get(router)

                // Cancel a transfer that is still pending.
                val pending = fieldOf(router, "mTransferNotifier").get(router)
                if (pending != null) {
                    val pendingController = fieldOf(pending, "mToRouteController").get(pending) as androidx.mediarouter.media.MediaRouteProvider.RouteController?
                    if (!fieldOf(pending, "mFinished").getBoolean(pending) && !fieldOf(pending, "mCanceled").getBoolean(pending)) {
                        fieldOf(pending, "mCanceled").setBoolean(pending, true)
                        if (pendingController != null) {
                            pendingController.onUnselect(0)
                            pendingController.onRelease()
                        }
                    }
                    // The field is cleared whether or not the old transfer had already finished or
                    // been cancelled.
                    fieldOf(router, "mTransferNotifier").set(router, null)
                }

                val notifierClass = Class.forName("androidx.mediarouter.media.MediaRouter\$PrepareTransferNotifier")
                // The notifier is found as the declared constructor that takes six parameters. It
                // receives the router, the new route, the previously requested controller, the
                // requested route and the member routes.
                val notifier = notifierClass.declaredConstructors.first { it.parameterTypes.size == 6 }
                    .apply { isAccessible = true }
                    .newInstance(router, route, fromController, 3, requestedRoute, routes)
                fieldOf(router, "mTransferNotifier").set(router, notifier)
                // It is stored on the router before finishTransfer runs, in the same order as the
                // router's own transfers.
                methodOf(notifierClass, "finishTransfer").invoke(notifier)

                // The requested route and its controller are cleared only after the transfer
                // finished, because both were read above to build the notifier.
                fieldOf(router, "mRequestedRoute").set(router, null)
                fieldOf(router, "mRequestedRouteController").set(router, null)
            }
        } else if (controller === fieldOf(router, "mSelectedRouteController").get(router)) {
            // The descriptor is only applied when one is supplied; the selected route then takes the
            // member routes.
            val selectedRoute = fieldOf(router, "mSelectedRoute").get(router)
            groupRouteDescriptor?.let {
                methodOf(router.javaClass, "updateRouteDescriptorAndNotify", routeClass, MediaRouteDescriptor::class.java)
                    .invoke(router, selectedRoute, it)
            }
            if (selectedRoute != null) {
                methodOf(routeClass, "updateDynamicDescriptors", Collection::class.java).invoke(selectedRoute, routes)
            }
        }
    }

    /**
     * This hides the loader and marks the current button action as done. The permission response
     * argument is not read.
     */
    override fun setListener(l0: PermissionResponse?) {
        when (this.type) {
            0 -> {
                (target as BCSessionDetailViewModel)._showLoader.value = false
                (target as BCSessionDetailViewModel).buttonActionProcessor.markCurrentActionDone()
            }
            else -> {
                (target as SessionsViewModel)._showLoader.value = false
                (target as SessionsViewModel).buttonActionProcessor.markCurrentActionDone()
            }
        }
    }

    /**
     * This hides the loader and aborts the button action flow. Apart from that, it is the same as
     * setListener.
     */
    override fun hideKeyboard() {
        when (this.type) {
            0 -> {
                (target as BCSessionDetailViewModel)._showLoader.value = false
                (target as BCSessionDetailViewModel).buttonActionProcessor.abortFlow()
            }
            else -> {
                (target as SessionsViewModel)._showLoader.value = false
                (target as SessionsViewModel).buttonActionProcessor.abortFlow()
            }
        }
    }

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Type 23 reads the platform action bar of an Activity target. Any other type reads the themed
     * context from a drawer-toggle delegate.
     */
    fun getThemedContext(): Context {
        return when (this.type) {
            23 -> {
                val activity = target as Activity
                val actionBar = activity.actionBar
                // An activity without an action bar is returned as its own themed context.
                if (actionBar != null) actionBar.themedContext else activity
            }
            else -> {
                // type 24 wraps the activity's drawer toggle delegate (DrawerToggleListener)
                (target as androidx.appcompat.app.ActionBarDrawerToggle.Delegate).actionBarThemedContext
            }
        }
    }

    /**
     * Moves the pager back by one page. The step is taken from the view's current item but applied
     * to the pager owned by the accessibility host.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = (view as ViewPager2)
        val host = target!!
        // On the first page this gives -1.
        val newCurrentItem = pager.currentItem - 1
        // The accessibility provider's pager is its (non-public) outer instance.
        val hostPager = host.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(host) as ViewPager2
        // When user input is disabled on the host pager, the page does not change, yet the command
        // still reports that it was handled.
        if (hostPager.isUserInputEnabled) {
            hostPager.setCurrentItem(newCurrentItem, true)
        }
        return true
    }

    /**
     * Returns the section start only for a live stream whose metadata has the section start key,
     * and also either a section duration or a seekable range; otherwise it returns null.
     */
    fun getSectionStartTime(): Long? {
        val client = target as RemoteMediaClient?
        if (client != null && client.hasMediaSession() && client.isLiveStream()) {
            val mediaInfo: MediaInfo? = client.getMediaInfo()
            val metadata: MediaMetadata? =
                if (client.hasMediaSession()) client.getMediaInfo()?.metadata else null
            if (mediaInfo != null && metadata != null) {
                val bundle = metadata
                // A section start without a declared duration is accepted only when the stream has
                // a seekable range.
                if (bundle.containsKey("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA")
                    && (bundle.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION") || (client.mediaStatus?.liveSeekableRange != null))
                ) {
                    // getTimeMillis checks the key's type (time) before reading it.
                    return bundle.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA")
                }
            }
        }
        return null
    }

    /**
     * Same conditions as getWindowEnd; without a live seekable range it returns null, and
     * getStartTime then falls back to the stream position.
     */
    fun getWindowStartTime(): Long? {
        val client = target as RemoteMediaClient?
        if (client != null && client.hasMediaSession() && client.isLiveStream() && (client.mediaStatus?.liveSeekableRange != null)) {
            val status = client.mediaStatus
            if (status != null && status.liveSeekableRange != null) {
                // The client's lock and control channel are not public; this public call estimates a
                // moving window's start the same way and clamps it to the range end once live is done.
                return client.approximateLiveSeekableRangeStart
            }
        }
        return null
    }

    /**
     * Unlike the other view-model callbacks, this writes the given flag and may switch the loader
     * on.
     */
    override fun setLoading(loading: Boolean) {
        when (this.type) {
            0 -> {
                (target as BCSessionDetailViewModel)._showLoader.value = loading
            }
            else -> {
                (target as SessionsViewModel)._showLoader.value = loading
            }
        }
    }

    // The builder's register methods (which allow overwriting) and its provider classes are
    // internal to the serialization library, so they are reached by reflection.
    private fun registerOnBuilder(method: String, vararg args: Any?) {
        // The method is matched by name and argument count among the builder's public methods; if
        // none matches, first throws NoSuchElementException before anything is registered.
        SerializersModuleBuilder::class.java.methods.first { it.name == method && it.parameterCount == args.size }
            .invoke(target as SerializersModuleBuilder, *args)
    }

    /**
     * Builds the nested ContextualProvider class named by kind through its public constructor with
     * one argument of argType; the callers use WithTypeArguments with a Function1 and Argless with
     * a KSerializer.
     */
    private fun contextualProvider(kind: String, argType: Class<*>, arg: Any?): Any =
        Class.forName("kotlinx.serialization.modules.ContextualProvider\$$kind").getConstructor(argType).newInstance(arg)

    /**
     * The provider lambda is wrapped as a WithTypeArguments provider so that it is called with the
     * type-argument serializers when the contextual type is resolved.
     */
    override fun <T : Any> contextual(kClass: KClass<T>, provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>) {
        registerOnBuilder("registerSerializer", kClass, contextualProvider("WithTypeArguments", Function1::class.java, provider), true)
    }

    /**
     * The end point is chosen first and then made relative to getStartTime, with 1 as the smallest
     * result, so callers never clamp against zero. The end point stays 1 when there is no client
     * or no session.
     */
    fun getDuration(): Int {
        val client = target as RemoteMediaClient?
        var duration = 1L
        if (client != null && client.hasMediaSession()) {
            if (!client.isLiveStream()) {
                // While the next item loads, that item's media duration is used. If the item or
                // its media is missing, the duration stays 1.
                if (client.isLoadingNextItem()) {
                    val item = client.getLoadingItem()
                    if (item != null) {
                        val media = item.media
                        if (media != null) {
                            duration = max(media.streamDuration, 1L)
                        }
                    }
                } else {
                    // A non-positive stream duration becomes 1.
                    duration = max(client.getStreamDuration(), 1L)
                }
            } else {
                // A live section ends at its start time plus its declared duration.
                var sectionEnd: Long? = null
                if (client.hasMediaSession() && client.isLiveStream()) {
                    val mediaInfo: MediaInfo? = if (client.hasMediaSession()) client.getMediaInfo() else null
                    val metadata: MediaMetadata? = mediaInfo?.metadata
                    if (metadata != null) {
                        val bundle = metadata
                        if (bundle.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION")) {
                            val sectionStartTime = getSectionStartTime()
                            if (sectionStartTime != null) {
                                // getTimeMillis checks the key's type (time) before reading it.
                                sectionEnd = bundle.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION") + sectionStartTime
                            }
                        }
                    }
                }
                // The end point falls back in order: section end, then seekable window end, then
                // the approximate position with at least 1. For example, a section start of 10000
                // with a duration of 60000 gives an end of 70000; getStartTime returns 10000, so
                // the result is 60000.
                duration = sectionEnd ?: (getWindowEnd() ?: max(client.getApproximateStreamPosition(), 1L))
            }
        }
        // For a non-live stream getStartTime is 0, so a 120000 ms stream gives 120000.
        return max((duration - getStartTime()).toInt(), 1)
    }

    /**
     * Decodes a Reed-Solomon code word over the GenericGF held as target. received holds
     * coefficients from highest degree to lowest, and twoS is the number of check symbols. The
     * method corrects received in place and returns how many symbols it changed, or 0 when every
     * syndrome is zero.
     */
    @Throws(ReedSolomonException::class)
    fun decodeReedSolomon(twoS: Int, received: IntArray): Int {
        var coefficients = received
        val field = target as GenericGF
        // An empty word is rejected before any field arithmetic.
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = received.size
        // Leading zero coefficients are dropped before the syndromes are evaluated.
        if (length > 1 && received[0] == 0) {
            // For example, [0, 0, 5, 3] becomes [5, 3], and an all-zero word becomes [0]. Only the
            // local copy is trimmed; received keeps its length, which the corrections below rely
            // on.
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val newLength = length - firstNonZero
                coefficients = IntArray(newLength)
                System.arraycopy(received, firstNonZero, coefficients, 0, newLength)
            }
        }

        // Each syndrome is the word evaluated at generator power generatorBase + i, read from the
        // field's exp table.
        val syndromes = IntArray(twoS)
        var noError = true
        for (i in 0 until twoS) {
            val point = field.expTable[field.generatorBase + i]
            var evaluation: Int
            // At 0 only the constant term remains, which is the last coefficient. At 1 every power
            // is 1, so the value is the XOR of all coefficients, because addition is XOR here.
            // Other points use Horner's rule.
            if (point == 0) {
                evaluation = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                evaluation = 0
                for (coefficient in coefficients) {
                    evaluation = evaluation xor coefficient
                }
            } else {
                evaluation = coefficients[0]
                for (j in 1 until coefficients.size) {
                    evaluation = field.multiply(point, evaluation) xor coefficients[j]
                }
            }
            // Syndromes are stored in reverse order, so the first syndrome becomes the
            // lowest-degree coefficient of the polynomial built from this array.
            syndromes[twoS - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // All-zero syndromes mean there is nothing to correct, and received is left unchanged.
        if (noError) {
            return 0
        }

        // Euclidean algorithm for the error locator and error evaluator polynomials.
        var rLast = GenericGFPoly(field, syndromes)
        // The extended Euclidean algorithm starts from x^twoS and the syndrome polynomial, with
        // the higher-degree one in rLast.
        var r: GenericGFPoly = field.buildMonomial(twoS, 1)
        if (r.degree >= rLast.degree) {
            val swap = r
            r = rLast
            rLast = swap
        }
        var t: GenericGFPoly = field.one
        var tLast: GenericGFPoly = field.zero
        // The loop stops once the remainder's degree is below twoS / 2. For example, with twoS = 4
        // it stops when r has degree 1 or less.
        while (r.degree * 2 >= twoS) {
            if (r.isZero) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val dltInverse = field.inverse(r.getCoefficient(r.degree))
            var q: GenericGFPoly = field.zero
            // This is polynomial long division: each step cancels rLast's leading term and adds
            // the matching monomial to the quotient q.
            while (rLast.degree >= r.degree && !rLast.isZero) {
                val degreeDiff = rLast.degree - r.degree
                val scale = field.multiply(rLast.getCoefficient(rLast.degree), dltInverse)
                q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
            }
            // The coefficients follow t_i = q·t_{i-1} + t_{i-2}; subtraction is the same as
            // addition in this field.
            val newT = q.multiply(t).addOrSubtract(tLast)
            if (rLast.degree >= r.degree) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: $rLast, rLast: $r")
            }
            val remainder = rLast
            rLast = r
            r = remainder
            tLast = t
            t = newT
        }

        // Dividing by the constant term makes the locator's constant term 1. The evaluator is
        // scaled by the same factor so that the two stay consistent.
        val sigmaTildeAtZero = t.getCoefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigmaOmega = arrayOf(t.scale(inverse), r.scale(inverse))
        val errorLocator = sigmaOmega[0]
        val errorEvaluator = sigmaOmega[1]

        // Roots of the error locator give the error locations.
        val numErrors = errorLocator.degree
        val errorLocations: IntArray
        // A degree-1 locator is 1 + X·x, so its x coefficient is the single error location X and
        // no search is needed.
        if (numErrors == 1) {
            errorLocations = intArrayOf(errorLocator.getCoefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var i = 1
            // Every non-zero field element is tried as a root, and the inverse of each root found
            // is stored as an error location. The search stops early once numErrors roots are
            // found.
            while (i < field.size && found < numErrors) {
                if (errorLocator.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i)
                    found++
                }
                i++
            }
            // If fewer roots are found than the locator's degree, the word has more errors than
            // twoS can correct.
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        val count = errorLocations.size
        val errorMagnitudes = IntArray(count)
        for (i in 0 until count) {
            // Forney's formula: the magnitude is the evaluator at X_i⁻¹ divided by the product of
            // (1 + X_j·X_i⁻¹) over all other locations j.
            val xiInverse = field.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until count) {
                if (i != j) {
                    val term = field.multiply(errorLocations[j], xiInverse)
                    // Setting or clearing the low bit is the same as XOR with 1, which gives 1 +
                    // term; for example, 6 becomes 7 and 5 becomes 4.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            errorMagnitudes[i] = field.multiply(errorEvaluator.evaluateAt(xiInverse), field.inverse(denominator))
            // With a non-zero generator base, the magnitude is also multiplied by X_i⁻¹.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(errorMagnitudes[i], xiInverse)
            }
        }

        // A location's log is its power counted from the end of received. For example, with 10
        // symbols and log 2, position 9 - 2 = 7 is corrected.
        for (i in errorLocations.indices) {
            val lastIndex = received.size - 1
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // The full length of received is used here, so dropping leading zeros earlier does not
            // move positions.
            val position = lastIndex - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            received[position] = received[position] xor errorMagnitudes[i]
        }
        // The count equals the locator's degree once every location was found.
        return errorLocations.size
    }

    // The media channel result the Cast SDK builds internally; kind 1 marks a replaced request and
    // kind 2 a completed one, and neither carries custom data or a media error.
    private fun ChannelResult(status: Status, kind: Int): RemoteMediaClient.MediaChannelResult =
        object : RemoteMediaClient.MediaChannelResult {
            override fun getStatus(): Status = status
            override fun getCustomData(): org.json.JSONObject? = null
            override fun getMediaError(): com.google.android.gms.cast.MediaError? = null
        }

    fun onRequestReplaced(requestId: Long, timestamp: Long, elapsed: Long, name: String?) {
        val syncCallback = target as BasePendingResult<RemoteMediaClient.MediaChannelResult>
        // setResult throws IllegalStateException if a result was already set. That case is only
        // logged.
        try {
            // The fixed status code does not depend on any of the method's arguments.
            val status = Status(2103, null, null)
            syncCallback.setResult(ChannelResult(status, 1))
        } catch (e: IllegalStateException) {
            android.util.Log.w("RemoteMediaClient", "Result already set when calling onRequestReplaced")
        }
        // The request-result listeners of the media client exist in no public or internal form of
        // the Cast SDK in use, so no listener is told of this status.
    }

    /**
     * The default serializer provider is registered on the builder with the same overwrite flag as
     * the other registrations.
     */
    override fun <Base : Any> polymorphicDefaultSerializer(baseClass: KClass<Base>, defaultSerializerProvider: (value: Base) -> SerializationStrategy<Base>?) {
        registerOnBuilder("registerDefaultPolymorphicSerializer", baseClass, defaultSerializerProvider, true)
    }

    override fun <Base : Any> polymorphicDefaultDeserializer(baseClass: KClass<Base>, defaultDeserializerProvider: (className: String?) -> DeserializationStrategy<Base>?) {
        registerOnBuilder("registerDefaultPolymorphicDeserializer", baseClass, defaultDeserializerProvider, true)
    }

    /**
     * The loaded bitmap, even when null, is passed to the ImageRequest's complete together with
     * the value 3.
     */
    fun onBitmapLoaded(bitmap: Bitmap?) {
        (target as ImageRequest).complete(3, bitmap)
    }

    /**
     * For type 4 the result is cast to Module, so any other non-null payload fails the cast. It is
     * then handed to a type 6 TaskDispatcher on the UI thread. Other types post the raw result
     * only while the fragment is attached.
     */
    override fun onRequestSucceeded(request: BaseRequest?, o1: Any?) {
        when (this.type) {
            4 -> {
                val module = o1 as Module?
                (target as ModuleLoaderActivity).runOnUiThread(
                    TaskDispatcher(
                        6,
                        this,
                        module
                    )
                )
            }
            else -> {
                val fragment: Fragment = target as LocationFinderFragment
                if (fragment.activity != null)
                    fragment.activity!!.runOnUiThread(
                        ClubsFetchedRunnable(
                            this,
                            o1,
                            request
                        )
                    )
            }
        }
    }

    override fun <Base : Any, Sub : Base> polymorphic(baseClass: KClass<Base>, actualClass: KClass<Sub>, actualSerializer: KSerializer<Sub>) {
        registerOnBuilder("registerPolymorphicSerializer", baseClass, actualClass, actualSerializer, true)
    }

    fun onRequestCompleted(
        name: String?,
        requestId: Long,
        statusCode: Int,
        customData: Any?,
        timestamp: Long,
        elapsed: Long
    ) {
        // The result carries the status code given by the caller; the other arguments are not put
        // into the result.
        val syncCallback = target as BasePendingResult<RemoteMediaClient.MediaChannelResult>
        // A second result for the same request is logged rather than thrown.
        try {
            syncCallback.setResult(
                ChannelResult(
                    Status(
                        statusCode,
                        null,
                        null
                    ), 2
                )
            )
        } catch (e: IllegalStateException) {
            android.util.Log.w("RemoteMediaClient", "Result already set when calling onRequestCompleted")
        }
        // The request-result listeners of the media client exist in no public or internal form of
        // the Cast SDK in use, so no listener is told of this status.
    }

    /**
     * Type 23 sets the description on the Activity's platform action bar if it has one. Any other
     * type needs an AppCompatDelegate target.
     */
    fun setActionBarDescription(res: Int) {
        when (this.type) {
            23 -> {
                val actionBar = (target as Activity).actionBar
                actionBar?.setHomeActionContentDescription(res)
            }
            else -> {
                val delegate = (target as AppCompatDelegate)
                // The window decor action bar is created first so that supportActionBar exists
                // when it is read; if it is still null, nothing is set.
                Class.forName("androidx.appcompat.app.AppCompatDelegateImpl").getDeclaredMethod("initWindowDecorActionBar")
                    .apply { isAccessible = true }.invoke(delegate)
                delegate.supportActionBar?.let { actionBar ->
                    actionBar.setHomeActionContentDescription(res)
                }
            }
        }
    }

    /**
     * A fixed serializer is wrapped as an Argless provider, so type arguments are ignored when it
     * is resolved.
     */
    override fun <T : Any> contextual(kClass: KClass<T>, serializer: KSerializer<T>) {
        registerOnBuilder("registerSerializer", kClass, contextualProvider("Argless", KSerializer::class.java, serializer), true)
    }

    /**
     * The value is the approximate position minus getStartTime. With a seekable range it is first
     * held between getWindowStart and getPosition, then between 0 and getDuration. For example,
     * position 50000 and start 10000 give 40000, which a getPosition of 30000 lowers to 30000. A
     * non-live item that is still loading gives 0.
     */
    fun getProgress(): Int {
        val client = target as RemoteMediaClient?
        if (client != null && client.hasMediaSession()) {
            if (client.isLiveStream() || !client.isLoadingNextItem()) {
                val offset: Long = client.getApproximateStreamPosition() - getStartTime()
                val seekable = (client.mediaStatus?.liveSeekableRange != null)
                var progress = offset.toInt()
                if (seekable) {
                    val windowStart = getWindowStart()
                    val windowEnd = getPosition()
                    progress = min(max(progress, windowStart), windowEnd)
                }
                return min(max(progress, 0), getDuration())
            }
        }
        return 0
    }

    /**
     * Only type 7 has its own text, built from the short form of a ComponentName target; every
     * other type uses the default object text.
     */
    override fun toString(): String {
        return when (this.type) {
            7 -> {
                "ProviderMetadata{ componentName=" + (target as ComponentName).flattenToShortString() + " }"
            }
            else -> {
                super.toString()
            }
        }
    }
}
