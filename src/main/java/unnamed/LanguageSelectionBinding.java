/*
 * Binding in the data-binding style. The constructor finds five views by id and tags the root, and
 * the one variable, the click listener, reaches the Next button only when a binding pass runs.
 * setClickListener stores the listener and requests a rebind, and executeBindings then sets it on
 * nextButton. Instances come from inflate through DataBindingUtil, or from bind on a view that is
 * already inflated.
 */
package unnamed;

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
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of activity_app_language_selection (generated name ActivityAppLanguageSelectionBinding): title, description, the language grid and Next. The clickListener variable is bound to Next.
 */
public class LanguageSelectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView languageRecycler;
    @NonNull
    public final TextView nextButton;

    /**
     * Null until set; a pass that runs while it is null removes any click listener from Next.
     */
    @Nullable
    public View.OnClickListener mClickListener;

    public LanguageSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) root.findViewById(R.id.title_text);
        this.descriptionText = (TextView) root.findViewById(R.id.description_text);
        this.contentLayout = (LinearLayout) root.findViewById(R.id.content_layout);
        this.languageRecycler = (RecyclerView) root.findViewById(R.id.language_recycler);
        this.nextButton = (TextView) root.findViewById(R.id.tv_next);
        setRootTag(root);
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class for this layout through the app's binding
        // mapper, so the cast to this type holds only if that mapper yields this class.
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_language_selection, root, attachToRoot);
    }

    @NonNull
    public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_language_selection, null, false);
    }

    @NonNull
    public static LanguageSelectionBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, without inflating, and uses the default binding
        // component.
        return new LanguageSelectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        // The listener takes effect on the next binding pass, not at once.
        requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports nothing pending, even after setClickListener; the rebind that setter requests is
        // what applies the listener.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id, so the listener can only arrive through setClickListener.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs on every pass and reapplies the current listener each time.
        nextButton.setOnClickListener(mClickListener);
    }
}
