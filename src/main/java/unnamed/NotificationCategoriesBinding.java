/*
 * Binds the notification-category layout. bind takes the root view, looks up three text views by
 * ID, and wraps them with the root in a holder of final fields. The root itself must be a
 * ConstraintLayout; it fills both rootView and categoryContainer. Binding stops at the first child
 * view that cannot be found and throws a NullPointerException naming that resource.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;

public final class NotificationCategoriesBinding {
  public final ConstraintLayout rootView;

  public final UbuntuLightTextView categoryAllNotification;

  public final UbuntuLightTextView categoryClevertapNotification;

  public final ConstraintLayout categoryContainer;

  public final UbuntuLightTextView categoryNativeNotification;

  public NotificationCategoriesBinding(ConstraintLayout rootView,
      UbuntuLightTextView categoryAllNotification,
      UbuntuLightTextView categoryClevertapNotification,
      ConstraintLayout categoryContainer,
      UbuntuLightTextView categoryNativeNotification) {
    this.rootView = rootView;
    this.categoryAllNotification = categoryAllNotification;
    this.categoryClevertapNotification = categoryClevertapNotification;
    this.categoryContainer = categoryContainer;
    this.categoryNativeNotification = categoryNativeNotification;
  }

  public static NotificationCategoriesBinding bind(View rootView) {
    // id is set before each lookup. After a break out of the labeled block, it still holds the ID
    // of the view that was not found, so the error message names exactly that view.
    int id;
    missingId: {
      id = R.id.category_all_notification;
      UbuntuLightTextView categoryAllNotification =
          (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, R.id.category_all_notification);
      if (categoryAllNotification == null) {
        break missingId;
      }

      id = R.id.category_clevertap_notification;
      UbuntuLightTextView categoryClevertapNotification =
          (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, R.id.category_clevertap_notification);
      if (categoryClevertapNotification == null) {
        break missingId;
      }

      // No lookup is needed here because the container is the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout categoryContainer = (ConstraintLayout) rootView;

      id = R.id.category_native_notification;
      UbuntuLightTextView categoryNativeNotification =
          (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, R.id.category_native_notification);
      if (categoryNativeNotification == null) {
        break missingId;
      }

      return new NotificationCategoriesBinding(categoryContainer,
          categoryAllNotification, categoryClevertapNotification, categoryContainer,
          categoryNativeNotification);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
