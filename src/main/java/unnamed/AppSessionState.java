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

        /** The user's ids offered in the manage-ids selection (ManageIdsActivity). */
        private final ArrayList<IdItem> managedIds = new ArrayList<>();
        /** The managed-identity config stored for the session (the manage-ids intro hands it on). */
        private String managedIdentityConfig;

        public ArrayList<IdItem> getManagedIds() {
            return managedIds;
        }

        public String getManagedIdentityConfig() {
            return managedIdentityConfig;
        }
    }

    public static void setManagedIdentityConfig(String config) {
        sessionData.managedIdentityConfig = config;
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

        /** Health-offer categories and offers of the session, as the offer carousels filter them. */
        private final List<OfferCategory> offerCategories = new ArrayList<>();
        private final List<DashboardModuleItem> offers = new ArrayList<>();
        /** Linked profile ids and the web session token the offers page is opened with. */
        private final List<String> profileIds = new ArrayList<>();
        private String sessionToken = "";
        /** Whether the home screen's index page has been loaded in this session. */
        private boolean initialized;

        public List<OfferCategory> getOfferCategories() {
            return offerCategories;
        }

        public List<DashboardModuleItem> getOffers() {
            return offers;
        }

        public List<String> getProfileIds() {
            return profileIds;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken == null ? "" : sessionToken;
        }

        public boolean isInitialized() {
            return initialized;
        }

        public void setInitialized(boolean initialized) {
            this.initialized = initialized;
        }

        /** No signed-in user. */
        public boolean isGuestMode() {
            return !UserSession.hasUserId();
        }
    }
}
