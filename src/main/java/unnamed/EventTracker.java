/*
 * Declares a contract for logging screens, tracking and sending named events, recording order
 * items, measuring and reporting results. A nested Listener receives error and event callbacks.
 */
package unnamed;

import android.content.Context;

public interface EventTracker {
    String formatTime(long time);
    
    boolean isEnabled(DetailsRef details);
    
    void logScreen(String name);
    
    void track(String eventName);

    void report(Context context, DetailsRef ref, int resultCode);
		
		void record(OrderItem item);
    
    double measure(DetailsRef details);
		
		void send(String eventName);
		
    interface Listener {
        void onError(CartItem error);

        void onEvent(String event);
    }
}
