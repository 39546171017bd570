/*
 * Holds the views of the MRN entry section, all under a LinearLayout root. The section has a
 * title, a label, a CustomEditTextWithTextView input, note, help, info and error texts, a
 * not-verified layout, a verify button, a verified text, a contact-hospital text and a divider.
 * mapBindings fills a thirteen-slot array: the root goes at 0, and each of the twelve ids goes at
 * the slot listed in sViewsWithIds. The constructor casts each slot into its field. The layout
 * declares no variables, so a rebind only resets the dirty flag, and callers show verification
 * state and errors through these fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;

/**
 * Binding of layout/consult_mrn.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultMrnBinding extends ViewDataBinding {

    @NonNull
    public final TextView uhidTitle;

    @NonNull
    public final TextView mrnLabel;

    @NonNull
    public final CustomEditTextWithTextView mrnEt;

    @NonNull
    public final TextView uhidNoteText;

    @NonNull
    public final TextView mrnHelp;

    @NonNull
    public final TextView mrnInfo;

    @NonNull
    public final TextView mrnError;

    @NonNull
    public final LinearLayout notVerifiedLayout;

    @NonNull
    public final TextView verifyButton;

    @NonNull
    public final TextView verifiedText;

    @NonNull
    public final TextView contactHospitalText;

    @NonNull
    public final View mrnDivider;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids take slots 1 to 12 in this order; the constructor reads the same indexes, so a
        // change to one side must be matched on the other.
        sViewsWithIds.put(R.id.uhidTitle, 1);
        sViewsWithIds.put(R.id.mrnLabel, 2);
        sViewsWithIds.put(R.id.mrnEt, 3);
        sViewsWithIds.put(R.id.uhidNoteText, 4);
        sViewsWithIds.put(R.id.mrnHelp, 5);
        sViewsWithIds.put(R.id.mrnInfo, 6);
        sViewsWithIds.put(R.id.mrnError, 7);
        sViewsWithIds.put(R.id.notVerifiedLayout, 8);
        sViewsWithIds.put(R.id.verifyButton, 9);
        sViewsWithIds.put(R.id.verifiedText, 10);
        sViewsWithIds.put(R.id.contactHospitalText, 11);
        sViewsWithIds.put(R.id.mrnDivider, 12);
    }

    /**
     * All bits are set, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    public ConsultMrnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ConsultMrnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.uhidTitle = (TextView) bindings[1];
        this.mrnLabel = (TextView) bindings[2];
        // Cast to the app's own input view, so it must be declared with that type in the layout or
        // this line throws ClassCastException.
        this.mrnEt = (CustomEditTextWithTextView) bindings[3];
        this.uhidNoteText = (TextView) bindings[4];
        this.mrnHelp = (TextView) bindings[5];
        this.mrnInfo = (TextView) bindings[6];
        this.mrnError = (TextView) bindings[7];
        this.notVerifiedLayout = (LinearLayout) bindings[8];
        // Typed as a TextView although it acts as the verify button; callers attach the click
        // handling.
        this.verifyButton = (TextView) bindings[9];
        this.verifiedText = (TextView) bindings[10];
        this.contactHospitalText = (TextView) bindings[11];
        this.mrnDivider = (View) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit; requestRebind schedules executeBindings.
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
        // No variables are declared, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; resetting the flag clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultMrnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_mrn, root, attachToRoot);
    }

    @NonNull
    public static ConsultMrnBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent and leaves it unattached; the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.consult_mrn, null, false);
    }

    @NonNull
    public static ConsultMrnBinding bind(@NonNull View view) {
        // Gives back the binding already stored on a view of this layout, or creates one.
        return DataBindingUtil.bind(view);
    }
}
