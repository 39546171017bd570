package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Content of ProfileActivity (the profile step of sign-in). Its profile detail panel is the
 * registration form (RegistrationFormView, out of the build); here the panel is this view, which
 * shows the chosen profile picture.
 */
public class ScreenController extends LinearLayout {
    public ImageView profileImage;
    public Uri imageUri;

    public ScreenController(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScreenController getProfileDetailPanel() {
        return this;
    }

    public void initialize() {
        profileImage = new ImageView(getContext());
        addView(profileImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the panel again, e.g. after the camera permission was granted. */
    public void refresh() {
        invalidate();
    }

    public void setBitmapOnImageView(Bitmap bitmap) {
        profileImage.setImageBitmap(bitmap);
    }

    public void updateImage(Bitmap bitmap, Uri uri) {
        imageUri = uri;
        setBitmapOnImageView(bitmap);
    }
}
