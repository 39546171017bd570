package unnamed;

/**
 * Notified when an operation is canceled.
 */
public interface CancelListener {

  /** Called when canceled. */
  void onCanceled();
}
