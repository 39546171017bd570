package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Items and cache held for the signed-in session; the login screen empties both. */
public final class AppSessionState {
    public static final Companion Companion = new Companion();

    /** Data of the signed-in session read by the corporate-id screens. */
    public static final SessionData sessionData = new SessionData();

    public static final class SessionData {
        /** The partners (id types) the user can link; CorporateProfileViewModel.loadPartners refills it. */
        private final ArrayList<PartnerModel> partners = new ArrayList<>();

        public ArrayList<PartnerModel> getPartners() {
            return partners;
        }
    }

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
