package unnamed;

import javax.inject.Inject;

/**
 * The model side of a {@link PresenterHolder}, injected with it; the holder keeps it fixed while
 * its view changes.
 */
public class PresenterModel {

    @Inject
    public PresenterModel() {
    }
}
