/*
 * Binding for bp_guide_layout that exposes its number and text views. Every inflate overload ends
 * in inflateInternal with that layout, and bind attaches a binding to a view of that layout that
 * is already inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/** Binding of {@code R.layout.bp_guide_layout}; the concrete class is {@link BpGuideLayoutBinding}. */
public abstract class BgGuideLayoutBinding extends ViewDataBinding {
    public final TextView guideNumber;
    public final TextView guideText;

    protected BgGuideLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView guideNumber, TextView guideText) {
        super(bindingComponent, root, localFieldCount);
        this.guideNumber = guideNumber;
        this.guideText = guideText;
    }

    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    public static BgGuideLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BgGuideLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<BgGuideLayoutBinding>inflateInternal(inflater, R.layout.bp_guide_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static BgGuideLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BgGuideLayoutBinding bind(View view) {
        // The cast throws if the binding found for the view is of another class.
        return (BgGuideLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bp_guide_layout);
    }
}
