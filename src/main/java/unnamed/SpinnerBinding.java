package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

/** The views of layout/spinner (merged into the Spinner): the animated image and its right and bottom labels. */
public final class SpinnerBinding {
    @NotNull
    public final ConstraintLayout root;
    @NotNull
    public final ImageView spinnerImage;
    @NotNull
    public final TextView labelRight;
    @NotNull
    public final TextView labelBottom;

    private SpinnerBinding(@NotNull ConstraintLayout root, @NotNull ImageView spinnerImage,
                           @NotNull TextView labelRight, @NotNull TextView labelBottom) {
        this.root = root;
        this.spinnerImage = spinnerImage;
        this.labelRight = labelRight;
        this.labelBottom = labelBottom;
    }

    @NotNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates layout/spinner into parent (attached when attachToParent) and binds its views. */
    @NotNull
    public static SpinnerBinding inflate(@NotNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A <merge> layout: its views always go straight into parent, a ConstraintLayout.
        inflater.inflate(R.layout.spinner, parent, true);
        View view = parent;
        return new SpinnerBinding((ConstraintLayout) view, view.findViewById(R.id.spinnerImageView),
                view.findViewById(R.id.spinnerLabelRight), view.findViewById(R.id.spinnerLabelBottom));
    }
}
