/*
 * Exposes the views of the consult payment screen as typed final fields. mapBindings walks the
 * inflated tree once and fills a 33-slot array, with the root in slot 0 and the views listed in
 * sViewsWithIds in slots 1 to 32, and the private constructor casts each slot into its field. The
 * address block is an include that mapBindings is not told about, so it is found by id and bound
 * through ConsultPaymentAddressBinding. No variables or observables are bound, so the dirty flag
 * only tracks the one rebind requested when the binding is built.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/fragment_myconsult_payment.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class FragmentMyconsultPaymentBinding extends ViewDataBinding {

    @NonNull
    public final TextView actualFeeLabel;

    @NonNull
    public final TextView actualFeeText;

    @NonNull
    public final TextView actualFeeValue;

    /**
     * Wraps the included address block; it has no entry in sViewsWithIds and is filled from a
     * findViewById lookup.
     */
    @NonNull
    public final ConsultPaymentAddressBinding addressSection;

    @NonNull
    public final CheckBox agreeCheckbox;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView cancelRequestButton;

    @NonNull
    public final TextView confirmRequestButton;

    @NonNull
    public final TextView consultationDateTime;

    @NonNull
    public final TextView consultationTitle;

    @NonNull
    public final TextView consultationWithText;

    @NonNull
    public final TextView feeLabel;

    @NonNull
    public final TextView feeValue;

    @NonNull
    public final TextView healthPatriStatusText;

    @NonNull
    public final LinearLayout hiddenSection;

    @NonNull
    public final LinearLayout inclinicLayout;

    @NonNull
    public final TextView payButton;

    @NonNull
    public final LinearLayout payLayout;

    @NonNull
    public final TextView payOnVisitButton;

    @NonNull
    public final TextView payOnVisitLabel;

    @NonNull
    public final TextView payOnlineButton;

    @NonNull
    public final TextView payOnlineLabel;

    @NonNull
    public final TextView payableFeeLabel;

    @NonNull
    public final TextView payableFeeText;

    @NonNull
    public final SwitchCompat paymentModeSwitch;

    @NonNull
    public final LinearLayout requestLayout;

    @NonNull
    public final LinearLayout shareHealthPatriLayout;

    @NonNull
    public final TextView shareHealthPatriText;

    @NonNull
    public final TextView slotText;

    @NonNull
    public final LinearLayout termsLayout;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null means mapBindings receives no include table and leaves addressSection for the
     * constructor to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with its array slot. The slots run from 1 to 32 without gaps and
     * are the indices the private constructor reads, so adding a view means adding an entry,
     * raising the size passed to mapBindings, and reading the new slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actualFeeLabel, 1);
        sViewsWithIds.put(R.id.actualFeeText, 2);
        sViewsWithIds.put(R.id.actualFeeValue, 3);
        sViewsWithIds.put(R.id.agreeCheckbox, 4);
        sViewsWithIds.put(R.id.agreementLayout, 5);
        sViewsWithIds.put(R.id.agreementText, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
        sViewsWithIds.put(R.id.cancelRequestButton, 8);
        sViewsWithIds.put(R.id.confirmRequestButton, 9);
        sViewsWithIds.put(R.id.consultationDateTime, 10);
        sViewsWithIds.put(R.id.consultationTitle, 11);
        sViewsWithIds.put(R.id.consultationWithText, 12);
        sViewsWithIds.put(R.id.feeLabel, 13);
        sViewsWithIds.put(R.id.feeValue, 14);
        sViewsWithIds.put(R.id.healthPatriStatusText, 15);
        sViewsWithIds.put(R.id.hiddenSection, 16);
        sViewsWithIds.put(R.id.inclinicLayout, 17);
        sViewsWithIds.put(R.id.payButton, 18);
        sViewsWithIds.put(R.id.payLayout, 19);
        sViewsWithIds.put(R.id.payOnVisitButton, 20);
        sViewsWithIds.put(R.id.payOnVisitLabel, 21);
        sViewsWithIds.put(R.id.payOnlineButton, 22);
        sViewsWithIds.put(R.id.payOnlineLabel, 23);
        sViewsWithIds.put(R.id.payableFeeLabel, 24);
        sViewsWithIds.put(R.id.payableFeeText, 25);
        sViewsWithIds.put(R.id.paymentModeSwitch, 26);
        sViewsWithIds.put(R.id.requestLayout, 27);
        sViewsWithIds.put(R.id.shareHealthPatriLayout, 28);
        sViewsWithIds.put(R.id.shareHealthPatriText, 29);
        sViewsWithIds.put(R.id.slotText, 30);
        sViewsWithIds.put(R.id.termsLayout, 31);
        sViewsWithIds.put(R.id.termsText, 32);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentMyconsultPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the root's slot plus the 32 id slots; the constructor reads index 32, so the array
        // needs at least 33 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentMyconsultPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange never has
        // anything to report.
        super(bindingComponent, root, 0);
        // Each cast requires the layout to declare that id on a view of the listed type, otherwise
        // construction throws ClassCastException; for example, slot 4 must be a CheckBox and slot
        // 26 a SwitchCompat.
        this.actualFeeLabel = (TextView) bindings[1];
        this.actualFeeText = (TextView) bindings[2];
        this.actualFeeValue = (TextView) bindings[3];
        this.agreeCheckbox = (CheckBox) bindings[4];
        this.agreementLayout = (LinearLayout) bindings[5];
        this.agreementText = (TextView) bindings[6];
        this.cancelButton = (TextView) bindings[7];
        this.cancelRequestButton = (TextView) bindings[8];
        this.confirmRequestButton = (TextView) bindings[9];
        this.consultationDateTime = (TextView) bindings[10];
        this.consultationTitle = (TextView) bindings[11];
        this.consultationWithText = (TextView) bindings[12];
        this.feeLabel = (TextView) bindings[13];
        this.feeValue = (TextView) bindings[14];
        this.healthPatriStatusText = (TextView) bindings[15];
        this.hiddenSection = (LinearLayout) bindings[16];
        this.inclinicLayout = (LinearLayout) bindings[17];
        this.payButton = (TextView) bindings[18];
        this.payLayout = (LinearLayout) bindings[19];
        this.payOnVisitButton = (TextView) bindings[20];
        this.payOnVisitLabel = (TextView) bindings[21];
        this.payOnlineButton = (TextView) bindings[22];
        this.payOnlineLabel = (TextView) bindings[23];
        this.payableFeeLabel = (TextView) bindings[24];
        this.payableFeeText = (TextView) bindings[25];
        this.paymentModeSwitch = (SwitchCompat) bindings[26];
        this.requestLayout = (LinearLayout) bindings[27];
        this.shareHealthPatriLayout = (LinearLayout) bindings[28];
        this.shareHealthPatriText = (TextView) bindings[29];
        this.slotText = (TextView) bindings[30];
        this.termsLayout = (LinearLayout) bindings[31];
        this.termsText = (TextView) bindings[32];
        // The whole tree is searched for the include's root, which is then wrapped in its own
        // binding; none of the slot reads depend on it, so its place in this sequence does not
        // matter.
        this.addressSection = ConsultPaymentAddressBinding.bind(root.findViewById(R.id.addressSection));
        // Slot 0 is always the root view that mapBindings was given.
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag that mapBindings used on the root is cleared before setRootTag replaces it with
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once soon after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; only bit 0 is ever used, since the layout
            // binds nothing else.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller that the layout does not use the variable; every id gets this
        // answer.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is ever reported and no rebind is triggered
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written, so a rebind never changes what is shown.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyconsultPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params and the caller attaches
        // the view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_payment, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyconsultPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the inflated root gets default layout
        // params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_payment, null, false);
    }

    @NonNull
    public static FragmentMyconsultPaymentBinding bind(@NonNull View view) {
        // The view must come from this layout; DataBindingUtil picks the binding class from its
        // layout tag.
        return DataBindingUtil.bind(view);
    }
}
