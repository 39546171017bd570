/*
 * Forwards each point event to a delegate that can be replaced, and drops the event when no
 * delegate is set.
 */
package unnamed;

public class DelegatingListener implements EventListener2 {
    public EventDelegate listener;

    @Override
    public void onEvent(Point2D point) {
        EventDelegate listener = this.listener;
        if (listener != null) {
            listener.onEvent(point);
        }
    }

    public void setListener(EventDelegate listener) {
        this.listener = listener;
    }
}
