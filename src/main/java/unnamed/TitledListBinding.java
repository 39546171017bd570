/*
 * Serves as an abstract data-binding base that pairs a title text view with a RecyclerView. Both
 * views come from the subclass and are stored as final fields after ViewDataBinding is
 * initialised.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public abstract class TitledListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final UbuntuRegularTextView titleView;

  public TitledListBinding(Object _bindingComponent, View _root, int _localFieldCount, UbuntuRegularTextView titleView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

}
