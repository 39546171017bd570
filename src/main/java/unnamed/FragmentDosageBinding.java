/*
 * Binds fragment_dosage by calling findViewById on the root for each view instead of going through
 * mapBindings. No dirty flags are kept: hasPendingBindings is always false and executeBindings
 * does nothing. The constructor does not schedule a rebind, so only an explicit invalidateAll
 * calls requestRebind. bind builds a new instance with the default component each time it is
 * called.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of fragment_dosage: the dosage form grid, the quantity with its increment and decrement buttons, and Save.
 */
public class FragmentDosageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvDosageForms;
    @NonNull
    public final ImageView btnDecrement;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final ImageView btnIncrement;
    @NonNull
    public final Button btnSave;

    /**
     * Each lookup searches the whole root; findViewById returns null for an id the layout lacks,
     * even though the fields are annotated non-null.
     */
    public FragmentDosageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.rvDosageForms = (RecyclerView) root.findViewById(R.id.rv_dosage_forms);
        this.btnDecrement = (ImageView) root.findViewById(R.id.btn_decrement);
        this.tvQuantity = (TextView) root.findViewById(R.id.tv_quantity);
        this.btnIncrement = (ImageView) root.findViewById(R.id.btn_increment);
        this.btnSave = (Button) root.findViewById(R.id.btn_save);
        // Stores this binding on the root, so a later bind on the same view replaces that stored
        // reference.
        setRootTag(root);
    }

    @NonNull
    public static FragmentDosageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dosage, root, attachToRoot);
    }

    @NonNull
    public static FragmentDosageBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dosage, null, false);
    }

    @NonNull
    public static FragmentDosageBinding bind(@NonNull View view) {
        // Always creates a new binding rather than reusing one that was already stored on the
        // view.
        return new FragmentDosageBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since this binding keeps no pending state.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; executeBindings has nothing to apply.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Intentionally empty: no variables or expressions are bound.
     */
    @Override
    protected void executeBindings() {
    }
}
