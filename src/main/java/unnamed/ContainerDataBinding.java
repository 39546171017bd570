/*
 * Abstract data-binding base that keeps direct references to a FrameLayout container and a content
 * View, passing the binding component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerDataBinding extends ViewDataBinding {
    public final View contentView;
    public final FrameLayout frameContainer;

    public ContainerDataBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.contentView = contentView;
    }
}
