package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding holder that exposes the device list layout's included layout, list and root.
 */
public abstract class DeviceListBinding extends ViewDataBinding {
    public final IncludedLayoutBinding includeBinding;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    /**
     * The int i is passed to ViewDataBinding unchanged.
     */
    public DeviceListBinding(Object obj, View view, int i, IncludedLayoutBinding includedLayoutBinding, RecyclerView list, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.recyclerView = list;
        this.rootLayout = constraintLayout;
        this.includeBinding = includedLayoutBinding;
    }
}
