package unnamed;

import android.content.Context;

/**
 * A screen or fragment that shows filters; presenters reach its context through it.
 */
public interface FilterView {
    Context getContext();
}
