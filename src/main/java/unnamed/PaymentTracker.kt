package unnamed

import android.os.SystemClock

/**
 * Times a payment page: start() marks when its load began; elapsedMillis() is the time since.
 */
class PaymentTracker {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /** 0 until start() has been called. */
    fun elapsedMillis(): Long = if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt
}
