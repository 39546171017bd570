package unnamed;

/**
 * One step of an order's tracking timeline (the TrackItem the tracker's adapter shows, which also
 * tells whether the order was completed there), plus whether it ended there cancelled or failed.
 */
public class OrderStatusViewModel extends TrackItem {
    public boolean cancelled;
    public boolean failed;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
