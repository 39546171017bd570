/*
 * Declares one method through which an implementer is given an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextAware {
    void attachContext(Context context);
}
