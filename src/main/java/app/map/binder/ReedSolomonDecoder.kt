/*
 * Routes many unrelated library and app callbacks through one class: the integer kind chosen at
 * construction decides which branch each callback runs, and the single target is cast to whatever
 * type that branch needs. Events such as menu changes, search text, network results, flash-message
 * taps, scanned barcodes and list updates arrive through the interface methods and are forwarded
 * to target or to objects reached from it, often on the UI thread. A kind and target that do not
 * match fail with ClassCastException at the first cast. Both are fixed at construction; castOwner
 * is set only by the cast constructor and read only by accept.
 */
package app.map.binder

import accounts.ResultDispatcher
import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.zxing.client.android.BeepManager
import com.google.zxing.oned.EAN13Writer
import androidx.fragment.app.FragmentManager
import androidx.core.view.MenuHostHelper
import androidx.recyclerview.widget.RecyclerView
import app.activities.ActivityListFragment
import app.activities.DetailScreen
import app.activities.GsResponseTask
import app.activities.InvalidateRunnable
import app.activities.MultiCallback
import app.activities.SlotPickerCallbacks
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.callback.ComponentContainer
import app.callback.FilterListFragment
import app.callback.PlaylistFragment
import app.callback.BradaLorFragment
import app.callback.BradaLorTabFragment
import app.dispatch2.ProviderCallback
import app.dispatch2.TaskRunnable
import app.ui.BookingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.albelix.abbeycroftleisure.R
import com.albelix.agreements.MFAgreementsListActivity
import com.albelix.gsActivity.GSLoginActivity
import com.albelix.gsActivity.SlotPickerActivity
import com.albelix.gsActivity.entity.SlotCount
import com.albelix.module.BradaLorModule
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.PermissionResponse
import com.albelix.utils.NavigationView as PermissionResponseListener
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController
import com.apollographql.apollo.api.Input
import org.json.JSONObject
import oq.InstallationsPayload
import ecc.GenericGF
import com.apollographql.apollo.api.InputFieldWriter.ListItemWriter as ParamCollector
import com.apollographql.apollo.api.InputFieldWriter as ParamSink
import com.apollographql.apollo.api.InputFieldWriter.ListWriter as ParamsSource
import com.apollographql.apollo.api.InputFieldMarshaller as ParamsWriter
import inputs.StreamReactionUpdateCountInput as AckPayload
import inputs.AppInstallationInput as ItemRef
import inputs.AppVersionInput as VersionInfo
import com.journeyapps.barcodescanner.CaptureManager as RefreshHost
import com.journeyapps.barcodescanner.BarcodeCallback as RefreshListener
import com.journeyapps.barcodescanner.BarcodeResult as RefreshRequest
import request.ApiError
import request.AuthenticatedRequest
import request.BaseRequest
import request.RequestCallback
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import app.util.LibraryAccess

// Shared callback holder; what each callback does depends on kind.
class ReedSolomonDecoder : PermissionResponseListener, FlashMessageListener, MenuBuilder.Callback, Iterable<Any?>,
    androidx.appcompat.widget.SearchView.OnQueryTextListener, ApiCallback, RequestCallback, com.google.android.gms.common.api.internal.RemoteCall<Any, Any>, RefreshListener, Writer, ParamsSource, ParamsWriter {
    /**
     * Sets kind 6 and keeps owner and names for accept, which passes both to each remote call it
     * builds.
     */
    constructor(owner: com.google.android.gms.cast.internal.zzn, names: Array<String>) { kind = 6; target = names; castOwner = owner }
    /**
     * The caller must pair kind with a matching target type, for example kind 10 with an
     * AuthenticatedRequest for the request callbacks.
     */
    constructor(target: Any, kind: Int) { this.kind = kind; this.target = target }
    /**
     * Sets kind 7 and stores options as target only after the not-null check passes.
     */
    constructor(options: Any) { kind = 7; com.google.android.gms.common.internal.Preconditions.checkNotNull(options); target = options }
    constructor(kind: Int) {
        this.kind = kind
        // Builds its own target: kind 22 gets an EAN13Writer for the UPC-A encode methods, and any
        // other kind gets a ToolbarController for correctErrors.
        target = when (kind) { 22 -> EAN13Writer(); else -> ToolbarController(GenericGF.FIELD_64, 18) }
    }
    /**
     * Only methods with a when on kind react to it; the others treat every instance alike.
     */
    val kind: Int
    val target: Any
    /**
     * Stays null unless the cast constructor ran, and accept passes it on unchanged.
     */
    private var castOwner: com.google.android.gms.cast.internal.zzn? = null
    private fun handleMenu(menu: MenuBuilder) {}
    // Reads a private field of a library class that has no public getter for it.
    private fun hidden(owner: Class<*>, obj: Any, name: String): Any? = LibraryAccess.field(obj, owner, name)
    /**
     * For kind 10 the failure goes to the request's listener, and nothing happens if that listener
     * is null; every other kind posts an InvalidateRunnable to the login activity's UI thread.
     */
    override fun onRequestFailed(request: BaseRequest, error: ApiError) { when (kind) { 10 -> (target as AuthenticatedRequest).listener?.onRequestFailed(request, error); else -> (target as GSLoginActivity).runOnUiThread(InvalidateRunnable(this, 1)) } }
    /**
     * Ignores the response and sends a local broadcast through the tracker's current activity; the
     * !! throws if there is none.
     */
    override fun setListener(response: PermissionResponse) { val intent = Intent("com.mfa.FAMILY_ACCESS"); androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance((target as AppLifecycleTracker).currentActivity!!).sendBroadcast(intent) }
    override fun barcodeResult(request: RefreshRequest) {
        // Pauses the barcode view first so no further results arrive, beeps only when beeping is
        // enabled, holding the BeepManager's lock, and then posts the result to the capture host's
        // handler for follow-up work.
        val host = target as RefreshHost; (hidden(RefreshHost::class.java, host, "barcodeView") as com.journeyapps.barcodescanner.DecoratedBarcodeView).pause(); val monitor: BeepManager = hidden(RefreshHost::class.java, host, "beepManager") as BeepManager; synchronized(monitor) { if (monitor.isBeepEnabled) monitor.playBeepSound() }; (hidden(RefreshHost::class.java, host, "handler") as android.os.Handler).post(androidx.compose.ui.contentcapture.c_2(28, this, request)) }
    override fun onFlashMessage(message: FlashMessage) {
        // Kind 0 reloads the web view's current URL; the !! throws when webUrl is null.
        when (kind) { 0 -> (target as FileDownloadCallback).let { it.webView.loadUrl(it.webView.webUrl!!) }
            // Kind 2 hides the flash message before it reloads the web view.
            2 -> (target as ResultDispatcher).let { (it.owner as SsoWebViewUiCallbacks).let { callbacks -> callbacks.webView.flashMessage!!.hide(true); callbacks.webView.loadUrl(callbacks.webView.webUrl!!) } }
            // Kind 8 shows the refresh spinner, calls fetchAgreements(false) and then hides the
            // message.
            8 -> (target as ResultDispatcher).let { (it.owner as ReedSolomonDecoder).target.let { owner -> (owner as MFAgreementsListActivity).let { activity -> activity.swipeRefresh.isRefreshing = true; activity.fetchAgreements(false); activity.flashMessage.hide(true) } } }
            // Kind 16 removes the message view and reloads bookings inside a try, so the message
            // is still hidden when removal or reloading throws.
            16 -> (target as GsResponseTask).let { (it.owner as ProviderCallback).obj.let { owner -> (owner as DetailScreen).let { screen -> try { (screen.requireView().parent as ViewGroup).removeView(message); screen.swipeRefresh.isRefreshing = true; screen.loadBookings() } catch (e: Exception) {}; screen.flashMessage.hide(true) } } }
            17 -> (target as DetailScreen).let { try { it.startLogin() } catch (e: Exception) {}; it.flashMessage.hide(true) }
            // Kind 18 reloads slots for the last selected day and leaves the message showing.
            18 -> (target as GsResponseTask).let { (it.owner as SlotPickerCallbacks).activity.let { activity -> activity.loadSlotsForDay(activity.dayPickerView.lastSelectIndex) } }
            else -> (target as GsResponseTask).let { ((it.owner as ProviderCallback).obj as SlotPickerActivity).loadSlots() } }
    }
    /**
     * Kind 26 forwards to the ActionMenuView's own callback if it has one, and kind 3 does
     * nothing. Other kinds prepare the toolbar menu through MenuHostHelper only while its overflow
     * is closed, then forward to the toolbar's callback.
     */
    override fun onMenuModeChange(menu: MenuBuilder) { when (kind) { 26 -> (hidden(ActionMenuView::class.java, target, "mMenuBuilderCallback") as MenuBuilder.Callback?)?.onMenuModeChange(menu); 3 -> { } else -> (target as Toolbar).let { toolbar -> if (!toolbar.isOverflowMenuShowing) (hidden(Toolbar::class.java, toolbar, "mMenuHostHelper") as MenuHostHelper).onPrepareMenu(menu); (hidden(Toolbar::class.java, toolbar, "mMenuBuilderCallback") as MenuBuilder.Callback?)?.onMenuModeChange(menu) } } }
    // Error-corrects the selected codewords in place.
    @Throws(com.google.zxing.ChecksumException::class)
    @JvmName("correctErrors")
    fun decodeData(data: ByteArray, dataOffset: Int, dataLength: Int, parity: Int, flags: Int): Int { val total = dataLength + parity; val divisor = if (flags == 0) 1 else 2; val codewords = IntArray(total / divisor); for (index in 0 until total) { if (flags == 0 || index % 2 == flags - 1) { codewords[index / divisor] = data[index + dataOffset].toInt() and 255 } }; val corrected = try { (target as ToolbarController).decodeReedSolomon(parity / divisor, codewords) } catch (e: ecc.ReedSolomonException) { throw com.google.zxing.ChecksumException.getChecksumInstance() }; for (index in 0 until dataLength) { if (flags == 0 || index % 2 == flags - 1) { data[index + dataOffset] = codewords[index / divisor].toByte() } }; return corrected }
    /**
     * Kind 23 writes version and build, and every other kind writes the four ack fields; the
     * String casts throw if the values are not strings.
     */
    override fun marshal(sink: ParamSink) { when (kind) { 23 -> (target as VersionInfo).let { sink.writeString("version", it.version as String); sink.writeString("build", it.build as String) }; else -> (target as AckPayload).let { sink.writeString("ackId", it.ackId.value as String); sink.writeString("itemId", it.itemId); sink.writeString("key", it.key); sink.writeString("userId", it.userId) } } }
    /**
     * Writes the installations in list order, each wrapped in a kind 4 MultiCallback.
     */
    override fun write(collector: ParamCollector) { for (item in (((target as ProviderCallback).obj as InstallationsPayload).installsField as Input<*>).value as List<ItemRef>) collector.writeObject(MultiCallback(item, 4)) }
    /**
     * Kind 26 reaches the toolbar through the object stored as the ActionMenuView's click
     * listener, tries MenuHostHelper first, then the toolbar's own click listener, and returns
     * false when neither handles the item. Kind 3 recomputes the three feature flags, each
     * requiring both the tab setting and the module setting, picks filterList for action_filter,
     * bradaLor for action_history and the playlist otherwise, swaps it into rlContainer and always
     * returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean { when (kind) { 26 -> { val listener = hidden(ActionMenuView::class.java, target, "mOnMenuItemClickListener") ?: return false; val toolbar = (listener as MultiCallback).obj as Toolbar; var handled = false; if ((hidden(Toolbar::class.java, toolbar, "mMenuHostHelper") as MenuHostHelper).onMenuItemSelected(item)) handled = true; if (!handled) { val clickListener = hidden(Toolbar::class.java, toolbar, "mOnMenuItemClickListener"); handled = if (clickListener != null) (clickListener as Toolbar.OnMenuItemClickListener).onMenuItemClick(item) else false }; return handled } 3 -> { (hidden(com.google.android.material.navigation.NavigationBarView::class.java, target, "selectedListener"))?.let { val container = it as ComponentContainer; var fragment: BookingFragment = container.playlist as PlaylistFragment; val bradaLor = container.bradaLor as BradaLorFragment; val bradaLorTab = container.bradaLorTab as BradaLorTabFragment; bradaLor.workoutsEnabled = bradaLorTab.showFeaturedTab && (bradaLorTab.module as BradaLorModule).isCompletedWorkoutsEnabled(); bradaLor.favouritesEnabled = bradaLorTab.showHistoryTab && (bradaLorTab.module as BradaLorModule).isFavouritesEnabled(); bradaLor.recentlyViewedEnabled = bradaLorTab.showCategoryTab && (bradaLorTab.module as BradaLorModule).isRecentlyViewedEnabled(); when (item.itemId) { R.id.action_filter -> fragment = container.filterList as FilterListFragment; R.id.action_history -> fragment = bradaLor }; val fragmentManager = container.fragmentHost as FragmentManager; fragmentManager.beginTransaction().let { transaction -> transaction.replace(R.id.rlContainer, fragment, null); transaction.commit() } }; return false } else -> return false } }
    /**
     * Clears isFetching before posting, then passes the list to the UI thread as a kind 19
     * ResultDispatcher; the response must be an ArrayList.
     */
    override fun onSuccess(request: ApiRequest, response: Any?) { val list = response as ArrayList<*>; (target as MFAgreementsListActivity).let { it.isFetching = false; it.runOnUiThread(ResultDispatcher(this, list, request, 19)) } }
    fun onListLoaded(items: List<*>) { }
    /**
     * Mirrors onSuccess but posts the error as a kind 20 ResultDispatcher.
     */
    override fun onError(request: ApiRequest, error: ApiError) { (target as MFAgreementsListActivity).let { it.isFetching = false; it.runOnUiThread(ResultDispatcher(this, error, request, 20)) } }
    /**
     * For kind 10 the response must be a JSONObject, though only the cast uses it, and the request
     * runs again. Other kinds post the SlotCount to the UI thread in a kind 13 TaskRunnable.
     */
    override fun onRequestSucceeded(request: BaseRequest, response: Any?) { when (kind) { 10 -> { val json = response as JSONObject; (target as AuthenticatedRequest).execute() } else -> { val slotCount = response as SlotCount; (target as GSLoginActivity).runOnUiThread(TaskRunnable(13, this, slotCount)) } } }
    /**
     * A UPC-A code is an EAN-13 code with a leading zero, so "036000291452" is encoded as
     * "0036000291452"; any other format throws.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix { if (format != BarcodeFormat.UPC_A) throw IllegalArgumentException("Can only encode UPC-A, but got $format"); return (target as EAN13Writer).encode("0" + contents, BarcodeFormat.EAN_13, width, height) }
    /**
     * Same as the overload above, but the hints go straight to the EAN-13 writer.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<com.google.zxing.EncodeHintType, *>?): BitMatrix { if (format != BarcodeFormat.UPC_A) throw IllegalArgumentException("Can only encode UPC-A, but got $format"); return (target as EAN13Writer).encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints) }
    /**
     * These interface methods have no effect here.
     */
    override fun setLoading(loading: Boolean) {}
    override fun openUrl(url: String?) {}
    override fun showDialog(title: String?, message: String?) {}
    override fun hideKeyboard() {}
    override fun showMessage(message: String?) {}
    /**
     * Kind 4 iterates an array and every other kind a Sequence.
     */
    override fun iterator(): Iterator<Any?> { return when (kind) { 4 -> (target as Array<*>).iterator() else -> (target as Sequence<*>).iterator() } }
    /**
     * Empty or null text is stored as null, so clearing the box removes the filter; returning
     * false leaves SearchView's own handling in place.
     */
    override fun onQueryTextChange(text: String?): Boolean { (target as ActivityListFragment).let { it.searchQuery = (if (TextUtils.isEmpty(text)) null else text); it.filterApplied = true; ActivityListFragment.refreshGroups(it) }; return false }
    /**
     * Unlike text changes, a submitted query is stored as given, even if empty.
     */
    override fun onQueryTextSubmit(query: String?): Boolean { (target as ActivityListFragment).let { it.searchQuery = query; it.filterApplied = true; ActivityListFragment.refreshGroups(it) }; return false }
    /**
     * Each call creates a new remote call by reflection from castOwner and the stored names, then
     * delegates to it; a missing class or constructor throws.
     */
    override fun accept(clientObject: Any, sourceObject: Any) { (Class.forName("com.google.android.gms.cast.internal.zzf").getConstructor(com.google.android.gms.cast.internal.zzn::class.java, Array<String>::class.java).newInstance(castOwner, target as Array<String>) as com.google.android.gms.common.api.internal.RemoteCall<Any, Any>).accept(clientObject, sourceObject) }
    /**
     * Flag values 1, 2, 4 and 8 map to add, remove, update and move, and any other value is
     * ignored. For a move, positionStart is the source, itemCount is the destination and the count
     * is 1. The !! throws when no layout manager is set.
     */
    fun dispatchUpdate(cmd: Int, positionStart: Int, itemCount: Int) { val recyclerView = target as RecyclerView; val layout = recyclerView.layoutManager!!; when (cmd) { 1 -> layout.onItemsAdded(recyclerView, positionStart, itemCount); 2 -> layout.onItemsRemoved(recyclerView, positionStart, itemCount); 4 -> layout.onItemsUpdated(recyclerView, positionStart, itemCount); 8 -> layout.onItemsMoved(recyclerView, positionStart, itemCount, 1) } }
    /**
     * Looks up by layout position and returns null when no holder is laid out there.
     */
    fun findViewHolderForPosition(position: Int): RecyclerView.ViewHolder? = (target as RecyclerView).findViewHolderForLayoutPosition(position)
    /**
     * Does nothing when the RecyclerView has no adapter, as do the two methods below.
     */
    fun markRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { (target as RecyclerView).adapter?.notifyItemRangeChanged(positionStart, itemCount, payload) }
    fun offsetInsertedPositions(adj: Int, count: Int) { (target as RecyclerView).adapter?.notifyItemRangeInserted(adj, count) }
    /**
     * Reports one item moving from start to end.
     */
    fun offsetMovedPositions(start: Int, end: Int) { (target as RecyclerView).adapter?.notifyItemMoved(start, end) }
}
