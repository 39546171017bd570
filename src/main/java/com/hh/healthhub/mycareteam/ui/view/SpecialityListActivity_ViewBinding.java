/*
 * Routes the search box of SpecialityListActivity to three of its handlers. The editor action goes
 * to onSearchImeClick, and the TextWatcher's beforeTextChanged and onTextChanged go to
 * onBeforeSearchTextChanged and onSearchTextChanged; afterTextChanged is empty. No activity fields
 * are set, only listeners on the view, and unbind removes both listeners and drops the kept
 * references.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class SpecialityListActivity_ViewBinding implements Unbinder {
  public SpecialityListActivity target;

  public View searchBox;

  public TextWatcher searchBoxTextWatcher;

  public SpecialityListActivity_ViewBinding(final SpecialityListActivity target, View source) {
    this.target = target;

    View view;
    // Only required to exist, not stored on the activity; the description string appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.precondition_search_box, "method 'onSearchImeClick$app_productionRelease', method 'onBeforeSearchTextChanged$app_productionRelease', and method 'onSearchTextChanged$app_productionRelease'");
    searchBox = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onSearchImeClick(textView, actionId, event);
      }
    });
    // beforeTextChanged fires ahead of each edit, so the activity sees the old text before
    // onSearchTextChanged receives the new text.
    searchBoxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onSearchTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        target.onBeforeSearchTextChanged(text, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBoxTextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners are removed, and a second unbind call throws.
    target = null;

    ((TextView) searchBox).setOnEditorActionListener(null);
    ((TextView) searchBox).removeTextChangedListener(searchBoxTextWatcher);
    searchBoxTextWatcher = null;
    searchBox = null;
  }
}
