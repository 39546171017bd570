package unnamed;

/**
 * One step of an order's tracking timeline (the TrackItem the tracker's adapter shows), plus
 * whether the order ended there as completed, cancelled or failed.
 */
public class OrderStatusViewModel extends TrackItem {
    public boolean completed;
    public boolean cancelled;
    public boolean failed;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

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
