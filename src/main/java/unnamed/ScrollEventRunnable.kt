/*
 * Compares a node's current horizontal and vertical scroll values with the last recorded ones.
 * When either has moved, it sends a content-changed event and then a scroll event with the new
 * positions and maxima to the accessibility host. Afterwards it stores the current values as the
 * new old positions.
 */
package unnamed

import android.os.Build
import android.view.accessibility.AccessibilityEvent

private class ScrollEventRunnable(
    private val scrollState: ScrollObservation,
    private val host: AccessibilityHost
) : Function0<Unit> {
    override fun invoke() {

        val axisX = scrollState.horizontalRange()
        val axisY = scrollState.verticalRange()

        val oldX = scrollState.oldX()
        val oldY = scrollState.oldY()

        // a missing axis or old position gives no delta on that axis
        val deltaX = if (axisX == null || oldX == null) {
            0f
        } else {
            // The delta is the current value minus the recorded one; for example, 150 after 100
            // gives 50.
            axisX.value().invoke() - oldX
        }

        val deltaY = if (axisY == null || oldY == null) {
            0f
        } else {
            axisY.value().invoke() - oldY
        }

        // create and send scroll events if we have a change to send
        if (deltaX != 0f || deltaY != 0f) {
            // Both events target the node's virtual view id, and the content-changed event is sent
            // before the scroll event is built.
            val virtualViewId = host.toVirtualViewId(scrollState.nodeId())
            host.sendEventForNode(
                virtualViewId,
                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                1
            )
            val accessibilityEvent =
                host.createEvent(
                    virtualViewId,
                    AccessibilityEvent.TYPE_VIEW_SCROLLED
                )
            if (axisX != null) {
                accessibilityEvent.scrollX = axisX.value().invoke().toInt()
                accessibilityEvent.maxScrollX = axisX.maxValue().invoke().toInt()
            }
            if (axisY != null) {
                accessibilityEvent.scrollY = axisY.value().invoke().toInt()
                accessibilityEvent.maxScrollY = axisY.maxValue().invoke().toInt()
            }
            // Deltas, truncated to Int, are only set from API 28 on; older versions get positions
            // and maxima only.
            if (Build.VERSION.SDK_INT >= 28) {
                AccessibilityHost.setScrollDeltas(accessibilityEvent, deltaX.toInt(), deltaY.toInt())
            }
            host.dispatchEvent(accessibilityEvent)
        }
        // finally update the scroll positions
        if (axisX != null) {
            // The recorded positions are refreshed even when no event was sent, and only for axes
            // that exist, so a missing axis keeps its previous value.
            scrollState.setOldX(axisX.value().invoke())
        }

        if (axisY != null) {
            scrollState.setOldY(axisY.value().invoke())
        }
    }
}
