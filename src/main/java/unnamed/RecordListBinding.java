/*
 * Abstract data binding that exposes a RecyclerView, two bold text views, an image view and a
 * medium text view as final fields. The constructor hands the binding component, root view and
 * local field count to ViewDataBinding. It then stores the five views unchanged.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class RecordListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final UbuntuBoldTextView titleText;
    public final UbuntuBoldTextView subtitleText;
    public final AppCompatImageView iconImage;
    public final UbuntuMediumTextView footerText;

    public RecordListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, UbuntuBoldTextView titleText, UbuntuBoldTextView subtitleText, AppCompatImageView iconImage, UbuntuMediumTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }
}
