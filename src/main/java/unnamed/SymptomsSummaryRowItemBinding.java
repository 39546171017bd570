/*
 * Declares the three views of a symptoms summary row (the row layout, the header text and the
 * symptoms text) and the static ways to get a binding for that layout. The subclass supplies the
 * views through the protected constructor. Every inflate overload ends in inflateInternal, and the
 * short forms pass the default binding component, so callers do not need one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/** Binding of {@code R.layout.symptoms_summary_row_item}; the concrete class is {@link SymptomsSummaryRowItemBindingImpl}. */
public abstract class SymptomsSummaryRowItemBinding extends ViewDataBinding {
    public final LinearLayout rowLayout;
    public final TextView headerText;
    public final TextView symptomsText;

    /**
     * localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0.
     */
    protected SymptomsSummaryRowItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rowLayout, TextView headerText, TextView symptomsText) {
        super(bindingComponent, root, localFieldCount);
        this.rowLayout = rowLayout;
        this.headerText = headerText;
        this.symptomsText = symptomsText;
    }

    public static SymptomsSummaryRowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SymptomsSummaryRowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SymptomsSummaryRowItemBinding>inflateInternal(inflater, R.layout.symptoms_summary_row_item, root, attachToRoot, component);
    }

    /**
     * Makes an unattached binding with no parent, which suits a row that a list adds later.
     */
    public static SymptomsSummaryRowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast assumes the view was inflated from symptoms_summary_row_item.
     */
    public static SymptomsSummaryRowItemBinding bind(View view) {
        return (SymptomsSummaryRowItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.symptoms_summary_row_item);
    }
}
