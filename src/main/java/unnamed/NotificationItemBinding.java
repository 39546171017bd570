/*
 * Holds typed references to the views of one notification item layout, so callers look each child
 * up once instead of searching the tree repeatedly. The static bind method searches the given root
 * for each required child by resource ID in a fixed order. It stops at the first child that is
 * absent and throws a NullPointerException naming that ID's resource. On success it passes the
 * root, cast to ConstraintLayout, to the constructor, which stores every reference in a final
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;

public final class NotificationItemBinding {
  /**
   * The view passed to bind; it is the same object as rootLayout.
   */
  public final ConstraintLayout rootView;

  public final ImageView notificationBellImageView;

  public final UbuntuLightTextView notificationDateTextView;

  public final UbuntuLightTextView notificationDateTitleSeparator;

  public final ConstraintLayout rootLayout;

  public final UbuntuLightTextView notificationSubTitleSeparator;

  public final UbuntuLightTextView notificationTimeTextView;

  public final UbuntuLightTextView notificationTitleReadView;

  public final UbuntuLightTextView notificationTypeTextView;

  /**
   * Takes the views already found by bind and stores them without checking; bind never passes null
   * for any of them.
   */
  public NotificationItemBinding(ConstraintLayout rootView,
      ImageView notificationBellImageView,
      UbuntuLightTextView notificationDateTextView,
      UbuntuLightTextView notificationDateTitleSeparator,
      ConstraintLayout rootLayout,
      UbuntuLightTextView notificationSubTitleSeparator,
      UbuntuLightTextView notificationTimeTextView,
      UbuntuLightTextView notificationTitleReadView,
      UbuntuLightTextView notificationTypeTextView) {
    this.rootView = rootView;
    this.notificationBellImageView = notificationBellImageView;
    this.notificationDateTextView = notificationDateTextView;
    this.notificationDateTitleSeparator = notificationDateTitleSeparator;
    this.rootLayout = rootLayout;
    this.notificationSubTitleSeparator = notificationSubTitleSeparator;
    this.notificationTimeTextView = notificationTimeTextView;
    this.notificationTitleReadView = notificationTitleReadView;
    this.notificationTypeTextView = notificationTypeTextView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the casts below throw
   * ClassCastException. Each child is found with ViewBindings.findChildViewById, which looks only
   * below rootView.
   */
  public static NotificationItemBinding bind(View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path after it, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.notificationBellImageView;
      ImageView notificationBellImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationBellImageView == null) {
        break missingId;
      }

      id = R.id.notificationDateTextView;
      UbuntuLightTextView notificationDateTextView = (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationDateTextView == null) {
        break missingId;
      }

      id = R.id.notificationDateTitleSeparator;
      UbuntuLightTextView notificationDateTitleSeparator = (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationDateTitleSeparator == null) {
        break missingId;
      }

      // No lookup is needed here, since the root itself serves as rootLayout and so cannot be
      // missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.notificationSubTitleSeparator;
      UbuntuLightTextView notificationSubTitleSeparator = (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationSubTitleSeparator == null) {
        break missingId;
      }

      id = R.id.notificationTimeTextView;
      UbuntuLightTextView notificationTimeTextView = (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTimeTextView == null) {
        break missingId;
      }

      id = R.id.notificationTitleReadView;
      UbuntuLightTextView notificationTitleReadView = (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleReadView == null) {
        break missingId;
      }

      id = R.id.notificationTypeTextView;
      UbuntuLightTextView notificationTypeTextView = (UbuntuLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView and rootLayout receive the same
      // object.
      return new NotificationItemBinding((ConstraintLayout) rootView, notificationBellImageView,
          notificationDateTextView, notificationDateTitleSeparator, rootLayout,
          notificationSubTitleSeparator, notificationTimeTextView, notificationTitleReadView,
          notificationTypeTextView);
    }
    // Reached only through break missingId. getResourceName turns the failed integer ID into its
    // full name in the form package:id/entry, for example ending in id/notificationTimeTextView,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
