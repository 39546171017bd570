/*
 * Custom RelativeLayout that fills itself with the move_folder_view layout in both XML
 * constructors. Because inflate attaches to this view and returns the root, folderLayout refers to
 * this view itself, not to a child.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

public class MoveRecordListFolderView extends RelativeLayout {

  /**
   * Holds the constructing Context, which is also the one used to get the inflater.
   */
  public Context context;

  public RelativeLayout folderLayout;


  public MoveRecordListFolderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    inflateLayout(context, attrs);
  }


  public final void inflateLayout(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot true, the inflated children are added under this view, and the return
    // value is this view rather than the layout's top element.
    folderLayout = (RelativeLayout) inflater
      .inflate(R.layout.move_folder_view, this, true);

  }


  public MoveRecordListFolderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    inflateLayout(context, attrs);
  }
}
