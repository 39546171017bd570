/*
 * Binds SpecialityDialog's six view fields and routes events from its search box and two buttons
 * to the dialog's handlers. The search box gets an editor-action listener that calls
 * onSearchImeClick, and a TextWatcher whose onTextChanged calls onSearchTextChanged; its other two
 * callbacks are empty. Both buttons share onClick through debouncing click listeners, and the
 * dialog tells them apart by view id. unbind nulls the fields and removes each listener it added,
 * using the view and watcher references kept for that purpose.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialityDialog_ViewBinding implements Unbinder {
  public SpecialityDialog target;

  /**
   * Kept so unbind can remove the editor-action listener and the exact watcher instance it added.
   */
  public View searchBox;

  public TextWatcher searchBoxTextWatcher;

  public View positiveButton;

  public View negativeButton;

  public SpecialityDialog_ViewBinding(final SpecialityDialog target, View source) {
    this.target = target;

    View view;
    target.mSpecialityRecyclerView = Utils.findRequiredViewAsType(source, R.id.speciality_recycler_view, "field 'mSpecialityRecyclerView'", RecyclerView.class);
    // One lookup serves the field and both handlers; castView then checks that the view is an
    // EditText.
    view = Utils.findRequiredView(source, R.id.precondition_search_box, "field 'mSpecialitySearchBar', method 'onSearchImeClick', and method 'onSearchTextChanged'");
    target.mSpecialitySearchBar = Utils.castView(view, R.id.precondition_search_box, "field 'mSpecialitySearchBar'", EditText.class);
    searchBox = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The boolean from the dialog decides whether the editor action is consumed.
        return target.onSearchImeClick(textView, actionId, event);
      }
    });
    // Only onTextChanged forwards; it runs after each edit with start, before and count as
    // reported by TextView.
    searchBoxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onSearchTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBoxTextWatcher);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.oops_textview, "field 'mErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_text, "field 'mPosText' and method 'onClick'");
    target.mPosText = Utils.castView(view, R.id.positive_text, "field 'mPosText'", TextView.class);
    positiveButton = view;
    // Both buttons call the same onClick, which branches on the clicked view's id; the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_text, "field 'mNegText' and method 'onClick'");
    target.mNegText = Utils.castView(view, R.id.negative_text, "field 'mNegText'", TextView.class);
    negativeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.speciality_header_text, "field 'mHeaderText'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.mSpecialityRecyclerView = null;
    target.mSpecialitySearchBar = null;
    target.mErrorText = null;
    target.mPosText = null;
    target.mNegText = null;
    target.mHeaderText = null;

    ((TextView) searchBox).setOnEditorActionListener(null);
    ((TextView) searchBox).removeTextChangedListener(searchBoxTextWatcher);
    // The watcher was removed by identity just above, so its reference is dropped only after that
    // removal.
    searchBoxTextWatcher = null;
    searchBox = null;
    positiveButton.setOnClickListener(null);
    positiveButton = null;
    negativeButton.setOnClickListener(null);
    negativeButton = null;
  }
}
