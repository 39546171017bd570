package unnamed;

import android.content.Intent;

/** Opens the screen that the HealthPatri "doing well" card's button leads to. */
public interface DoingWellCallback {
    void openIntent(Intent intent);
}
