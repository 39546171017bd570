/*
 * Binds item_detail_history_row, one row of a history list, and exposes five child views plus the
 * root LinearLayout as fields. The view ids are mapped to array slots once per class, and the
 * constructor casts each slot into its field. Of the two variables, only rowData takes part in
 * binding: setting it invalidates the binding, and the next executeBindings writes its reading and
 * unit into readingText. The click listener is only stored for callers to read back. The other
 * text views are never written here and must be filled by the code that holds the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/item_detail_history_row.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; variables: rowData, clickListener.
 */
public class ItemDetailHistoryRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView categoryShareText;

    @NonNull
    public final android.view.View extraView;

    @NonNull
    public final android.widget.TextView measurementCountText;

    @NonNull
    public final android.widget.TextView timeText;

    @NonNull
    public final android.widget.TextView readingText;

    @NonNull
    public final android.widget.LinearLayout rootView;

    @Nullable
    protected unnamed.TrendsDetailsHistoryRow mRowData;

    @Nullable
    protected unnamed.DeviceHistoryAdapter.DeviceClickListener mClickListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 go to the child ids; slot 0 is kept for the root, which is why the
        // constructor reads the root from bindings[0].
        sViewsWithIds.put(R.id.categoryShareText, 1);
        sViewsWithIds.put(R.id.extraView, 2);
        sViewsWithIds.put(R.id.measurementCountText, 3);
        sViewsWithIds.put(R.id.timeText, 4);
        sViewsWithIds.put(R.id.readingText, 5);
    }

    private long mDirtyFlags = -1;

    public ItemDetailHistoryRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDetailHistoryRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.categoryShareText = (android.widget.TextView) bindings[1];
        this.extraView = (android.view.View) bindings[2];
        this.measurementCountText = (android.widget.TextView) bindings[3];
        this.timeText = (android.widget.TextView) bindings[4];
        this.readingText = (android.widget.TextView) bindings[5];
        // bindings[0] is the layout's root view, which must be a LinearLayout or this cast fails.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.bind can return it again for
        // the same view.
        setRootTag(root);
        invalidateAll();
    }

    public void setRowData(@Nullable unnamed.TrendsDetailsHistoryRow rowData) {
        this.mRowData = rowData;
        // Invalidating here is what gets the new row's reading written on the next rebind.
        invalidateAll();
    }

    @Nullable
    public unnamed.TrendsDetailsHistoryRow getRowData() {
        return this.mRowData;
    }

    public void setClickListener(@Nullable unnamed.DeviceHistoryAdapter.DeviceClickListener clickListener) {
        // No rebind is requested, because executeBindings never reads the listener.
        this.mClickListener = clickListener;
    }

    @Nullable
    public unnamed.DeviceHistoryAdapter.DeviceClickListener getClickListener() {
        return this.mClickListener;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // rowData and clickListener can be set only through their typed setters; the generic path
        // accepts no id.
        return false;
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
        // A null rowData leaves readingText holding whatever it last showed, such as the reading
        // of the row this view displayed before.
        if (mRowData != null) {
            // The reading and unit are joined with one space; a reading of 72 with unit bpm shows
            // "72 bpm".
            readingText.setText(mRowData.getReading() + " " + mRowData.getUnit());
        }
    }

    @NonNull
    public static ItemDetailHistoryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root right away.
        return DataBindingUtil.inflate(inflater, R.layout.item_detail_history_row, root, attachToRoot);
    }

    @NonNull
    public static ItemDetailHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the row comes back detached.
        return DataBindingUtil.inflate(inflater, R.layout.item_detail_history_row, null, false);
    }

    @NonNull
    public static ItemDetailHistoryRowBinding bind(@NonNull View view) {
        // Returns the binding already recorded on the view, or makes one for it.
        return DataBindingUtil.bind(view);
    }
}
