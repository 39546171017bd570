package unnamed;

/**
 * The view side of the corporate-id benefits intro (CorporateBenefitsActivity): it observes its
 * view model, so nothing is called on it through this type.
 */
public interface ProfileActions {
}
