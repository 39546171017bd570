package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the missed-medicine screen's binding (layout/activity_missed_medicine.xml): the main
 * layout, the block in the middle, the list of missed doses and the medicine toolbar.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final RelativeLayout mainLayout;
    public final RelativeLayout middleView;
    public final RecyclerView missedMedicineRecyclerView;
    public final ToolbarBinding myMedicineToolbar;

    public BaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout mainLayout,
                       RelativeLayout middleView, RecyclerView missedMedicineRecyclerView, ToolbarBinding myMedicineToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.mainLayout = mainLayout;
        this.middleView = middleView;
        this.missedMedicineRecyclerView = missedMedicineRecyclerView;
        this.myMedicineToolbar = myMedicineToolbar;
    }
}
