/*
 * Connects a BottomSheetActionItem to its row layout. The constructor looks up the image and title
 * views by id, stores them in the holder's public fields, and routes clicks on the list_item view
 * to onItemClicked. unbind undoes both the fields and the click routing.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomSheetActionItem_ViewBinding implements Unbinder {
  public BottomSheetActionItem target;

  public View listItemView;

  public BottomSheetActionItem_ViewBinding(BottomSheetActionItem target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
    // Clicks are taken from the view with id list_item and routed to onItemClicked through
    // DebouncingOnClickListener.
    view = Utils.findRequiredView(source, R.id.list_item, "method 'onItemClicked'");
    listItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetActionItem target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mTextView = null;

    // The listener is detached before the reference is dropped, so later clicks on the row no
    // longer reach the holder.
    listItemView.setOnClickListener(null);
    listItemView = null;
  }
}
