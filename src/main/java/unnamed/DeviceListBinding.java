/*
 * Declares a data-binding class for a layout that holds a RecyclerView, an included layout and a
 * ConstraintLayout root, keeping each view as a final field.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceListBinding extends ViewDataBinding {
    public final IncludedLayoutBinding includeBinding;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    /**
     * The int localFieldCount is passed to ViewDataBinding unchanged.
     */
    public DeviceListBinding(Object bindingComponent, View root, int localFieldCount, IncludedLayoutBinding includeBinding, RecyclerView recyclerView, ConstraintLayout rootLayout) {
        // The first three arguments go straight to ViewDataBinding; the three views are stored as
        // given.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.includeBinding = includeBinding;
    }
}
