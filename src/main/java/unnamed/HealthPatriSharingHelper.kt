package unnamed

import android.content.Context

/**
 * Tracks a screen's HealthPatri sharing with a doctor and tells its listener when the shared
 * access was revoked or the sharing step is done.
 */
class HealthPatriSharingHelper(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onAccessRevoked()
        fun onSharingCompleted()
    }
}
