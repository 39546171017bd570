/*
 * Holds the eight views of the family member sheet, each looked up by id once in the constructor.
 * The binding has no bound variables: setVariable refuses every id, field changes are ignored,
 * executeBindings does nothing and hasPendingBindings is always false. The inflate overloads go
 * through DataBindingUtil with linked_profile_bottom_sheet, while bind wraps an already inflated
 * view using the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of layout/linked_profile_bottom_sheet.xml: the family member sheet of FamilyMemberBottomSheet.
 */
public class FamilyProfileBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView switchNoteText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout switchProfileLayout;

    @NonNull
    public final LinearLayout addNewLayout;

    @NonNull
    public final TextView addNewText;

    @NonNull
    public final TextView manageText;

    @NonNull
    public final ImageView cancelButton;

    /**
     * Tells the base class there are 0 observable fields, which fits onFieldChange never reacting;
     * setRootTag comes last, so the root leads back to a binding whose fields are all set.
     */
    public FamilyProfileBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Lookups search the whole view tree under root, so these views may sit at any depth of
        // the layout.
        this.titleText = root.findViewById(R.id.title_text);
        this.switchNoteText = root.findViewById(R.id.switch_note_text);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.switchProfileLayout = root.findViewById(R.id.switch_profile_layout);
        this.addNewLayout = root.findViewById(R.id.add_new_layout);
        this.addNewText = root.findViewById(R.id.add_new_text);
        this.manageText = root.findViewById(R.id.manage_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        setRootTag(root);
    }

    @NonNull
    public static FamilyProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.linked_profile_bottom_sheet, root, attachToRoot);
    }

    /**
     * Same as the three-argument form with no parent and attachToRoot false, so the caller has to
     * add the returned root to a view hierarchy itself.
     */
    @NonNull
    public static FamilyProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.linked_profile_bottom_sheet, null, false);
    }

    @NonNull
    public static FamilyProfileBottomSheetBinding bind(@NonNull View view) {
        // Builds the binding straight from the given view, without DataBindingUtil's inflation; it
        // expects a view inflated from linked_profile_bottom_sheet, whose ids the constructor
        // looks up.
        return new FamilyProfileBottomSheetBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // With nothing bound and hasPendingBindings false, the rebind it schedules ends in the
        // empty executeBindings and changes no view.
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

    @Override
    protected void executeBindings() {
    }
}
