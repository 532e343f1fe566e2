package com.albelix.videoPlayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.PowerManager
// animation.ScrollAnimator, battery.BatteryStateMonitor/BatteryStateTask, broadcast.BroadcastHandler, updates.UpdateManager:
// library classes in no jar; kinds 1, 3, 5 and 7 reach them by name (reflection).
import com.albelix.home.MainActivity
import com.albelix.utils.AccountSyncManager
import com.albelix.utils.AppDatabaseHelper
import app.map.binder.BaseActivity
import app.belrolor.BelroLorBottomSheet
import app.location.LocationFavouritesFragment
import org.eclipse.paho.android.service.MqttService
import app.favourites.FavouriteParser

/**
 * Shared broadcast receiver; [kind] selects what [target] is and how the broadcast is handled.
 */
class DispatchReceiver : BroadcastReceiver {
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    constructor(context: Context) {
        this.kind = 6
        this.target = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (this.kind) {
            0 -> {
                val videoPlayer = this.target as VideoPlayerActivity
                if (intent.extras != null) {
                    val key = VideoPlayerActivity.DEFAULT_FLAG
                    val cm =
                        videoPlayer.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetworkInfo
                    val isConnected = activeNetwork != null && activeNetwork.isConnected
                    if (isConnected) {
                        if (videoPlayer.resumed) {
                            videoPlayer.resumed = false
                            if (videoPlayer.stream!!.getStatus() == StreamState.LIVE) {
                                videoPlayer.videoView.setVideoURI(
                                    Uri.parse(videoPlayer.stream!!.getVideoUrl()),
                                    videoPlayer.requestHeaders as Map<String, String>
                                )
                                videoPlayer.videoView.start()
                            } else if (videoPlayer.stream!!.getStatus() == StreamState.DONE || videoPlayer.stream!!
                                    .getStatus() == StreamState.PAUSED
                            ) {
                                // Finished or paused streams resume from the saved position
                                videoPlayer.videoView.setVideoURI(
                                    Uri.parse(videoPlayer.stream!!.getVideoUrl()),
                                    videoPlayer.requestHeaders as Map<String, String>
                                )
                                videoPlayer.videoView.start()
                                videoPlayer.videoView.seekTo(videoPlayer.savedPosition)
                            } else {
                                videoPlayer.videoView.setVideoURI(
                                    Uri.parse(videoPlayer.stream!!.getVideoUrl()),
                                    videoPlayer.requestHeaders as Map<String, String>
                                )
                                videoPlayer.videoView.start()
                            }
                        }
                    } else {
                        videoPlayer.resumed = videoPlayer.videoView.isPlaying
                    }
                }
            }
            1 -> {
                if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    val onBattery = intent.getIntExtra(
                        BatteryManager.EXTRA_PLUGGED,
                        -1
                    ) <= 0
                    (fieldOf(target!!, "handler") as android.os.Handler).post {
                        callByName(target, "onBatteryStateChanged", onBattery)
                    }
                }
            }
            2 -> {
                val wakeStateService = target as MqttService
                // Keep the CPU awake while the clients are checked
                val powerManager =
                    wakeStateService.getSystemService(Context.POWER_SERVICE) as PowerManager
                val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT")
                wakeLock.acquire()
                val connections = fieldOf(wakeStateService, "connections") as Map<*, *>
                if (wakeStateService.isOnline()) {
                    connections.size
                    for (entry in connections.values) {
                        val connection = fieldOf(entry!!, "clientHandle")
                        if (wakeStateService.isOnline()) {
                            synchronized(entry) {
                                fieldOf(entry, "myClient")?.javaClass
                            }
                        }
                    }
                } else {
                    for (entry in connections.values) {
                        val disconnected = fieldOf(entry!!, "disconnected")
                    }
                }
                wakeLock.release()
            }
            3 -> {
                callByName(target!!, "update")
                return
            }
            4 -> {
                val favFragment = target as LocationFavouritesFragment
                val ctx = favFragment.activity
                val cols = arrayOf(
                    "id",
                    "locationId",
                    "name",
                    "street",
                    "postcode",
                    "city",
                    "email",
                    "phone",
                    "websiteUrl",
                    "description",
                    "lat",
                    "lng"
                )
                val localDatabase = AppDatabaseHelper(ctx)
                val adapter = favFragment.adapter
                if (adapter != null) {
                    val db = localDatabase.writableDatabase
                    val favouritesList = ArrayList<Any?>()
                    val localCursor: Cursor
                    try {
                        localCursor = db.query(
                            "myfitapp_locations",
                            cols,
                            null,
                            null,
                            null,
                            null,
                            "name ASC"
                        )
                        localCursor.moveToFirst()
                        while (!localCursor.isAfterLast) {
                            val entry = FavouriteParser.cursorToLocation(localCursor)
                            favouritesList.add(entry)
                            localCursor.moveToNext()
                        }
                        localCursor.close()
                    } catch (e: Exception) {
                    }
                    localDatabase.close()
                    adapter.items = favouritesList
                    adapter.notifyDataSetChanged()
                    if (adapter.itemCount == 0) {
                        favFragment.showEmptyState()
                    }
                }
            }
            5 -> {
                val updateManager = this.target!!
                callByName(updateManager, "update")
            }
            6 -> {
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    val cm = target as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    val isConnected = netInfo != null && netInfo.isConnected
                    if (isConnected) {
                        if (AccountSyncManager.instance == null) {
                            val manager = AccountSyncManager()
                            manager.isSyncing = false
                            AccountSyncManager.instance = manager
                        }
                        AccountSyncManager.instance!!.syncAccounts()
                    }
                    isConnected.toString()
                }
            }
            7 -> {
                callByName(target!!, "onBroadcastReceive", intent)
            }
            else -> if (!BelroLorBottomSheet.sheetShowing) {
                val instance: BaseActivity = this.target as MainActivity
                instance.refresh(instance)
            }
        }
    }

    private fun fieldOf(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }.get(owner)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }

    private fun callByName(owner: Any, name: String, vararg args: Any?) {
        val method = owner.javaClass.methods.firstOrNull { it.name == name && it.parameterCount == args.size } ?: return
        method.invoke(owner, *args)
    }
}
