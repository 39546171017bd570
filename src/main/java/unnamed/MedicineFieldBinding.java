/*
 * Wraps an inflated form-field view and its three required children so callers reach them as typed
 * fields instead of repeating lookups. The constructor is private, so bind is the only way to
 * build one. bind checks each child in turn and returns a binding only when all three are found.
 * getRoot hands back the same view that was passed to bind.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hh.healthhub.R;

/**
 * View binding of layout/medicine_field_layout.xml, one labelled field of the add-medicine form: the label,
 * the input, and a click area laid over the input for fields that open a picker.
 */
public final class MedicineFieldBinding implements ViewBinding {
    private final View rootView;
    public final TextView label;
    public final EditText input;
    public final View clickArea;

    private MedicineFieldBinding(View rootView, TextView label, EditText input, View clickArea) {
        this.rootView = rootView;
        this.label = label;
        this.input = input;
        this.clickArea = clickArea;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up label, input and click area in that order and reuses id, so the error names the
     * first view that is missing. For example, if the label exists but the input does not, the
     * message names field_input and the click area is never looked up.
     */
    public static MedicineFieldBinding bind(View view) {
        int id = R.id.field_label;
        TextView label = view.findViewById(id);
        if (label != null) {
            id = R.id.field_input;
            EditText input = view.findViewById(id);
            if (input != null) {
                id = R.id.field_click_area;
                View clickArea = view.findViewById(id);
                if (clickArea != null) {
                    return new MedicineFieldBinding(view, label, input, clickArea);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
