/*
 * A dialog for picking one speciality from a list, with a search box. The caller fills
 * specialities, selectedSpeciality and listener before the dialog is shown, and onCreate builds
 * the adapter from them. Each edit in the search box posts a delayed message to SearchHandler, so
 * only the last text typed within the delay reaches search. search filters synchronously and hands
 * the matches to showResults. Save reports the adapter's selection through listener, and Cancel
 * deselects it. Both buttons then close the dialog.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.hh.healthhub.R;
import com.hh.healthhub.doctorlisting.model.SpecialityModel;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EditTextFilter;
import unnamed.LocalizedStrings;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import unnamed.SpecialityAdapter;

public class SpecialityDialog extends Dialog implements SpecialityAdapter.SelectionListener {
   /**
    * The full list. It is read in onCreate, so it must be set before the dialog is created.
    * deselectSpeciality expects it to be non-null.
    */
   public List<SpecialityModel> specialities;
   public SpecialityModel selectedSpeciality;
   public SpecialityAdapter adapter;
   @BindView
   public EditText mSpecialitySearchBar;
   @BindView
   public RecyclerView mSpecialityRecyclerView;
   @BindView
   public TextView mPosText;
   @BindView
   public TextView mNegText;
   @BindView
   public TextView mErrorText;
   @BindView
   public TextView mHeaderText;

   public SpecialityDialog.SearchHandler searchHandler;
   /**
    * Tracks the current search. Once it is disposed, showResults ignores any results.
    */
   public CompositeDisposable searchDisposable;
   public String lastSearchText;

   /**
    * Must be set before Save is pressed, because confirmSelection calls it without a null check.
    */
   public SpecialityDialog.SelectionCallback listener;

   public static void runSearch(SpecialityDialog specialityDialog, String searchText) {
      specialityDialog.search(searchText);
   }

   /**
    * Results are dropped once searchDisposable is disposed, for example by showAllSpecialities or
    * on detach. A null or empty result hides the list and shows the no-result text.
    */
   private void showResults(List results) throws Exception {
      if (!this.searchDisposable.isDisposed()) {
         if (results != null && results.size() != 0) {
            this.mErrorText.setVisibility(View.GONE);
            this.mSpecialityRecyclerView.setVisibility(View.VISIBLE);
            this.adapter.setItems(results);
            this.adapter.notifyDataSetChanged();
         } else {
            this.mSpecialityRecyclerView.setVisibility(View.GONE);
            this.mErrorText.setVisibility(View.VISIBLE);
         }

      }
   }

   @Override
   public void onSpecialityUnselected(SpecialityModel speciality) {
      List<SpecialityModel> specialityList = this.specialities;
      if (specialityList != null) {
         int index = specialityList.indexOf(speciality);
         if (-1 != index) {
            this.specialities.get(index).setSelected(false);
         }
      }

   }

   public void deselectSpeciality(SpecialityModel speciality) {
      // A null speciality, or one absent from the list, is ignored.
      if (speciality != null && this.specialities.contains(speciality)) {
         int index = this.specialities.indexOf(speciality);
         this.specialities.get(index).setSelected(false);
         this.selectedSpeciality = null;
         this.refreshAdapter();
      }

   }

   public final void cancelSearch() {
      // XOR with true negates, so this disposes only a search that is still live.
      if (this.searchDisposable != null && this.searchDisposable.isDisposed() ^ true) {
         this.searchDisposable.dispose();
      }

   }

   public final void confirmSelection() {
      // Passes on whatever the adapter reports as selected, which may include no selection.
      SpecialityModel speciality = this.adapter.getSelectedSpeciality();
      this.listener.onSpecialityConfirmed(speciality);
      this.dismiss();
   }

   public final void showAllSpecialities() {
      this.mErrorText.setVisibility(View.GONE);
      this.mSpecialityRecyclerView.setVisibility(View.VISIBLE);
      this.adapter.setItems(this.specialities);
      this.adapter.notifyDataSetChanged();
      // Cancelling after the reset keeps a late filtered result from replacing the full list.
      this.cancelSearch();
   }

   public final void search(String searchText) {
      // Null or empty text shows the whole list. Any other text filters by case-insensitive
      // substring, so "car" matches a name such as "Cardiology".
      boolean isEmpty = TextUtils.isEmpty((CharSequence)searchText);
      boolean shouldFilter = false;
      if (isEmpty ^ true) {
         int length = searchText.length();
         if (length >= 1) {
            shouldFilter = true;
         }
      }

      if (shouldFilter) {
         // No scheduler is applied, so the pipeline runs on the calling thread and showResults
         // runs before subscribe returns. Every speciality needs a non-null name, or the filter
         // throws.
         Observable rx = Observable.just(specialities)
                 .flatMapIterable(SpecialityDialog::identity)
                 .filter(speciality -> ((SpecialityModel) speciality).getName().toLowerCase().contains(searchText.toLowerCase()))
                 .toList()
                 .toObservable();
         this.searchDisposable = new CompositeDisposable();

         this.searchDisposable.add(rx.subscribe((Consumer<List>) results -> showResults(results)));
      } else {
         this.showAllSpecialities();
      }

   }

   public void refreshAdapter() {
      // Does nothing before onCreate has created the adapter. Afterwards it resets items and
      // selection and scrolls back to the top.
      if (this.adapter != null) {
         this.adapter.setItems(this.specialities);
         this.adapter.setSelectedSpeciality(selectedSpeciality);
         this.adapter.notifyDataSetChanged();
         this.mSpecialityRecyclerView.scrollToPosition(0);
      }
   }

   @OnTextChanged
   public void onBeforeSearchTextChanged(CharSequence s, int start, int count, int after) {
       this.lastSearchText = s.toString();
   }

   @OnClick
   public void onClick(View v) {
      switch(v.getId()) {
      // Cancel clears the search text, deselects the adapter's current choice and closes without
      // calling listener.
      case R.id.negative_text:
         mSpecialitySearchBar.setText("");
         mSpecialitySearchBar.setCursorVisible(false);
         this.deselectSpeciality(this.adapter.getSelectedSpeciality());
         this.dismiss();
         break;
      // Save clears the search text and then confirms; confirmSelection dismisses the dialog.
      case R.id.positive_text:
         mSpecialitySearchBar.setText("");
         mSpecialitySearchBar.setCursorVisible(false);
         this.confirmSelection();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.mycare_speciality_selection_dialog);
      // Fills the @BindView fields. Every line below that touches a view depends on this running
      // first.
      ButterKnife.bind(this);
      // Handler's no-argument constructor attaches to the current thread's Looper, here the one
      // running onCreate.
      this.searchHandler = new SpecialityDialog.SearchHandler(this);
      this.mPosText.setText(LocalizedStrings.getInstance().getString("SAVE"));
      this.mNegText.setText(LocalizedStrings.getInstance().getString("CANCEL"));
      this.mErrorText.setText(LocalizedStrings.getInstance().getString("OOPS_NO_RESULT_FOUND"));
      this.mHeaderText.setText(LocalizedStrings.getInstance().getString("SELECT_SPECIALITY"));
      this.adapter = new SpecialityAdapter(this.getContext(), this.specialities, this);
      // Marks a choice made before the dialog opened.
      if ( this.selectedSpeciality != null) {
         this.adapter.setSelectedSpeciality(selectedSpeciality);
      }

      this.mSpecialityRecyclerView.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      this.mSpecialityRecyclerView.setLayoutManager(layoutManager);
      this.mSpecialityRecyclerView.setAdapter(this.adapter);
      this.mSpecialitySearchBar.setHint(LocalizedStrings.getInstance().getString("SEARCH"));
      EditTextFilter.applyInputFilter(this.mSpecialitySearchBar, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.()[]\\:;<>,\" \n", 100);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Stops a live search so its results cannot touch views after the dialog has left the
      // window.
      if (this.searchDisposable != null && this.searchDisposable.isDisposed() ^ true) {
         this.searchDisposable.dispose();
      }
   }

   @OnEditorAction
   public boolean onSearchImeClick(TextView v, int actionId, KeyEvent event) {
      // The keyboard's search action skips the delay and searches the untrimmed text at once. A
      // delayed message already queued may still run later. Returning true marks the action as
      // handled.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
         this.search(v.getText().toString());
         AppUtils.hideKeyboard(getContext(), mSpecialitySearchBar);
         return true;
      } else {
         return false;
      }
   }

   @OnTextChanged
   public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
      // Debounce: only the last text typed within the delay triggers a search
      searchHandler.removeMessages(SearchHandler.SEARCH_MESSAGE);
      Message fl = Message.obtain();
      fl.what = SearchHandler.SEARCH_MESSAGE;
      // Only the trimmed text is posted. Typing "ab" and then "abc" within 200 ms removes the
      // first message, so only "abc" is searched.
      fl.obj = s.toString().trim();
      searchHandler.sendMessageDelayed(fl, SearchHandler.SEARCH_DELAY);
   }

   // Flattens the speciality list into its single items
   public static List identity(List list) throws Exception {
      // Returns the list unchanged, so flatMapIterable emits each of its elements.
      return list;
   }

   protected SpecialityDialog(Context context) {
      super(context);
   }

   public interface SelectionCallback {
      void onSpecialityConfirmed(SpecialityModel speciality);
   }

   public static class SearchHandler extends Handler {
       static final int SEARCH_MESSAGE = 1;
       /**
        * Delay in milliseconds, as taken by sendMessageDelayed.
        */
       static final long SEARCH_DELAY = 200;
       /**
        * The dialog is held weakly, so a queued message does not keep it reachable.
        */
       public WeakReference<SpecialityDialog> dialogRef;

       public SearchHandler(SpecialityDialog specialityDialog) {
          this.dialogRef = new WeakReference<>(specialityDialog);
       }

       @Override
       public void handleMessage(Message msg) {
           // Messages that arrive after the dialog has been collected are dropped.
           SpecialityDialog dialog = dialogRef != null ? dialogRef.get() : null;
           if (dialog != null) {
               // The text is lowercased here, and search lowercases it again for the comparison.
               SpecialityDialog.runSearch(dialog, msg.obj.toString().toLowerCase());
           }
       }

  }
}
