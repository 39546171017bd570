package unnamed;

/** Whether the device-measurement Realm is set up for use. */
public final class RealmStatus {

    private RealmStatus() {
    }

    public static boolean isReady() {
        return RealmManager.realmConfig != null;
    }
}
