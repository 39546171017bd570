/*
 * Click handler that starts the stored Intent from the stored Context on each click.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class IntentLaunchClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public IntentLaunchClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Only ActivityNotFoundException is caught, so other runtime errors from startActivity
            // still reach the click dispatcher.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the intent; the click is ignored.
        }
    }
}
