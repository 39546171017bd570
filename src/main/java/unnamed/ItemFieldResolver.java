package unnamed;

import android.content.Context;

/**
 * Texts of the record rows. initFields runs once at start-up (HealthHubApplication) and keeps the
 * application context the row texts are later read with.
 */
public final class ItemFieldResolver {

    public static Context context;

    private ItemFieldResolver() {
    }

    public static void initFields(Context context) {
        ItemFieldResolver.context = context.getApplicationContext();
    }
}
