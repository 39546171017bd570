/*
 * Holds one Application reference, set once when constructed and never reassigned.
 */
package unnamed;

import android.app.Application;

public class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application app) {
        application = app;
    }
}
