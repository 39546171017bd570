/*
 * Reads and writes an accessibility event's content-change types. Each outer method forwards to
 * the nested ContentChangeTypes class, which calls the event's own getter or setter.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventCompat {

    public static int getContentChangeTypes(AccessibilityEvent event) {
        return ContentChangeTypes.getContentChangeTypes(event);
    }

    public static void setContentChangeTypes(AccessibilityEvent event, final int types) {
        ContentChangeTypes.setContentChangeTypes(event, types);
    }

    public static class ContentChangeTypes {
        public static int getContentChangeTypes(AccessibilityEvent event) {
            return event.getContentChangeTypes();
        }

        public static void setContentChangeTypes(AccessibilityEvent event, int types) {
            event.setContentChangeTypes(types);
        }
    }
}
