package unnamed;

import android.content.Context;

/**
 * Holds the application context that video-call sync messages (FCMMessagingService) work with.
 */
public class VideoCallManager {
    private static final VideoCallManager instance = new VideoCallManager();
    public Context context;

    public static VideoCallManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
