package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A {@link LoadTarget} whose callbacks all do nothing.
 */
@Deprecated
public abstract class EmptyTarget<Z> implements LoadTarget<Z> {

  /**
   * Subclasses override only the callbacks they need. Every lifecycle and load callback here does
   * nothing.
   */
  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) { }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }
}
