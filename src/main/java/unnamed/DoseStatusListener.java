package unnamed;

/**
 * The vaccination screens' answer to SmartSwitchInteractor: the switch started and ended (show
 * and hide the loader), the app now runs as the chosen profile, or the switch failed.
 */
public interface DoseStatusListener {

    default void onLoadingStarted() {
    }

    default void onLoadingFinished() {
    }

    void onSmartSwitchResume();

    default void onSwitchFailed() {
    }
}
