/*
 * Data binding for the consultation fees layout. The constructor looks up the text view and icon
 * by id and tags the root. Both inflate methods go through DataBindingUtil with this layout, and
 * bind wraps a view that is already inflated. The layout declares no variables and no observed
 * fields, so every binding hook below does nothing.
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
import com.hh.healthhub.R;

/**
 * Binding of layout/consultation_fees_layout.xml: the consultation fees heading (text and info icon) of the consult-type sheet.
 */
public class ConsultationFeesLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewLayout;

    @NonNull
    public final ImageView ivArrow;

    public ConsultationFeesLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of observed local fields; zero fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.textViewLayout = root.findViewById(R.id.text_view_layout);
        this.ivArrow = root.findViewById(R.id.iv_arrow);
        // setRootTag stores this binding on the root view so that DataBindingUtil can find it
        // again for that view.
        setRootTag(root);
    }

    @NonNull
    public static ConsultationFeesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consultation_fees_layout, root, attachToRoot);
    }

    @NonNull
    public static ConsultationFeesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller has to add the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.consultation_fees_layout, null, false);
    }

    @NonNull
    public static ConsultationFeesLayoutBinding bind(@NonNull View view) {
        return new ConsultationFeesLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules executeBindings, which has nothing to apply here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every variable id is reported as unknown.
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
