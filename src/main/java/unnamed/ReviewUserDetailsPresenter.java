package unnamed;

/**
 * The second-opinion review presenter as the report-interpretation component provides it
 * (ReviewUserDetailsInjector puts it into the activity's {@link ReviewDetailsPresenter} field).
 */
public interface ReviewUserDetailsPresenter extends ReviewDetailsPresenter {
}
