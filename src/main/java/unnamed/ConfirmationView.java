package unnamed;

/**
 * The view side of the ABDM confirmation screen (AbdmConfirmationActivity): the screen only shows
 * texts and moves on, so nothing is called on it.
 */
public interface ConfirmationView {
}
