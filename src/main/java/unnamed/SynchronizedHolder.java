package unnamed;

public class SynchronizedHolder {

    /**
     * Callers block here while another thread holds this object's monitor.
     */
    public void synchronizedNoOp(int count) {
        // Only acquires and releases this object's monitor
        synchronized (this) {
        }
    }
}
