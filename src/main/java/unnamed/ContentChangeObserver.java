/*
 * Forwards every content change notification, whatever its selfChange flag, to the owning
 * ContentWatcher's onContentChanged, delivered through the Handler given to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {

  public final ContentWatcher owner;

  public ContentChangeObserver(ContentWatcher owner, Handler handler) {
    super(handler);
    this.owner = owner;
  }

  @Override
  public final void onChange(boolean selfChange) {

    owner.onContentChanged();
  }
}
