/*
 * Connects a SpecialityDialog to the views of its layout. The constructor looks up each required
 * view in source and stores it in the dialog's fields. It also attaches listeners that pass editor
 * actions, text changes and clicks to the dialog's handler methods. The three views with listeners
 * and the text watcher are also kept in this object's fields, so unbind can detach exactly those
 * listeners later. unbind may run only once per instance.
 */
package com.hh.healthhub.doctorlisting.ui.view;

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
  /**
   * Becomes null in unbind, and a second unbind uses that to throw instead of clearing twice.
   */
  public SpecialityDialog target;

  public View searchBoxView;

  public TextWatcher searchBoxTextWatcher;

  public View positiveTextView;

  public View negativeTextView;

  public SpecialityDialog_ViewBinding(final SpecialityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the field text when the id is
    // missing from source. A layout without speciality_recycler_view therefore fails here instead
    // of leaving a null field.
    target.mSpecialityRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.speciality_recycler_view, "field 'mSpecialityRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.precondition_search_box, "field 'mSpecialitySearchBar', method 'onSearchImeClick', method 'onBeforeSearchTextChanged', and method 'onSearchTextChanged'");
    // The search box is looked up once, then cast and checked as an EditText for the field. The
    // same view instance receives the editor listener and the watcher below.
    target.mSpecialitySearchBar = Utils.castView(view, R.id.precondition_search_box, "field 'mSpecialitySearchBar'", EditText.class);
    // Kept so unbind can remove the editor listener and the watcher from this exact view.
    searchBoxView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Whatever onSearchImeClick returns tells the TextView whether the editor action was
        // consumed.
        return target.onSearchImeClick(p0, p1, p2);
      }
    });
    // Stored in a field because removeTextChangedListener needs the same watcher instance. Only
    // the before and during callbacks reach the dialog; afterTextChanged does nothing.
    searchBoxTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBeforeSearchTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBoxTextWatcher);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.oops_textview,
        "field 'mErrorText'", TextView.class);
    // The positive and negative views both call the same onClick, so the dialog must tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.positive_text, "field 'mPosText' and method 'onClick'");
    target.mPosText = Utils.castView(view, R.id.positive_text, "field 'mPosText'", TextView.class);
    positiveTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_text, "field 'mNegText' and method 'onClick'");
    target.mNegText = Utils.castView(view, R.id.negative_text, "field 'mNegText'", TextView.class);
    negativeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.speciality_header_text,
        "field 'mHeaderText'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each dialog field is nulled here, so dialog code that touches these views after unbind sees
    // null.
    target.mSpecialityRecyclerView = null;
    target.mSpecialitySearchBar = null;
    target.mErrorText = null;
    target.mPosText = null;
    target.mNegText = null;
    target.mHeaderText = null;

    ((TextView) searchBoxView).setOnEditorActionListener(null);
    ((TextView) searchBoxView).removeTextChangedListener(searchBoxTextWatcher);
    searchBoxTextWatcher = null;
    searchBoxView = null;
    positiveTextView.setOnClickListener(null);
    positiveTextView = null;
    negativeTextView.setOnClickListener(null);
    negativeTextView = null;
  }
}
