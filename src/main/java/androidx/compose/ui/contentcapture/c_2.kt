/*
 * Packs many unrelated deferred actions into one Runnable: the integer a picks a branch in run,
 * and d and e are the receiver and the argument that the branch casts to its own types. Instances
 * are built by callers; for example, d_2 posts c_2(0, manager, response) so that translation
 * responses are applied on the main thread. The casts are unchecked, so if a does not match the
 * objects passed, a ClassCastException is thrown when run executes, not at construction. Several
 * branches read or call non-public members by name through LibraryAccess, and some hold locks on
 * the objects they change.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package androidx.compose.ui.contentcapture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Process
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.translation.ViewTranslationResponse
import android.widget.Toast
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.lifecycle.DispatchQueue
import androidx.room.TransactionExecutor
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.SerialExecutorImpl
import androidx.work.impl.StartStopToken
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.google.zxing.ResultMetadataType
import com.albelix.abbeycroftleisure.R
import com.albelix.auth.clerk.ClerkLoginPresenterVC
import com.albelix.legend.LegendFavouritesListActivity
import com.albelix.mfClass.MFActivityScheduleFavouriteList
import com.albelix.myfitapplib.App
import com.albelix.personalComm.ConversationListFragment
import com.albelix.personalComm.MessageMatchPredicate as MessageFilter
import com.albelix.personalComm.MessageListActivity
import com.albelix.personalComm.PCConversation
import com.albelix.personalComm.PCMessage
import com.albelix.personalComm.ConversationListRefreshHandler as RetryConversationsListener
import com.albelix.utils.UserConversationSubscriptionCallback as ConversationUpdateListener
import com.albelix.utils.AnalyticsEvent as EventType
import com.albelix.utils.AppUtils as NetworkUtils
import com.albelix.utils.PCUserConversation
import com.albelix.utils.ConversationManager as UnreadCountManager
import com.google.firebase.concurrent.DelegatingScheduledFuture
import com.albelix.views.CustomBottomNavigationBar
import com.google.firebase.components.LazySet
import com.google.firebase.components.OptionalProvider
import app.crash.Crash as CrashEntry
import app.util.LibraryAccess
import app.crash.CrashHandler as CrashRecorder
import runnables.ProgressRunnable as ActivityTask
import request.ApiError as ResponseError
import com.google.firebase.concurrent.CustomThreadFactory
import com.google.firebase.inject.Provider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import java.util.stream.Collectors
import kotlinx.coroutines.selects.SelectInstance
import app.clerk.LoginFailedOutcome
import app.clerk.ClerkAuthCoordinator as LoginFlowHandler
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import app.map.binder.ReedSolomonDecoder as ScanResultCallback
import androidx.work.impl.WorkLauncher
import app.convert.MFFavouriteModel as SlotFavourite
import androidx.constraintlayout.motion.widget.ViewTransition
import ui.ConversationEntity as ConversationRecord
import ui.MessageEntity as MessageRecord

/**
 * Runs one of several small deferred tasks; [a] selects the task, [d] and [e] are its arguments.
 */
internal class c_2(@JvmField val a: Int, @JvmField val d: Any?, @JvmField val e: Any?) :
    Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Branch numbers are not in order (18 and 19 come before 17). Any value of a with no
        // branch of its own falls to the else branch, which treats d and e as a login handler and
        // its error.
        when (a) {
            // Delegates to d_2.a, which walks the response keys and puts translated text into the
            // matching semantics nodes.
            0 -> d_2.a(d as AndroidContentCaptureManager, e as LongSparseArray<ViewTranslationResponse?>)
            1 -> (d as DefaultSpecialEffectsController).applyContainerChangesToOperation(e as SpecialEffectsController.Operation)
            2 -> {
                val transitionEffect = d as DefaultSpecialEffectsController.TransitionEffect
                val container = e as ViewGroup
                // Applies each operation's final state to its fragment's view inside the
                // container. Fragments whose view is null are skipped.
                for (transitionInfo in transitionEffect.transitionInfos) {
                    val operation = transitionInfo.operation
                    val view = operation.fragment.view
                    if (view != null) {
                        operation.finalState.applyState(view, container)
                    }
                }
            }
            // Calls enqueue(Runnable) on the DispatchQueue by name through LibraryAccess, passing
            // e as the runnable.
            3 -> LibraryAccess.call(d as DispatchQueue, "enqueue", arrayOf<Class<*>>(Runnable::class.java), e as Runnable)
            // The finally block makes scheduleNext run even when the task throws, so the executor
            // still moves on to its next queued task. The exception still propagates to the
            // caller.
            4 -> try { (d as Runnable).run() } finally { (e as TransactionExecutor).scheduleNext() }
            5 -> {
                val processor = d as Processor
                val id = e as WorkGenerationalId
                // mOuterListeners is read and walked while the processor's mLock is held. Every
                // listener is told that this work id finished, with false as the second argument.
                synchronized(LibraryAccess.field(processor, "mLock")) {
                    val listeners = LibraryAccess.field(processor, "mOuterListeners") as List<*>
                    val size = listeners.size
                    var i = 0
                    while (i < size) {
                        (listeners[i] as ExecutionListener).onExecuted(id, false)
                        ++i
                    }
                }
            }
            6 -> {
                val workDatabase = d as WorkDatabase
                val workManager = e as WorkManagerImpl
                // Asks for each unfinished work spec to be cancelled by its id string. After all
                // those calls, it stores the time from the configuration's clock under
                // "last_cancel_all_time_ms". With no unfinished work, only the timestamp is
                // written.
                val allUnfinishedWork = workDatabase.workSpecDao().getAllUnfinishedWork()
                val size = allUnfinishedWork.size
                var i = 0
                while (i < size) {
                    workManager.cancelWorkById(UUID.fromString(allUnfinishedWork[i]))
                    ++i
                }
                val currentTimeMillis = workManager.configuration.clock.currentTimeMillis()
                workDatabase.preferenceDao().insertPreference(Preference("last_cancel_all_time_ms", currentTimeMillis))
            }
            7 -> {
                val workManager = d as WorkManagerImpl
                // The UUID is turned into a string and parsed back, which gives an equal UUID to
                // cancelWorkById.
                val id = (e as UUID).toString()
                workManager.cancelWorkById(UUID.fromString(id))
            }
            8 -> {
                val provider = d as OptionalProvider<Any?>
                val delegate = e as Provider<Any?>
                // The delegate may be installed only once. The current delegate must still be the
                // shared EMPTY_PROVIDER instance, compared by identity; otherwise an
                // IllegalStateException is thrown before anything changes.
                if (LibraryAccess.field(provider, "delegate") !== LibraryAccess.field(null, OptionalProvider::class.java, "EMPTY_PROVIDER")) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // While holding the provider's lock, it takes the pending handler, clears the
                // handler field and installs the delegate, so no other caller can see a
                // half-updated state. The handler is then called outside the lock.
                val handler = synchronized(provider) {
                    val pending = LibraryAccess.field(provider, "handler") as com.google.firebase.inject.Deferred.DeferredHandler<Any?>?
                    LibraryAccess.setField(provider, "handler", null)
                    LibraryAccess.setField(provider, "delegate", delegate)
                    pending
                }
                // Fails when no handler was waiting for the provider.
                handler!!.handle(delegate)
            }
            9 -> {
                val componentSet = d as LazySet<Any?>
                val provider = e as Provider<Any?>
                synchronized(componentSet) {
                    // Until actualSet exists, the provider itself is kept in providers. Once
                    // actualSet exists, the provider is resolved at once with get() and its value
                    // is added instead. Both paths hold the set's lock.
                    if (LibraryAccess.field(componentSet, "actualSet") == null) {
                        (LibraryAccess.field(componentSet, "providers") as MutableSet<Provider<Any?>>).add(provider)
                    } else {
                        (LibraryAccess.field(componentSet, "actualSet") as MutableSet<Any?>).add(provider.get())
                    }
                }
            }
            10 -> {
                val activity = d as LegendFavouritesListActivity
                val loaded = e as ArrayList<Nothing>?
                activity.favourites.clear()
                if (loaded != null) {
                    activity.favourites.addAll(loaded)
                }
                activity.favouritesAdapter.items = activity.favourites
                activity.favouritesAdapter.notifyDataSetChanged()
                activity.onFavouritesUpdated()
            }
            11 -> {
                val menu = d as Menu?
                val favourite = e as SlotFavourite?
                if (menu != null && menu.findItem(R.id.menu_fav) != null) {
                    menu.findItem(R.id.menu_fav).setIcon(if (favourite != null) 2131231393 else 2131231391)
                }
            }
            12 -> {
                // Same pattern as case 10: items is refilled in place, a null result leaves it
                // empty, and the adapter gets the same list before the empty state is updated.
                val activity = d as MFActivityScheduleFavouriteList
                val loaded = e as ArrayList<Nothing>?
                activity.items.clear()
                if (loaded != null) {
                    activity.items.addAll(loaded)
                }
                activity.adapter.items = activity.items
                activity.adapter.notifyDataSetChanged()
                activity.updateEmptyState()
            }
            13 -> {
                val fragment = d as ConversationListFragment
                val records = e as List<ConversationRecord>
                // Stops both loading indicators first, then wraps each record in a PCConversation
                // and builds a new list from them.
                fragment.swipeRefreshLayout.isRefreshing = false
                fragment.hideProgressWheel()
                records.size
                val conversations = ArrayList<PCConversation>()
                for (record in records) {
                    conversations.add(PCConversation(record))
                }
                fragment.adapter.items = conversations
                // The sort runs after the list is assigned to the adapter. Because the adapter
                // holds the same list object, the notify call that follows shows the sorted order.
                Collections.sort(conversations, androidx.compose.ui.ListOrderComparator(11))
                fragment.adapter.notifyDataSetChanged()
                fragment.conversations = conversations
                // trueValue acts as a one-shot request to scroll to the top, and it is cleared
                // once the scroll is done.
                if (fragment.trueValue) {
                    fragment.recyclerView.scrollToPosition(0)
                    fragment.trueValue = false
                }
                // When the list cannot scroll further down (already at the end, or too short to
                // scroll), syncing is set and, if there are any conversations, the last one is
                // tracked.
                if (!fragment.recyclerView.canScrollVertically(1)) {
                    fragment.syncing = true
                    if (fragment.conversations.isNotEmpty()) {
                        fragment.trackLastConversation()
                    }
                }
                // With no conversations, the result depends on the network. Offline, an error is
                // built, sent as analytics and shown. Online, only a no-data message is shown,
                // with an empty title and the retry button cleared.
                if (fragment.conversations.size <= 0) {
                    if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
                        val title = fragment.getString(R.string.conversation_list_unknown_error_title)
                        val message = fragment.getString(R.string.conversation_list_unknown_error_message)
                        val error = ResponseError()
                        error.setError(title)
                        error.setDescription(message)
                        // The analytics event carries the PC_CONVERSATION_LIST_FAILURE value under
                        // "eventType" plus the error's title and description. It is both sent and
                        // submitted for async recording.
                        val event = fragment.buildAnalyticsEvent()
                        event.putHeadParam(EventType.PC_CONVERSATION_LIST_FAILURE.value, "eventType")
                        event.putErrorParams(error)
                        event.sendEvent()
                        event.submitRecordsAsync()
                        if (fragment.conversations.toArray().size > 0) {
                            Toast.makeText(App.instance.applicationContext, title, Toast.LENGTH_LONG).apply {
                                setGravity(Gravity.CENTER, 0, 0)
                                show()
                            }
                        } else {
                            // Shows the error in the flash message with a retry button. The
                            // button's listener holds this fragment.
                            fragment.flashMessage.setTitleText(title)
                            fragment.flashMessage.setSubTitleText(message)
                            fragment.flashMessage.setReTryButtonText(fragment.getString(R.string.re_try))
                            val retryListener = RetryConversationsListener(fragment)
                            fragment.flashMessage.setOnButtonClickListener(retryListener)
                            fragment.flashMessage.show()
                        }
                    } else {
                        fragment.flashMessage.setTitleText("")
                        fragment.flashMessage.setSubTitleText(fragment.getString(R.string.conversation_list_no_data))
                        fragment.flashMessage.clearReTryButton()
                        fragment.flashMessage.show()
                    }
                }
            }
            14 -> {
                val activity = d as MessageListActivity
                val records = e as List<MessageRecord>
                // The list is pre-sized to the record count, and each record is wrapped in a
                // PCMessage.
                val received = ArrayList<PCMessage>(records.size)
                for (record in records) {
                    received.add(PCMessage(record))
                }
                val messages = activity.messages
                activity.hideLoadingView()
                for (message in received) {
                    // A received message is added only if the list does not already contain it and
                    // MessageFilter(message, 0) matches none of the existing messages. Messages
                    // skipped as duplicates still go through the read-receipt and status-sync
                    // steps below.
                    if (!messages.contains(message) && messages.stream()
                            .filter(MessageFilter(message,
                                0
                            )).collect(
                                Collectors.toList()).isEmpty()
                    ) {
                        messages.add(message)
                    }
                    // A message whose read time is not synced gets a read receipt (with false). If
                    // either its received time or its read time is not synced, its status is
                    // synced as well.
                    if (!message.syncReadTime) {
                        activity.sendReadReceipt(message, false)
                    }
                    if (!message.syncReceivedTime || !message.syncReadTime) {
                        activity.syncMessageStatus(message)
                    }
                }
                val adapter = activity.messageAdapter
                adapter.items = messages
                // The sort runs after the adapter is given the list; it is the same list object,
                // so the refresh shows the sorted order.
                Collections.sort(messages,
                    androidx.compose.ui.ListOrderComparator(12))
                adapter.notifyDataSetChanged()
                // scrollToBottomPending is a one-shot flag: it scrolls to the last index once and
                // is then cleared.
                if (activity.scrollToBottomPending) {
                    activity.recyclerView.scrollToPosition(messages.size - 1)
                    activity.scrollToBottomPending = false
                }
                activity.refreshEmptyState()
                activity.updateReadStatus()
            }
            15 -> {
                val activity = d as MessageListActivity
                val conversationId = e as String?
                activity.conversationRepository.updateUnreadCountAsync(conversationId!!, activity.memberId, 0)
                UnreadCountManager.getInstance().refreshUnreadCount()
            }
            16 -> {
                val manager = d as UnreadCountManager
                val count = e as Int?
                if (count != null) {
                    manager.unreadCount = count
                    manager.newMessageSubject.onNext(count)
                }
            }
            18 -> {
                val bar = d as CustomBottomNavigationBar
                val manager = e as UnreadCountManager
                // Shows the manager's stored unread count, converted to Int, on the navigation
                // bar.
                bar.setUnreadCount(manager.unreadCount.toInt())
            }
            19 -> {
                val bar = d as CustomBottomNavigationBar
                val count = e as Int
                bar.setUnreadCount(count)
            }
            17 -> {
                val listener = d as ConversationUpdateListener
                val conversation = e as PCUserConversation
                // Forwards the updated conversation to the owner's updateSubject.
                listener.owner.updateSubject.onNext(conversation)
            }
            20 -> {
                val threadFactory = d as CustomThreadFactory
                val task = e as Runnable
                // Before the task runs, it sets the current thread's priority from the factory
                // and, when the factory's policy is present, that StrictMode thread policy. The
                // task therefore runs with both in effect.
                Process.setThreadPriority(LibraryAccess.field(threadFactory, "priority") as Int)
                val policy = LibraryAccess.field(threadFactory, "policy") as StrictMode.ThreadPolicy?
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            21 -> {
                val callable = d as Callable<*>
                val holder = e as DelegatingScheduledFuture.Completer<*>
                val future = holder as DelegatingScheduledFuture.Completer<Any?>
                // The callable's result completes the future. Any Exception it throws completes
                // the future exceptionally instead; Errors are not caught here.
                try {
                    future.set(callable.call())
                } catch (ex: Exception) {
                    future.setException(ex)
                }
            }
            22 -> {
                val recorder = d as CrashRecorder
                val crash = e as CrashEntry
                try {
                    // Writes the crash entry through the handler's database crash DAO.
                    recorder.database.crashDao().insertCrash(crash)
                } catch (ex: Exception) {
                    // A crash that cannot be stored is dropped.
                }
            }
            23 -> {
                val executor = d as SerialExecutorImpl
                val task = e as Runnable
                // Same shape as case 4, for SerialExecutorImpl. Its scheduleNext is called by name
                // through LibraryAccess in a finally block, so the next task is scheduled even
                // when this one throws.
                try {
                    task.run()
                } finally {
                    LibraryAccess.call(executor, "scheduleNext", arrayOf<Class<*>>())
                }
            }
            24 -> (d as WorkLauncher).startWork(e as StartStopToken)
            // Tries to complete the select with its OnTimeout clause, using Unit as the result.
            25 -> (d as SelectInstance<*>).trySelect(e as kotlinx.coroutines.selects.OnTimeout, Unit)
            26 -> {
                val tracker = d as ViewTransition
                val views = e as Array<View>
                // A tag id of -1 means that tag is not used. The set tag stamps each view with
                // System.nanoTime(). The clear tag sets the value to null. It runs second, so if
                // both ids are the same, the tag ends up null.
                if (LibraryAccess.field(tracker, "mSetsTag") != -1) {
                    for (view in views) {
                        view.setTag(LibraryAccess.field(tracker, "mSetsTag") as Int, System.nanoTime())
                    }
                }
                if (LibraryAccess.field(tracker, "mClearsTag") != -1) {
                    for (view in views) {
                        view.setTag(LibraryAccess.field(tracker, "mClearsTag") as Int, null)
                    }
                }
            }
            // Notifies each listener in d of the tracker's current state. The state is read again
            // for every listener.
            27 -> (d as List<*>).forEach { (it as androidx.work.impl.constraints.ConstraintListener<Any?>).onConstraintChanged((e as ConstraintTracker<Any?>).state) }
            28 -> {
                val callback = d as ScanResultCallback
                val sourceResult = e as BarcodeResult
                val rawResult = sourceResult.result
                val session = callback.target as CaptureManager
                val activity = LibraryAccess.field(session, "activity") as Activity
                // Only when returnBarcodeImagePath is true, the frame is saved as an image. The
                // whole frame is compressed to JPEG at quality 90 and decoded at half size;
                // inSampleSize 2 turns 640x480 into 320x240. The image is rotated by rotation
                // degrees when that is non-zero and written at quality 100 to a temp file in the
                // cache dir. An IOException gives a null path.
                val returnBarcodeImagePath = if (LibraryAccess.field(session, "returnBarcodeImagePath") as Boolean) {
                    val metadata = LibraryAccess.field(sourceResult, "sourceData") as com.journeyapps.barcodescanner.SourceData
                    val sourceData = com.journeyapps.barcodescanner.RawImageData(metadata.data, metadata.dataWidth, metadata.dataHeight)
                    val rotation = LibraryAccess.field(metadata, "rotation") as Int
                    val data = sourceData.data
                    val left = 0
                    val top = 0
                    val width = sourceData.width
                    val height = sourceData.height
                    // Uses the frame width as the row stride, and the crop rectangle covers the
                    // whole frame from (0, 0).
                    val rowStride = sourceData.width
                    val imageFormat = metadata.imageFormat
                    val source = Rect(left, top, width, height)
                    val image = YuvImage(
                        data,
                        imageFormat,
                        rowStride,
                        height,
                        null
                    )
                    val stream = ByteArrayOutputStream()
                    image.compressToJpeg(source, 90, stream)
                    val bytes = stream.toByteArray()
                    val options = BitmapFactory.Options()
                    options.inSampleSize = 2
                    var bitmap =
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            false
                        )
                    }
                    try {
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fos = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        file.absolutePath
                    } catch (ignored: IOException) {
                        ignored.toString()
                        null
                    }
                } else {
                    null
                }
                // Builds the result intent with the text and format. Raw bytes are added only when
                // present and non-empty. Each metadata entry is added only when present.
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", rawResult.text)
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.barcodeFormat.toString())
                val rawBytes = rawResult.rawBytes
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = rawResult.resultMetadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString())
                    }
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    orientation?.let {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", it.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    ecLevel?.let {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", it)
                    }
                    val byteSegments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    byteSegments?.let {
                        var i = 0
                        for (segment in it) {
                            // Byte segments are numbered from zero in iteration order, so two
                            // segments become SCAN_RESULT_BYTE_SEGMENTS_0 and
                            // SCAN_RESULT_BYTE_SEGMENTS_1.
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, segment)
                            ++i
                        }
                    }
                }
                if (returnBarcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", returnBarcodeImagePath)
                }
                // Sets RESULT_OK on the activity before the session's finish method is called by
                // name, so the result is already set when the session finishes.
                activity.setResult(Activity.RESULT_OK, intent)
                LibraryAccess.call(session, "finish", arrayOf<Class<*>>())
            }
            else -> {
                // If the session and its presenter are still there, ActivityTask(3, false,
                // activity) is posted to that activity's UI thread. handleOutcome with a
                // LoginFailedOutcome runs in every case, even when no presenter remains.
                val handler = d as LoginFlowHandler
                val error = e as ResponseError
                val callbacks = handler.session
                if (callbacks != null) {
                    val presenterRef = callbacks.presenterRef
                    if (presenterRef != null) {
                        val activity: Activity? = presenterRef.get() as ClerkLoginPresenterVC?
                        if (activity != null) {
                            activity.runOnUiThread(ActivityTask(3, false, activity))
                        }
                    }
                }
                handler.handleOutcome(null, LoginFailedOutcome(error))
            }
        }
    }
}
