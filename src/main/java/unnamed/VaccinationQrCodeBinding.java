/*
 * Wraps the inflated QR-code layout, whose views include the custom BarCodeView. mapBindings walks
 * the tree once and returns slots for the root and four id views, and the private constructor
 * casts them into the public fields. invalidateAll marks a rebind as pending and requests it.
 * executeBindings clears that mark, and because no variables exist it writes nothing to the views.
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
import com.hh.healthhub.new_activity.views.BarCodeView;

/**
 * Binding of layout/activity_vaccination_qr_code_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class VaccinationQrCodeBinding extends ViewDataBinding {

    @NonNull
    public final TextView qrCodeDescription;

    @NonNull
    public final LinearLayout qrCodeLayout;

    @NonNull
    public final BarCodeView qrCodeView;

    @NonNull
    public final TextView shareQRCodeBtn;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slot numbers for the four id views. Numbering starts at 1 because slot 0 is the
     * root's.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.qrCodeDescription, 1);
        sViewsWithIds.put(R.id.qrCodeLayout, 2);
        sViewsWithIds.put(R.id.qrCodeView, 3);
        sViewsWithIds.put(R.id.shareQRCodeBtn, 4);
    }

    /**
     * All bits are set at first, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public VaccinationQrCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are needed: root plus qrCodeDescription, qrCodeLayout, qrCodeView and
        // shareQRCodeBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VaccinationQrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.qrCodeDescription = (TextView) bindings[1];
        this.qrCodeLayout = (LinearLayout) bindings[2];
        // The cast relies on the view with this id being a BarCodeView in the layout; any other
        // class there fails with a ClassCastException here.
        this.qrCodeView = (BarCodeView) bindings[3];
        this.shareQRCodeBtn = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it, and setRootTag stores this
        // binding on the root instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag write consistent with a concurrent hasPendingBindings or
        // executeBindings on another thread.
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
        // Always rejects, because the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 in the super call), so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole binding pass, since no expression targets any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VaccinationQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated layout to root at once. With false, root
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_qr_code_layout, root, attachToRoot);
    }

    @NonNull
    public static VaccinationQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_qr_code_layout, null, false);
    }

    @NonNull
    public static VaccinationQrCodeBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from this layout without inflating again.
        return DataBindingUtil.bind(view);
    }
}
