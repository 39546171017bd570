/*
 * Data-binding class for a cart summary layout: the constructor hands component, root view and
 * index to ViewDataBinding and keeps the root relative layout, content linear layout and title
 * text view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuLightTextView;

public abstract class CartSummaryBinding extends ViewDataBinding {
   public final LinearLayout contentLayout;
   public final UbuntuLightTextView titleText;
   public final RelativeLayout rootLayout;

   public CartSummaryBinding(Object component, View rootView, int index, RelativeLayout root, LinearLayout contentLayout, UbuntuLightTextView titleText) {
      super(component, rootView, index);
      this.rootLayout = root;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
   }
}
