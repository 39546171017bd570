/*
 * A dialog that lists specialities in a RecyclerView, filters them through a search box and
 * reports the chosen one to an OnSpecialitySelectedListener. Callers set the list and an optional
 * selection before the dialog is created, and onCreate builds the adapter from them. Typing posts
 * a delayed message to SearchHandler, which calls filterSpecialities; the filter runs
 * synchronously with RxJava and shows either the matches or the no-result text. Save passes the
 * adapter's selection to the listener and dismisses; Cancel clears the selection and dismisses.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import com.hh.healthhub.mycareteam.model.SpecialityModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.LocalizedStrings;
import unnamed.SpecialitySelectionAdapter;
import io.reactivex.Observable;
import unnamed.ConnectivityHelper;
import unnamed.InputUtils;

public class SpecialityDialog extends Dialog implements SpecialitySelectionAdapter.SpecialityListener {

	/**
	 * Full list; searches filter from it, and resetResults and refreshList restore it.
	 * setSpecialities replaces it wholesale.
	 */
	public List<SpecialityModel> specialities = new ArrayList<>();
	public SpecialitySelectionAdapter adapter;
	public final OnSpecialitySelectedListener listener;
	public SearchHandler searchHandler;
	/**
	 * Holds the latest search subscription. Each search gets a new container, and once it is
	 * disposed showResults ignores that search's results.
	 */
	public CompositeDisposable searchDisposable;
	public final Context context;
	/**
	 * Selection to mark when the adapter is built in onCreate or refreshed.
	 */
	public SpecialityModel selectedSpeciality;

	@BindView(R.id.speciality_recycler_view)
	public RecyclerView mSpecialityRecyclerView;

	@BindView(R.id.precondition_search_box)
	public EditText mSpecialitySearchBar;

	@BindView(R.id.oops_textview)
	public TextView mErrorText;

	@BindView(R.id.positive_text)
	public TextView mPosText;

	@BindView(R.id.negative_text)
	public TextView mNegText;

	@BindView(R.id.speciality_header_text)
	public TextView mHeaderText;

	/**
	 * listener must not be null, because confirmSelection calls it. The title feature is requested here,
	 * before onCreate sets the content view.
	 */
	public SpecialityDialog(Context context, OnSpecialitySelectedListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Called by the adapter. It finds the item with equals; a null list or an item not in the list
	 * is ignored, and the adapter is not refreshed here.
	 */
	@Override
	public void deselectSpeciality(SpecialityModel item) {
		if (specialities != null) {
			int index = specialities.indexOf(item);
			if (-1 != index) {
				specialities.get(index).setSelected(false);
			}
		}
	}

	/**
	 * Unlike deselectSpeciality, this also forgets selectedSpeciality and refreshes the list; a
	 * null item, or one not in the list, does nothing.
	 */
	public void clearSpeciality(SpecialityModel item) {
		if (item != null && specialities.contains(item)) {
			int index = specialities.indexOf(item);
			specialities.get(index).setSelected(false);
			selectedSpeciality = null;
			refreshList();
		}
	}

	/**
	 * Does nothing when no search has run or the last one is already disposed.
	 */
	public final void cancelSearch() {
		if (searchDisposable != null && !searchDisposable.isDisposed()) {
			searchDisposable.dispose();
		}
	}

	/**
	 * Reports the adapter's current selection before dismissing, so the listener runs while the
	 * dialog is still showing.
	 */
	public final void confirmSelection() {
		final SpecialityModel item = adapter.getSelected();
		listener.onSpecialitySelected(item);
		dismiss();
	}

	/**
	 * Used for an empty query: it shows the full list and hides the no-result text, then disposes
	 * any running search so a late showResults from it returns early.
	 */
	public final void resetResults() {
		mErrorText.setVisibility(View.GONE);
		mSpecialityRecyclerView.setVisibility(View.VISIBLE);
		adapter.setItems(specialities);
		adapter.notifyDataSetChanged();
		cancelSearch();
	}

	/**
	 * Only replaces the field. Before onCreate the adapter is built from it; after that it takes
	 * effect at the next refreshList or resetResults.
	 */
	public void setSpecialities(List<SpecialityModel> items) {
		specialities = items;
	}

	/**
	 * Applied to the adapter in onCreate and refreshList; clearSpeciality sets it back to null.
	 */
	public void setSelectedSpeciality(SpecialityModel selectedSpeciality) {
		this.selectedSpeciality = selectedSpeciality;
	}

	/**
	 * Static and holding the dialog only weakly, so a delayed search message does not keep a
	 * dismissed dialog reachable; if the dialog has been collected, the message is dropped.
	 */
	public static class SearchHandler extends Handler {

		public final WeakReference<SpecialityDialog> dialogRef;

		public SearchHandler(SpecialityDialog dialog) {
			dialogRef = new WeakReference<>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			SpecialityDialog dialog = dialogRef != null ? dialogRef.get() : null;
			if (dialog != null) {
				// msg.obj must be non-null; onSearchTextChanged supplies the trimmed text as a
				// String. The query is lowercased here and again inside the filter.
				runSearch(dialog, msg.obj.toString().toLowerCase());
			}
		}
	}

	public static void runSearch(final SpecialityDialog dialog, String query) {
		dialog.filterSpecialities(query);
	}

	/**
	 * A non-empty query keeps names that contain it, ignoring case; for example "card" keeps
	 * "Cardiology" because "cardiology" contains "card". A null or empty query restores the full
	 * list through resetResults.
	 */
	public final void filterSpecialities(final String query) {
		if (!TextUtils.isEmpty(query) && query.length() >= 1) {
			// Keep the specialities whose name contains the query, ignoring case
			final Observable<List<SpecialityModel>> searchObservable = Observable.just(specialities)
					.flatMapIterable(items -> items)
					.filter(item -> item.speciality.toLowerCase().contains(query.toLowerCase()))
					.toList()
					.toObservable();
			// Assigned before subscribe because Observable.just with no scheduler delivers its
			// result during subscribe, and showResults reads this field at that moment.
			searchDisposable = new CompositeDisposable();
			searchDisposable.add(searchObservable.subscribe(specialityModels -> showResults(specialityModels)));
		} else {
			resetResults();
		}
	}

	/**
	 * throws Exception lets it serve as the RxJava consumer. An empty match hides the list and
	 * shows only the no-result text; otherwise the adapter shows just the matches.
	 */
	private void showResults(List<SpecialityModel> items) throws Exception {
		if (searchDisposable.isDisposed()) {
			return;
		}
		if (items == null || items.isEmpty()) {
			mSpecialityRecyclerView.setVisibility(View.GONE);
			mErrorText.setVisibility(View.VISIBLE);
		} else {
			mErrorText.setVisibility(View.GONE);
			mSpecialityRecyclerView.setVisibility(View.VISIBLE);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does nothing before onCreate, since the adapter is null until then; otherwise it shows the
	 * full list, reapplies selectedSpeciality and scrolls to the top.
	 */
	public void refreshList() {
		if (adapter != null) {
			adapter.setItems(specialities);
			adapter.setSelected(selectedSpeciality);
			adapter.notifyDataSetChanged();
			mSpecialityRecyclerView.scrollToPosition(0);
		}
	}

	/**
	 * Both buttons first empty the search box, which fires onSearchTextChanged and queues an empty
	 * search, and hide its cursor. Cancel clears the adapter's selection and selectedSpeciality
	 * before dismissing.
	 */
	@OnClick({R.id.positive_text, R.id.negative_text})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.positive_text:
				mSpecialitySearchBar.setText("");
				mSpecialitySearchBar.setCursorVisible(false);
				confirmSelection();
				break;
			case R.id.negative_text:
				mSpecialitySearchBar.setText("");
				mSpecialitySearchBar.setCursorVisible(false);
				clearSpeciality(adapter.getSelected());
				dismiss();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ButterKnife.bind, and the handler must exist before any
		// text change reaches onSearchTextChanged.
		setContentView(R.layout.mycare_speciality_selection_dialog);
		ButterKnife.bind(this);
		searchHandler = new SearchHandler(this);
		mPosText.setText(LocalizedStrings.getInstance().getString("SAVE"));
		mNegText.setText(LocalizedStrings.getInstance().getString("CANCEL"));
		mErrorText.setText(LocalizedStrings.getInstance().getString("OOPS_NO_RESULT_FOUND"));
		mHeaderText.setText(LocalizedStrings.getInstance().getString("SELECT_SPECIALITY"));
		// The adapter starts with the list set before the dialog was shown and sends its deselect
		// callbacks to this dialog.
		adapter = new SpecialitySelectionAdapter(getContext(), specialities, this);
		if (selectedSpeciality != null) {
			adapter.setSelected(selectedSpeciality);
		}
		mSpecialityRecyclerView.setHasFixedSize(true);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		mSpecialityRecyclerView.setLayoutManager(manager);
		mSpecialityRecyclerView.setAdapter(adapter);
		mSpecialitySearchBar.setHint(LocalizedStrings.getInstance().getString("SEARCH"));
		// Passes the listed accepted characters and a length of 100 for the search box to
		// InputUtils.
		InputUtils.setAcceptedCharsAndInputType(mSpecialitySearchBar,
				"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.()[]\\:;<>,\" \n",
				100);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends any running search once the dialog's window is detached.
		if (searchDisposable != null && !searchDisposable.isDisposed()) {
			searchDisposable.dispose();
		}
	}

	/**
	 * Runs the search at once on the keyboard's search action, skipping the 200 ms delay, and
	 * hides the keyboard. Returning true consumes the action; any other action returns false so
	 * default handling continues.
	 */
	@OnEditorAction(R.id.precondition_search_box)
	public boolean onSearchImeClick(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			filterSpecialities(view.getText().toString());
			ConnectivityHelper.hideKeyboard(getContext(), mSpecialitySearchBar);

			return true;
		}
		return false;
	}

	@OnTextChanged(value = R.id.precondition_search_box, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onSearchTextChanged(CharSequence text, int start, int before, int count) {
		// Debounce typing: run the search 200 ms after the last change
		searchHandler.removeMessages(1);
		// Text is trimmed, so spaces alone give an empty query that restores the full list. For
		// example, typing c, ca, car with under 200 ms between keys leaves only "car" to be
		// searched.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = text.toString().trim();
		searchHandler.sendMessageDelayed(message, 200L);
	}

	/**
	 * Receives the adapter's selection when Save is tapped.
	 */
	public interface OnSpecialitySelectedListener {
		void onSpecialitySelected(SpecialityModel item);
	}
}
