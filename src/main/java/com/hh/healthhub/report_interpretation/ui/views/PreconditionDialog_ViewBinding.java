/*
 * Wires the dialog's views to its fields and routes their events to its handlers, then undoes both
 * in unbind. The constructor looks up each required view from the source hierarchy and stores it
 * on the target. For clickable or editable views it also keeps a reference here, so unbind can
 * detach the exact listeners it attached. The search box gets an editor-action listener and a text
 * watcher, and the other interactive views get debounced click listeners. unbind may run once per
 * binding, after which the target's view fields are null.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreconditionDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public PreconditionDialog target;

  /**
   * Views that received listeners are held here, separate from the target's fields, so unbind can
   * still clear those listeners after the target fields are nulled.
   */
  public View addIconView;

  public View searchBoxView;

  /**
   * removeTextChangedListener needs this same watcher instance, so it is kept rather than
   * recreated.
   */
  public TextWatcher searchBoxTextWatcher;

  public View addNewConditionView;

  public View saveView;

  public View cancelView;

  public View addButtonView;

  public View backButtonView;

  public PreconditionDialog_ViewBinding(PreconditionDialog target, View source) {
    this.target = target;
    View view;

    // findRequiredView fails with an error naming the quoted field and methods when the id is
    // absent from the source hierarchy, so every id bound here must exist in the dialog's layout.
    target.addNewPreconditionContainer = Utils.findRequiredView(source, R.id.add_new_precondition_container, "field 'addNewPreconditionContainer'");
    target.conditionsListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'conditionsListView'", ListView.class);
    target.saveBtnContainer = Utils.findRequiredView(source, R.id.saveFunctionalityLinearLayout, "field 'saveBtnContainer'");
    view = Utils.findRequiredView(source, R.id.addIconIV, "field 'addIconIV' and method 'onPlusClick'");
    target.addIconIV = view;
    addIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onPlusClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusClick();
      }
    });
    target.newFieldScrollView = Utils.findRequiredViewAsType(source, R.id.newFieldScrollView, "field 'newFieldScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.precondition_search_box, "field 'preconditionSearchBox', method 'onSearchImeClick', method 'onBeforeSearchTextChanged', and method 'onSearchTextChanged'");
    // castView checks that the found view is an EditText before it is stored, and the raw view is
    // kept in searchBoxView for listener removal.
    target.preconditionSearchBox = Utils.castView(view, R.id.precondition_search_box, "field 'preconditionSearchBox'", EditText.class);
    searchBoxView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The target's boolean is returned, so the dialog decides whether the IME action is
        // consumed.
        return target.onSearchImeClick(v, actionId, event);
      }
    });
    searchBoxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.onBeforeSearchTextChanged(s, start, count, after);
      }

      // No handler is bound to afterTextChanged, so it does nothing.
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBoxTextWatcher);
    target.addNewLinearLayout = Utils.findRequiredViewAsType(source, R.id.addNewLinearLayout, "field 'addNewLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_new_condition_tv, "field 'addConditionTransitionButton' and method 'addNewConditionFromConditionsList'");
    target.addConditionTransitionButton = Utils.castView(view, R.id.add_new_condition_tv, "field 'addConditionTransitionButton'", TextView.class);
    addNewConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewConditionFromConditionsList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTV, "field 'doneButton' and method 'onClick'");
    target.doneButton = Utils.castView(view, R.id.saveTV, "field 'doneButton'", TextView.class);
    saveView = view;
    // The save and cancel views both call the same onClick, so the dialog tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.precondition_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelTV, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancelTV, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addNewTv = Utils.findRequiredViewAsType(source, R.id.addNewTV, "field 'addNewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addTV, "field 'addButton' and method 'onAddNewPreconditionClick'");
    target.addButton = Utils.castView(view, R.id.addTV, "field 'addButton'", TextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNewPreconditionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backTV, "field 'backButton' and method 'onBackClick'");
    target.backButton = Utils.castView(view, R.id.backTV, "field 'backButton'", TextView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the remaining lines can still
    // clear its view fields.
    PreconditionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addNewPreconditionContainer = null;
    target.conditionsListView = null;
    target.saveBtnContainer = null;
    target.addIconIV = null;
    target.newFieldScrollView = null;
    target.preconditionSearchBox = null;
    target.addNewLinearLayout = null;
    target.addConditionTransitionButton = null;
    target.doneButton = null;
    target.titleTv = null;
    target.cancelButton = null;
    target.addNewTv = null;
    target.addButton = null;
    target.backButton = null;

    // Each listener is removed from the held view before the reference is dropped, so these views
    // no longer call into the dialog.
    addIconView.setOnClickListener(null);
    addIconView = null;
    ((TextView) searchBoxView).setOnEditorActionListener(null);
    ((TextView) searchBoxView).removeTextChangedListener(searchBoxTextWatcher);
    // The watcher is nulled only after removeTextChangedListener has used it.
    searchBoxTextWatcher = null;
    searchBoxView = null;
    addNewConditionView.setOnClickListener(null);
    addNewConditionView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
