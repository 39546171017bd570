package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Items and cache held for the signed-in session; the login screen empties both. */
public final class AppSessionState {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final List<Object> sessionItems = new ArrayList<>();
        private final Map<String, Object> sessionCache = new HashMap<>();

        public List<Object> getSessionItems() {
            return sessionItems;
        }

        public Map<String, Object> getSessionCache() {
            return sessionCache;
        }
    }
}
