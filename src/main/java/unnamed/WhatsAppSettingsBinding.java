/*
 * Binds a settings layout through data binding. A static table maps view IDs to slots in the
 * bindings array, which the constructor hands to the base class. The layout has no binding
 * expressions, so executeBindings only clears the dirty flags, which are guarded by
 * synchronized(this).
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public class WhatsAppSettingsBinding extends WhatsAppSettingsBindingBase {

    /**
     * Starts with all bits set, so bindings are pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to binding slots 2 to 13; slots 0 and 1 are read by the constructor as the
     * root layout and the included layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.whatsUplayout, 2);
        sViewsWithIds.put(R.id.whatsupButton, 3);
        sViewsWithIds.put(R.id.whatsUpNotificationTextView, 4);
        sViewsWithIds.put(R.id.messageTextView, 5);
        sViewsWithIds.put(R.id.switchWhatsNotiSettings, 6);
        sViewsWithIds.put(R.id.consentLayout, 7);
        sViewsWithIds.put(R.id.consentMessageTextView, 8);
        sViewsWithIds.put(R.id.consentMessagePart, 9);
        sViewsWithIds.put(R.id.mobileNoLayout, 10);
        sViewsWithIds.put(R.id.mobileNoTextView, 11);
        sViewsWithIds.put(R.id.country_phone_code_et, 12);
        sViewsWithIds.put(R.id.phone_no_et, 13);
    }

    public WhatsAppSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public WhatsAppSettingsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the count of observable local fields, none here.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[7]
            , (UbuntuMediumTextView) bindings[9]
            , (UbuntuMediumTextView) bindings[8]
            , (UbuntuRegularTextView) bindings[12]
            , (UbuntuMediumTextView) bindings[5]
            , (LinearLayout) bindings[10]
            , (UbuntuMediumTextView) bindings[11]
            , (UbuntuMediumTextView) bindings[13]
            , (Switch) bindings[6]
            , (UbuntuMediumTextView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
        );
        // The included binding is created only when its view was found.
        this.includedLayout = bindings[1] != null ? IncludedLayoutBinding.bind((View) bindings[1]) : null;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's view tag once the views are mapped.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Without expressions, executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final LinearLayout rootLayout;
    public final IncludedLayoutBinding includedLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }
}
