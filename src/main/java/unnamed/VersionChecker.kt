package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Listens for the app-wide "Version Not Supported" broadcast, sent when the server refuses this
 * app version, and hands its message ("Version Not Supported~<text>") to the callback.
 */
object VersionChecker {
    const val ACTION = "Version Not Supported"

    /** The broadcast listened for by default. */
    @JvmStatic
    val defaultConfig: IntentFilter
        get() = IntentFilter(ACTION)

    private var callback: ((String) -> Unit)? = null
    private var registeredWith: Context? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val message = intent?.getStringExtra(ACTION) ?: return
            callback?.invoke(message)
        }
    }

    @JvmStatic
    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    /** Registers once per app; later calls only keep the newest callback. */
    @JvmStatic
    fun init(context: Context, filter: IntentFilter) {
        if (registeredWith != null) return
        val app = context.applicationContext ?: context
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter)
        registeredWith = app
    }
}
