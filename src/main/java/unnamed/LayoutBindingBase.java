package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;

/**
 * Base data-binding class for a layout with an included toolbar, a title and two description text
 * views. The subclass supplies the views after binding, and each field is set once in the
 * constructor.
 */
public abstract class LayoutBindingBase extends ViewDataBinding {
    public final ToolbarBinding includedLayout;
    public final UbuntuBoldTextView txtDescription;
    public final UbuntuBoldTextView txtDescriptionBottom;
    public final UbuntuBoldTextView txtTitle;

    public LayoutBindingBase(Object component, View root, int localFieldCount, UbuntuBoldTextView txtDescription, UbuntuBoldTextView txtDescriptionBottom, ToolbarBinding includedLayout, UbuntuBoldTextView txtTitle) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(component, root, localFieldCount);
        this.txtDescription = txtDescription;
        this.txtDescriptionBottom = txtDescriptionBottom;
        this.includedLayout = includedLayout;
        this.txtTitle = txtTitle;
    }
}
