/*
 * Holds one street view panorama delegate after passing it through a not-null check labelled
 * "delegate".
 */
package unnamed;

public class DelegateHolder {
    public final StreetViewPanoramaDelegate delegate;

    public DelegateHolder(StreetViewPanoramaDelegate delegate2) {
        this.delegate = Preconditions.checkNotNull(delegate2, "delegate");
    }
}
