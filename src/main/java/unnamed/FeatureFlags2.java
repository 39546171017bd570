/*
 * Boolean queries reporting whether each media, connectivity, location and sensor feature is
 * enabled.
 */
package unnamed;

public interface FeatureFlags2 {
    boolean isAudioEnabled();
    boolean isMicEnabled();

    boolean isNetworkEnabled();
    boolean isLocationEnabled();

    boolean isVideoEnabled();
    boolean isCameraEnabled();

    boolean isSensorEnabled();
}
