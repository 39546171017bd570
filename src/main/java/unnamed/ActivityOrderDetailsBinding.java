/*
 * Maps the order-details layout's views to typed fields in one pass. mapBindings walks the
 * inflated root and fills a 13-slot array: slot 0 gets the root, and slots 1 to 12 get the views
 * whose ids sViewsWithIds lists. The private constructor then casts each slot into its field. The
 * dirty-flag methods follow the data-binding contract, but with no variables and no observed
 * fields, a rebind only clears the flag. The static inflate and bind helpers go through
 * DataBindingUtil, whose generic result is taken as this class.
 */
package unnamed;

import android.util.SparseIntArray;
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
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.profiledetail.ConsultFieldView;

/**
 * Binding of layout/activity_order_details.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityOrderDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ConsultFieldView consultationDateView;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final ImageView doctorImage;

    @NonNull
    public final TextView doctorNameText;

    @NonNull
    public final ConsultFieldView feesView;

    @NonNull
    public final ConsultFieldView orderIdView;

    @NonNull
    public final ConsultFieldView paymentModeView;

    @NonNull
    public final TextView qualificationText;

    @NonNull
    public final TextView specialityText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConsultFieldView totalTimeView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ties each layout id to a slot in the bindings array; mapBindings stores the view found with
     * that id at that slot. These numbers must match the indexes the private constructor reads, or
     * a view lands in the wrong field or fails its cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.consultationDateView, 1);
        sViewsWithIds.put(R.id.contactText, 2);
        sViewsWithIds.put(R.id.doctorImage, 3);
        sViewsWithIds.put(R.id.doctorNameText, 4);
        sViewsWithIds.put(R.id.feesView, 5);
        sViewsWithIds.put(R.id.orderIdView, 6);
        sViewsWithIds.put(R.id.paymentModeView, 7);
        sViewsWithIds.put(R.id.qualificationText, 8);
        sViewsWithIds.put(R.id.specialityText, 9);
        sViewsWithIds.put(R.id.statusIcon, 10);
        sViewsWithIds.put(R.id.statusText, 11);
        sViewsWithIds.put(R.id.totalTimeView, 12);
    }

    /**
     * Starts with all bits set. invalidateAll narrows it to 0x1, executeBindings clears it, and
     * hasPendingBindings reports any non-zero value as pending.
     */
    private long mDirtyFlags = -1;

    public ActivityOrderDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at index 0 plus the twelve ids listed above; an id with
        // no matching view leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.consultationDateView = (ConsultFieldView) bindings[1];
        this.contactText = (TextView) bindings[2];
        this.doctorImage = (ImageView) bindings[3];
        this.doctorNameText = (TextView) bindings[4];
        this.feesView = (ConsultFieldView) bindings[5];
        this.orderIdView = (ConsultFieldView) bindings[6];
        this.paymentModeView = (ConsultFieldView) bindings[7];
        this.qualificationText = (TextView) bindings[8];
        this.specialityText = (TextView) bindings[9];
        this.statusIcon = (ImageView) bindings[10];
        this.statusText = (TextView) bindings[11];
        this.totalTimeView = (ConsultFieldView) bindings[12];
        // Index 0 holds the layout root itself. Its tag is cleared, then setRootTag stores this
        // binding on the root so a later DataBindingUtil.bind of the same view can find it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes and reads of the flag consistent across threads; requestRebind
        // runs outside it.
        synchronized (this) {
            // Only one bit is used, since no variable or field has a flag of its own.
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
        // The layout declares no variable, so every id is rejected and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind: no view value is set here, so callers fill the
        // fields' views themselves.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true and root is non-null, the inflated
        // tree is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_details, root, attachToRoot);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_details, null, false);
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View view) {
        // The view must have been inflated from this layout; DataBindingUtil first returns any
        // binding already stored on it.
        return DataBindingUtil.bind(view);
    }
}
