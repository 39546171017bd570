package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;

/**
 * The SOS profile saved in the preferences (AppPrefs "SosNotificationBo") and the profile picture
 * stored on the device at the profile's image path.
 */
public class BitmapProviderImpl implements BitmapProvider {
    /** A user is signed in (has a user id; UserSession.isLoggedIn tells whether the profile has a photo). */
    @Override
    public boolean isAvailable(Context context) {
        return UserSession.hasUserId();
    }

    @Override
    public SosProfile getInfo(Context context) {
        return AppPrefs.getSosNotification(context);
    }

    /** The picture at the profile's image path, or null when there is none on the device. */
    @Override
    public Bitmap loadBitmap(Context context, SosProfile profile) {
        if (profile == null || StringUtils.isEmptyOrNull(profile.getProfileImageUrl())) {
            return null;
        }
        File file = new File(profile.getProfileImageUrl());
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
