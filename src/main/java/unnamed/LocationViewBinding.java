/*
 * Binds a location header layout. bind finds the arrow and the two text views inside a
 * LinearLayout root and returns them together, or fails with an exception naming the first view it
 * could not find.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public final class LocationViewBinding {
  public final LinearLayout rootView;

  public final ImageView downArrow;

  public final LinearLayout locationContainer;

  public final UbuntuRegularTextView locationTitle;

  public final UbuntuRegularTextView toolbarSubtitle;

  public LocationViewBinding(
      LinearLayout rootView,
      ImageView downArrow,
      LinearLayout locationContainer,
      UbuntuRegularTextView locationTitle,
      UbuntuRegularTextView toolbarSubtitle) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.locationContainer = locationContainer;
    this.locationTitle = locationTitle;
    this.toolbarSubtitle = toolbarSubtitle;
  }

  public static LocationViewBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this labelled block therefore
    // leaves id set to the view that was not found.
    missingId: {
      id = R.id.down_arrow;
      ImageView downArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      // The root layout also serves as the location container.
      LinearLayout locationContainer = (LinearLayout) rootView;

      id = R.id.location_title;
      UbuntuRegularTextView locationTitle = (UbuntuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      UbuntuRegularTextView toolbarSubtitle = (UbuntuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as locationContainer, so both fields
      // refer to the same layout.
      return new LocationViewBinding(locationContainer, downArrow, locationContainer,
          locationTitle, toolbarSubtitle);
    }
    // Turns the stored id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
