package unnamed;

import android.content.Context;

/** The offers search screen as its record-search presenter sees it. */
public interface RecordSearchView {

    Context getContext();
}
