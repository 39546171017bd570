/*
 * Data binding base for a layout with an image, a RelativeLayout container and a title text view.
 * It keeps direct references to those three views, which the constructor receives already
 * resolved, so callers can reach them without lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RelativeLayout container;
    public final UbuntuMediumTextView titleText;

    public ImageTextBinding(Object bindingComponent, View root, int fieldCount, ImageView imageView,
                    RelativeLayout relativeLayout, UbuntuMediumTextView ubuntuMediumTextView) {

        super(bindingComponent, root, fieldCount);
        this.imageView = imageView;
        this.container = relativeLayout;
        this.titleText = ubuntuMediumTextView;
    }
}
