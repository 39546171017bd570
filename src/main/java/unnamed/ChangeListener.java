package unnamed;

import javax.annotation.Nullable;

/**
 * An interface that should be implemented by classes interested in listening to changes on an
 * object.
 */
public interface ChangeListener<T extends ObservableModel> {
  /**
   * changeSet may be null, so implementations must handle a change that comes without details.
   */
  void onChanged(T object, @Nullable ChangeSet changeSet);
}
