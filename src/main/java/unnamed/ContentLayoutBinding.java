/*
 * Holds the views of a data-bound layout as public final fields: a constraint root, a linear
 * content container, two text views of one custom type and a bold text view. A subclass passes
 * them to the constructor, together with the binding component, the root view and the count of
 * local fields. ViewDataBinding receives those last three.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class ContentLayoutBinding extends ViewDataBinding {

    public final UbuntuMediumTextView primaryText;
    public final UbuntuMediumTextView secondaryText;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final UbuntuBoldTextView boldText;

    public ContentLayoutBinding(Object bindingComponent, View root, int localFieldCount, UbuntuMediumTextView primaryText, UbuntuMediumTextView secondaryText, ConstraintLayout rootLayout, LinearLayout contentLayout, UbuntuBoldTextView boldText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.boldText = boldText;
    }
}
