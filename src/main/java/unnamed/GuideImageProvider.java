package unnamed;

import android.content.Context;

import com.hh.healthhub.R;

/**
 * The picture that shows how to place a finger over the camera for a blood pressure reading.
 */
public final class GuideImageProvider {
    public static final GuideImageProvider INSTANCE = new GuideImageProvider();

    private GuideImageProvider() {
    }

    public Integer getImage(Context context) {
        return R.drawable.ic_place_finger;
    }
}
