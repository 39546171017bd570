package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a container, an included notification-categories binding, a
 * divider and a linear layout; subclasses supply all four views.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final NotificationCategoriesBinding includedLayout;
    public final View divider;
    public final LinearLayout linearLayout;

    public BaseLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout, NotificationCategoriesBinding notificationCategoriesBinding, View divider, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = frameLayout;
        this.includedLayout = notificationCategoriesBinding;
        this.divider = divider;
        this.linearLayout = linearLayout;
    }
}
