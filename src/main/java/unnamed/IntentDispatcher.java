/*
 * Contract for handing a list of intents to an implementation that reports back through a
 * ResultCallback5.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public interface IntentDispatcher {
    void dispatchIntents(List<Intent> intents, ResultCallback5 callback);
}
