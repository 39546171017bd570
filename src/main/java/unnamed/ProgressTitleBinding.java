/*
 * Declares a data-binding base class that exposes a layout's progress bar and title text view as
 * final fields; the constructor passes the binding component, root view and local field count to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class ProgressTitleBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final UbuntuMediumTextView titleView;

  public ProgressTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, UbuntuMediumTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleView = titleView;
  }
}
