package app.map.binder

import accounts.ResultDispatcher
import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.text.input.internal.selection.r0_2
import androidx.compose.material3.v6_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.n0_2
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
import j.k0_2
import org.json.JSONObject
import app.grid.j0_2
import app.grid.x0_2
import params.ParamCollector
import params.ParamSink
import params.ParamsSource
import params.ParamsWriter
import payload.AckPayload
import payload.ItemRef
import payload.VersionInfo
import refresh.RefreshHost
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import refresh.RefreshRequest
import request.ApiError
import request.AuthenticatedRequest
import request.BaseRequest
import request.RequestCallback
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

// Shared callback holder; what each callback does depends on kind.
class ReedSolomonDecoder : PermissionResponseListener, FlashMessageListener, MenuBuilder.Callback, kotlin.collections.b1_2,
    pa.m_2, ApiCallback, RequestCallback, p.o2_2, RefreshListener, Writer, ParamsSource, ParamsWriter {
    constructor(owner: la.s_2, names: Array<String>) { kind = 6; target = names }
    constructor(target: Any, kind: Int) { this.kind = kind; this.target = target }
    constructor(options: ya.a_2) { kind = 7; ra.x_2.g(options); target = options }
    constructor(kind: Int) {
        this.kind = kind
        // Kind 22 gets an oe.h_2 for barcode encoding, and every other kind gets a
        // ToolbarController.
        target = when (kind) { 22 -> oe.h_2(0); else -> ToolbarController(he.a_2.o, 18) }
    }
    /**
     * Each method casts target according to kind, so a kind paired with the wrong target type
     * fails with ClassCastException.
     */
    val kind: Int
    val target: Any
    private fun handleMenu(menu: MenuBuilder) {}
    override fun onRequestFailed(request: BaseRequest, error: ApiError) { when (kind) { 10 -> (target as AuthenticatedRequest).listener?.onRequestFailed(request, error); else -> (target as GSLoginActivity).runOnUiThread(InvalidateRunnable(this, 1)) } }
    /**
     * The response is not inspected, so every call sends the same intent action.
     */
    override fun setListener(response: PermissionResponse) { val intent = Intent("com.mfa.FAMILY_ACCESS"); c4.b_2.a((target as AppLifecycleTracker).currentActivity).c(intent) }
    override fun onRefreshRequested(request: RefreshRequest) {
        // The worker is stopped, and h() runs under the monitor lock only while a is set, before
        // the refresh is posted to the handler.
        val host = target as RefreshHost; host.session.worker.stop(); val monitor: r0_2 = host.monitor; synchronized(monitor) { if (monitor.a) monitor.h() }; host.handler.post(androidx.compose.ui.contentcapture.c_2(28, this, request)) }
    override fun onFlashMessage(message: FlashMessage) {
        when (kind) { 0 -> (target as FileDownloadCallback).let { it.webView.loadUrl(it.webView.webUrl) }
            2 -> (target as ResultDispatcher).let { (it.owner as SsoWebViewUiCallbacks).let { callbacks -> callbacks.webView.flashMessage.hide(true); callbacks.webView.loadUrl(callbacks.webView.webUrl) } }
            8 -> (target as ResultDispatcher).let { (it.owner as ReedSolomonDecoder).target.let { owner -> (owner as MFAgreementsListActivity).let { activity -> activity.swipeRefresh.isRefreshing = true; activity.fetchAgreements(false); activity.flashMessage.hide(true) } } }
            // Failures while reloading are swallowed so the flash message is always hidden
            // afterwards.
            16 -> (target as GsResponseTask).let { (it.owner as ProviderCallback).target.let { owner -> (owner as DetailScreen).let { screen -> try { (screen.container as ViewGroup).removeView(message); screen.swipeRefresh.isRefreshing = true; screen.loadBookings() } catch (e: Exception) {}; screen.flashMessage.hide(true) } } }
            // The flash message is hidden even if starting login throws.
            17 -> (target as DetailScreen).let { try { it.startLogin() } catch (e: Exception) {}; it.flashMessage.hide(true) }
            18 -> (target as GsResponseTask).let { (it.owner as SlotPickerCallbacks).activity.let { activity -> activity.loadSlotsForDay(activity.dayPickerView.lastSelectIndex) } }
            else -> (target as GsResponseTask).let { ((it.owner as ProviderCallback).target as SlotPickerActivity).loadSlots() } }
    }
    /**
     * Kind 3 ignores the change. For a toolbar, menu providers are notified only when there is no
     * presenter or its i() returns false.
     */
    override fun onMenuModeChange(menu: MenuBuilder) { when (kind) { 26 -> (target as ActionMenuView).G?.onMenuModeChange(menu); 3 -> { } else -> (target as Toolbar).let { toolbar -> val presenter = toolbar.a_4.E; if (presenter == null || !presenter.i()) for (provider in toolbar.R.e_3 as CopyOnWriteArrayList<n0_2>) provider.a.u(menu); toolbar.c0?.onMenuModeChange(menu) } } }
    // Error-corrects the selected codewords in place.
    @Throws(com.google.zxing.c_2::class)
    fun decodeData(data: ByteArray, dataOffset: Int, dataLength: Int, parity: Int, flags: Int): Int { val total = dataLength + parity; val divisor = if (flags == 0) 1 else 2; val codewords = IntArray(total / divisor); for (index in 0 until total) { if (flags == 0 || index % 2 == flags - 1) { codewords[index / divisor] = data[index + dataOffset].toInt() and 255 } }; val corrected = try { (target as ToolbarController).decodeReedSolomon(parity / divisor, codewords) } catch (e: he.c_2) { throw com.google.zxing.c_2.a() }; for (index in 0 until dataLength) { if (flags == 0 || index % 2 == flags - 1) { data[index + dataOffset] = codewords[index / divisor].toByte() } }; return corrected }
    /**
     * Kind 23 writes the version fields, and every other kind writes the acknowledgement fields.
     */
    override fun writeFields(sink: ParamSink) { when (kind) { 23 -> (target as VersionInfo).let { sink.put("version", it.version as String); sink.put("build", it.build as String) }; else -> (target as AckPayload).let { sink.put("ackId", it.ack.id as String); sink.put("itemId", it.itemId); sink.put("key", it.key); sink.put("userId", it.userId) } } }
    override fun onPopulate(collector: ParamCollector) { for (item in (((target as ProviderCallback).target as VersionInfo).build as r0_2).d as List<ItemRef>) collector.add(MultiCallback(item, 4)) }
    /**
     * In kind 26, menu providers get the item first, and the toolbar click listener is asked only
     * if none of them handled it. In kind 3, the three shop-front flags are recomputed before
     * every switch. The fragment defaults to the playlist, and the method always returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean { when (kind) { 26 -> { val listener = (target as ActionMenuView).L ?: return false; val toolbar = (listener as MultiCallback).target as Toolbar; var handled = false; for (provider in toolbar.R.e_3 as CopyOnWriteArrayList<*>) if ((provider as n0_2).a.q(item)) { handled = true; break }; if (!handled) { val clickListener = toolbar.T; handled = if (clickListener != null) ((clickListener as ToolbarController).delegate as k0_2).e.onMenuItemSelected(0, item) else false }; return handled } 3 -> { (target as BottomNavigationView).p?.let { val container = it as ComponentContainer; var fragment: BookingFragment = container.playlist as PlaylistFragment; val bradaLor = container.bradaLor as BradaLorFragment; val bradaLorTab = container.bradaLorTab as BradaLorTabFragment; bradaLor.workoutsEnabled = bradaLorTab.showFeaturedTab && (bradaLorTab.module as BradaLorModule).isCompletedWorkoutsEnabled(); bradaLor.favouritesEnabled = bradaLorTab.showHistoryTab && (bradaLorTab.module as BradaLorModule).isFavouritesEnabled(); bradaLor.recentlyViewedEnabled = bradaLorTab.showCategoryTab && (bradaLorTab.module as BradaLorModule).isRecentlyViewedEnabled(); when (item.itemId) { R.id.action_filter -> fragment = container.filterList as FilterListFragment; R.id.action_history -> fragment = bradaLor }; val fragmentManager = container.fragmentHost as FragmentManager; fragmentManager.beginTransaction().let { transaction -> transaction.replace(R.id.rlContainer, fragment, null); transaction.commit() } }; return false } else -> return false } }
    /**
     * isFetching is cleared on the calling thread before the list is handed to the UI thread.
     */
    override fun onSuccess(request: ApiRequest, response: Any?) { val list = response as ArrayList<*>; (target as MFAgreementsListActivity).let { it.isFetching = false; it.runOnUiThread(ResultDispatcher(this, list, request, 19)) } }
    override fun onListLoaded(items: List<*>) { }
    /**
     * The same clearing happens on failure, so a later fetch is not blocked.
     */
    override fun onError(request: ApiRequest, error: ApiError) { (target as MFAgreementsListActivity).let { it.isFetching = false; it.runOnUiThread(ResultDispatcher(this, error, request, 20)) } }
    /**
     * In kind 10, a response that is not a JSONObject throws before the request is re-executed.
     */
    override fun onRequestSucceeded(request: BaseRequest, response: Any?) { when (kind) { 10 -> { val json = response as JSONObject; (target as AuthenticatedRequest).execute() } else -> { val slotCount = response as SlotCount; (target as GSLoginActivity).runOnUiThread(TaskRunnable(13, this, slotCount)) } } }
    /**
     * UPC-A is the EAN-13 symbology with a leading 0 digit, so the request is rewritten as EAN-13
     * with "0" combined with the contents. Any other format is rejected before encoding.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix { if (format != BarcodeFormat.UPC_A) throw IllegalArgumentException("Can only encode UPC-A, but got $format"); return (target as oe.h_2).encode(v6_2.j("0", contents), BarcodeFormat.EAN_13, width, height) }
    override fun setLoading(loading: Boolean) {}
    override fun openUrl(url: String?) {}
    override fun showDialog(title: String?, message: String?) {}
    override fun hideKeyboard() {}
    override fun showMessage(message: String?) {}
    /**
     * Kind 4 expects an array as target, and every other kind expects a Sequence.
     */
    override fun sourceIterator(): Iterator<*> { return when (kind) { 4 -> (target as Array<*>).iterator() else -> (target as Sequence<*>).iterator() } }
    /**
     * An empty query is stored as null, unlike c, which stores the text as given.
     */
    override fun b(text: String?) { (target as ActivityListFragment).let { it.searchQuery = (if (TextUtils.isEmpty(text)) null else text); it.filterApplied = true; ActivityListFragment.refreshGroups(it) } }
    override fun c(query: String?) { (target as ActivityListFragment).let { it.searchQuery = query; it.filterApplied = true; ActivityListFragment.refreshGroups(it) } }
    /**
     * The parcel is written in a fixed order: callback, then the names array, then the settings.
     * It is sent with transaction code 6, so reordering these writes changes what the receiver
     * reads.
     */
    override fun accept(clientObject: Any?, sourceObject: Any?) { val client: ra.g_2 = clientObject as la.t_2; val source = sourceObject as pb.i_2; val callback = la.r_2(1, source); val context = client.h; val options = com.google.android.gms.common.api.h_2(-1, -1, 0, true); val service: cb.a_2 = client.s() as la.j_2; val settings = com.google.android.gms.common.api.g_2.a(options); val names = target as Array<String>; val parcel = service.p0(); com.google.android.gms.internal.cast.d0_2.d(parcel, callback); parcel.writeStringArray(names); com.google.android.gms.internal.cast.d0_2.c(parcel, settings); service.s0(parcel, 6) }
    /**
     * Only op codes 1, 2, 4 and 8 are dispatched, and any other value is ignored.
     */
    fun dispatchUpdate(op: p4.a_2) { val recyclerView = target as RecyclerView; when (op.a) { 1 -> recyclerView.x.Y(op.b, op.d); 2 -> recyclerView.x.b0(op.b, op.d); 4 -> recyclerView.x.c0(op.b, op.d); 8 -> recyclerView.x.a0(op.b, op.d) } }
    /**
     * Holders flagged h() are skipped. A holder whose view is absent from childHelper.g is
     * returned at once. A holder whose view is in that list is only kept as a fallback.
     */
    fun findViewHolderForPosition(position: Int): x0_2? { val recyclerView = target as RecyclerView; val childHelper = recyclerView.p; var hiddenMatch: x0_2? = null; val childCount = childHelper.F(); for (index in 0 until childCount) { val holder = RecyclerView.L(childHelper.E(index)); if (holder != null && !holder.h() && holder.e_3 == position) { if (!(childHelper.g as ArrayList<*>).contains(holder.a)) return holder; hiddenMatch = holder } }; return if (hiddenMatch != null && !(childHelper.g as ArrayList<*>).contains(hiddenMatch.a)) hiddenMatch else null }
    /**
     * Marks every attached or cached holder whose position lies in the half-open range
     * [positionStart, positionStart + itemCount) with flag 2. For example, start 3 and count 2
     * covers positions 3 and 4. A null payload sets flag 1024. Otherwise the payload is appended
     * only while flag 1024 is clear, so a pending payload-less change is never narrowed back to a
     * partial one. The cache is walked backwards because recycler.e(index) removes entries by
     * index.
     */
    fun markRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { val recyclerView = target as RecyclerView; val childHelper = recyclerView.p; val childCount = childHelper.F(); val positionEnd = positionStart + itemCount; for (index in 0 until childCount) { val view = childHelper.E(index); val holder = RecyclerView.L(view); if (holder != null && !holder.o()) { val position = holder.e_3; if (position >= positionStart && position < positionEnd) { holder.a(2); if (payload == null) holder.a(1024) else if ((holder.u and 1024) == 0) { if (holder.v == null) { val payloads = ArrayList<Any>(); holder.v = payloads; holder.w = Collections.unmodifiableList(payloads) }; holder.v.add(payload) }; (view.layoutParams as j0_2).c = true } } }; val recycler = recyclerView.d; val cachedViews = recycler.c; for (index in cachedViews.size - 1 downTo 0) { val holder = cachedViews[index] as x0_2?; if (holder != null) { val position = holder.e_3; if (position >= positionStart && position < positionEnd) { holder.a(2); recycler.e(index) } } }; recyclerView.u0 = true }
    /**
     * Every holder at or after adj moves by count. For example, inserting 2 at position 5 turns a
     * holder at 7 into 9 and leaves one at 4 unchanged. Attached holders pass false and cached
     * ones pass true to l.
     */
    fun offsetInsertedPositions(adj: Int, count: Int) { val recyclerView = target as RecyclerView; val childHelper = recyclerView.p; val childCount = childHelper.F(); for (index in 0 until childCount) { val holder = RecyclerView.L(childHelper.E(index)); if (holder != null && !holder.o() && holder.e_3 >= adj) { holder.l(count, false); recyclerView.q0.f = true } }; val cachedViews = recyclerView.d.c; val size = cachedViews.size; for (index in 0 until size) { val holder = cachedViews[index] as x0_2?; if (holder != null && holder.e_3 >= adj) holder.l(count, true) }; recyclerView.requestLayout(); recyclerView.t0 = true }
    /**
     * Moving start to end puts the holder at start onto end and shifts each holder in between by
     * one toward the vacated slot. For example, start 2 and end 5 sends 2 to 5 and moves 3, 4 and
     * 5 down by one. With start 5 and end 2, 5 goes to 2 and 2 to 4 move up by one.
     */
    fun offsetMovedPositions(start: Int, end: Int) { val recyclerView = target as RecyclerView; val childHelper = recyclerView.p; val childCount = childHelper.F(); val low = if (start < end) start else end; val high = if (start < end) end else start; val offset = if (start < end) -1 else 1; for (index in 0 until childCount) { val holder = RecyclerView.L(childHelper.E(index)) ?: continue; val position = holder.e_3; if (position >= low && position <= high) { if (position == start) holder.l(end - start, false) else holder.l(offset, false); recyclerView.q0.f = true } }; val cachedViews = recyclerView.d.c; val cachedLow = if (start < end) start else end; val cachedHigh = if (start < end) end else start; val cachedOffset = if (start < end) -1 else 1; val size = cachedViews.size; for (index in 0 until size) { val holder = cachedViews[index] as x0_2? ?: continue; val position = holder.e_3; if (position >= cachedLow && position <= cachedHigh) { if (position == start) holder.l(end - start, false) else holder.l(cachedOffset, false) } }; recyclerView.requestLayout(); recyclerView.t0 = true }
}
