/*
 * Gives typed access to the views of a layout whose root is a RelativeLayout with three ImageView
 * children. bind looks the children up by ID in a fixed order and builds the binding only if all
 * three are found.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

public final class CalendarLayoutBinding {

  public final RelativeLayout rootView;

  public final ImageView calendarImage;

  public final ImageView hideCalendarImage;

  public final ImageView medicineBoxImage;

  public final RelativeLayout container;

  public CalendarLayoutBinding(
      RelativeLayout rootView,
      ImageView calendarImage,
      ImageView hideCalendarImage,
      ImageView medicineBoxImage,
      RelativeLayout container) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.hideCalendarImage = hideCalendarImage;
    this.medicineBoxImage = medicineBoxImage;
    this.container = container;
  }

  public static CalendarLayoutBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, with id still holding the ID
    // that was not found, so the exception names the first missing view.
    missingId: {
      id = R.id.calenderImageView;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.hideCalenderView;
      ImageView hideCalendarImage = ViewBindings.findChildViewById(rootView, id);
      if (hideCalendarImage == null) {
        break missingId;
      }

      id = R.id.medicineBox;
      ImageView medicineBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (medicineBoxImage == null) {
        break missingId;
      }

      // container is the root view cast again, not a child. A root that is not a RelativeLayout
      // throws ClassCastException here, but only after all three children were found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new CalendarLayoutBinding(
          (RelativeLayout) rootView, calendarImage, hideCalendarImage, medicineBoxImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
