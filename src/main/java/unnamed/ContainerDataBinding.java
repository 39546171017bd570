package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerDataBinding extends ViewDataBinding {
    public final View contentView;
    public final FrameLayout frameContainer;

    public ContainerDataBinding(Object obj, View view, int i, FrameLayout frameLayout, View view2) {
        super(obj, view, i);
        this.frameContainer = frameLayout;
        this.contentView = view2;
    }
}
