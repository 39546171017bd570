/*
 * Data-binding base that holds four views of one layout, all fixed at construction: a frame
 * container, an included notification-categories binding, a divider view and a linear layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final NotificationCategoriesBinding includedLayout;
    public final View divider;
    public final LinearLayout linearLayout;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores the
     * four view references unchanged.
     */
    public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, NotificationCategoriesBinding includedLayout, View divider, LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.includedLayout = includedLayout;
        this.divider = divider;
        this.linearLayout = linearLayout;
    }
}
