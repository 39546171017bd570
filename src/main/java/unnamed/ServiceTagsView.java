/*
 * Builds, in the constructor alone, a horizontally scrolling row of fixed-size square images, one
 * per URL in list order, each handed to the shared Universal Image Loader instance to load and
 * display.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/** A horizontal strip of a service's photos, loaded from their URLs. */
public class ServiceTagsView extends HorizontalScrollView {

    public ServiceTagsView(Context context, List<String> imageUrls) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        // 120dp and 8dp turned into pixels for this screen's density; at density 2.0 each image is
        // 240px square with 16px gaps.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (String url : imageUrls) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The margin goes on the left, top and bottom only, so neighbouring images are
            // separated by a single gap and the last image has no right margin.
            params.setMargins(gap, gap, 0, gap);
            strip.addView(image, params);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, image);
        }
        addView(strip);
    }
}
