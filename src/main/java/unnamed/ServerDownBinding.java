/*
 * Abstract typed access to the server-down screen's error text and Refresh view. DataBindingUtil
 * builds the concrete binding from the layout, and a subclass supplies the two views through the
 * protected constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;

/** Binding of activity_server_down: the error message and the Refresh button. */
public abstract class ServerDownBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView refreshButton;

    protected ServerDownBinding(Object component, View root, int localFieldCount, TextView errorText, TextView refreshButton) {
        super(component, root, localFieldCount);
        this.errorText = errorText;
        this.refreshButton = refreshButton;
    }

    @NonNull
    public static ServerDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_server_down, root, attachToRoot);
    }

    public static ServerDownBinding bind(@NonNull View view) {
        // Binds with the default component set on DataBindingUtil, keyed by this layout's id.
        return (ServerDownBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_server_down);
    }
}
