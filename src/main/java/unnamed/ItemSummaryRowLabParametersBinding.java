/*
 * Builds a lab-parameter summary row. mapBindings fills eleven slots, with the root in slot 0 and
 * the ten ids of sViewsWithIds in slots 1 to 10, and these are cast and passed to the
 * StatsItemBinding constructor. setViewModel marks the binding dirty and schedules a pass, in
 * which executeBindings copies the row's title, value and last-updated text into three of those
 * views. A tap anywhere on the root hands the current row to the handler.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

/**
 * Binding of layout/item_summary_row_lab_parameters.xml as the data-binding compiler generates
 * it: the implementation of StatsItemBinding. Its variables are the row (title, latest value and
 * when it was read) and the handler a tap on the row reports to.
 */
public class ItemSummaryRowLabParametersBinding extends StatsItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.iconContainer, 3);
        sViewsWithIds.put(R.id.closeImage, 4);
        sViewsWithIds.put(R.id.closeContainer, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.boldText, 7);
        sViewsWithIds.put(R.id.actionText, 8);
        sViewsWithIds.put(R.id.footer, 9);
        sViewsWithIds.put(R.id.noteText, 10);
    }

    private long mDirtyFlags = -1;

    public ItemSummaryRowLabParametersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest index in sViewsWithIds plus one, so bindings[10] is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ItemSummaryRowLabParametersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (UbuntuMediumTextView) bindings[1], (ImageView) bindings[2],
                (RelativeLayout) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[5],
                (UbuntuRegularTextView) bindings[6], (UbuntuBoldTextView) bindings[7],
                (UbuntuMediumTextView) bindings[8], (LinearLayout) bindings[9], (UbuntuRegularTextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // The root is the click target, and viewModel and listener are read at tap time, so the
        // tap reports whichever row is bound then; if either is null the tap does nothing.
        root.setOnClickListener(v -> {
            if (listener != null && viewModel != null) {
                listener.onRowClick(viewModel);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SummaryItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs the bit in, keeping the -1 from construction until the first pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHandler(@Nullable SummaryRowAdapter.OnRowClickListener listener) {
        // Only stored, with no rebind, because no view shows the handler.
        this.listener = listener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is accepted; setViewModel and setHandler are the only setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The value goes to boldText and the last-updated text to actionText. With a null row all
        // three views keep their previous text, and the other seven views are never written here.
        if (viewModel != null) {
            titleText.setText(viewModel.getTitle());
            boldText.setText(viewModel.getValue());
            actionText.setText(viewModel.getLastUpdated());
        }
    }
}
