package unnamed;

/**
 * The view side of the corporate-id screens (AddNewIdActivity, AddNewIdOtpActivity): they observe
 * their view model, so nothing is called on them through this type.
 */
public interface AddNewIdView {
}
