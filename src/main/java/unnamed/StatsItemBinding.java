/*
 * Abstract data-binding base for a summary row layout. It holds direct references to the row's
 * title, subtitle, bold and note texts, the action text, the icon and close images with their
 * containers, and the footer. Concrete subclasses implement the two setters that supply the
 * SummaryItem and the row-click handler.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public abstract class StatsItemBinding extends ViewDataBinding {

    public final UbuntuBoldTextView boldText;

    public final UbuntuMediumTextView actionText;

    public final LinearLayout footer;

    public final ImageView iconImage;

    public final RelativeLayout iconContainer;

    public final ImageView closeImage;

    public final RelativeLayout closeContainer;

    public final UbuntuRegularTextView noteText;

    public final UbuntuRegularTextView subtitleText;

    public final UbuntuMediumTextView titleText;

    /**
     * Handler that subclasses set through setHandler.
     */
    public SummaryRowAdapter.OnRowClickListener listener;

    /**
     * SummaryItem that subclasses set through setViewModel.
     */
    public SummaryItem viewModel;

    public StatsItemBinding(Object dataBindingComponent, View root, int localFieldCount,
                               UbuntuMediumTextView titleText, ImageView iconImage, RelativeLayout iconContainer,
                               ImageView closeImage, RelativeLayout closeContainer, UbuntuRegularTextView subtitleText,
                               UbuntuBoldTextView boldText, UbuntuMediumTextView actionText, LinearLayout footer,
                               UbuntuRegularTextView noteText) {
        // The superclass receives the root view and the local field count. The view arguments are
        // then stored in fields under the same names.
        super(dataBindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.closeImage = closeImage;
        this.closeContainer = closeContainer;
        this.subtitleText = subtitleText;
        this.boldText = boldText;
        this.actionText = actionText;
        this.footer = footer;
        this.noteText = noteText;
    }

    /**
     * Supplies the SummaryItem whose data the subclass shows in these views.
     */
    public abstract void setViewModel(SummaryItem viewModel);

    /**
     * Supplies the row-click listener that the subclass wires to these views.
     */
    public abstract void setHandler(SummaryRowAdapter.OnRowClickListener listener);
}
