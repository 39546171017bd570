/*
 * Shows a dialog for picking preconditions from a searchable list, with a side panel for typing
 * new custom conditions. The caller sets the list, current selections, limit and match mode, then
 * shows the dialog. onCreate builds the adapter from those values. Typing in the search box is
 * debounced through SearchHandler into triggerSearch, which filters with RxJava and pushes results
 * or a single error row into the adapter. New names typed into NewConditionView rows become CUSTOM
 * conditions. They are inserted into conditions and selected, and Save passes all selected items
 * plus the custom ones to SelectionCallback.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import unnamed.LocalizedStrings;
import unnamed.Condition;
import unnamed.ConditionIdCounter;
import unnamed.ConditionListAdapter;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.InputUtils;
import unnamed.AppUtils2;

public class PreconditionDialog extends Dialog {

    public final Context context;
    /**
     * Custom conditions created in this dialog; an entry is dropped again if the user deselects
     * it.
     */
    public final List<Condition> customConditions = new ArrayList<>();
    public final SelectionCallback callback;
    public CompositeDisposable searchTask;
    @BindView(R.id.precondition_title_tv)
    public TextView titleTv;
    @BindView(R.id.cancelTV)
    public TextView cancelButton;
    @BindView(R.id.saveTV)
    public TextView doneButton;
    @BindView(R.id.precondition_search_box)
    public EditText preconditionSearchBox;
    @BindView(R.id.addIconIV)
    public View addIconIV;
    @BindView(R.id.listView)
    public ListView conditionsListView;
    @BindView(R.id.addNewTV)
    public TextView addNewTv;
    @BindView(R.id.add_new_precondition_container)
    public View addNewPreconditionContainer;
    @BindView(R.id.addNewLinearLayout)
    public LinearLayout addNewLinearLayout;
    @BindView(R.id.saveFunctionalityLinearLayout)
    public View saveBtnContainer;
    @BindView(R.id.newFieldScrollView)
    public ScrollView newFieldScrollView;
    @BindView(R.id.backTV)
    public TextView backButton;
    @BindView(R.id.addTV)
    public TextView addButton;
    @BindView(R.id.add_new_condition_tv)
    public TextView addConditionTransitionButton;
    public List<Condition> conditions = new ArrayList<>();
    public ConditionListAdapter conditionsAdapter;
    /**
     * Starts at -1 and is incremented each time a NewConditionView row is added.
     */
    public int newFieldIndex = -1;
    public int maxConditions;
    public HashMap<Integer, Condition> selectedConditions;
    public String matchMode = "contains";
    /**
     * Holds the search box text from just before the latest edit, so triggerSearch can tell
     * whether the query got shorter.
     */
    public String searchText = "";
    public SearchHandler searchHandler;
    public final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String currentText = s.toString();
            NewConditionView focusedConditionView = findFocusedConditionView();
            if (focusedConditionView != null) {
                // A change at position 0 that inserts nothing, such as clearing the field, hides
                // the icon. Other changes show it only once the text contains a word character (a
                // letter, digit or underscore).
                if (count == 0 && start == 0) {
                    focusedConditionView.hideCancelIcon();
                } else {
                    if (currentText.matches(".*\\w.*")) {
                        focusedConditionView.showCancelIcon();
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<Condition> items = conditionsAdapter.getConditions();
            // view type 2 is the "no results" row
            if (conditionsAdapter.getItemViewType(position) == 2) {
                return;
            } else {
                // Three cases follow. A selected item is deselected. An item named "none" in any
                // letter case becomes the only selection. Any other item is selected only while
                // the limit has not been reached.
                Condition selectedItem = items.get(position);
                boolean isSelected = conditionsAdapter.isSelected(selectedItem);
                boolean isNoneSelected = selectedItem.getName().equalsIgnoreCase("none");

                if (isSelected) {
                    conditionsAdapter.deselect(selectedItem);

                    // Deselecting a custom condition also drops it from customConditions.
                    if (selectedItem.getType() == Condition.Type.CUSTOM) {
                        customConditions.remove(selectedItem);
                    }

                } else if (isNoneSelected) {
                    // Selecting "none" wipes every other selection first, so it is always chosen
                    // on its own.
                    conditionsAdapter.clearSelection();
                    conditionsAdapter.select(selectedItem);
                } else {
                    // With maxConditions left at 0, the check is already true when nothing is
                    // selected, so no ordinary item can be picked.
                    if (conditionsAdapter.getSelectedCount() == maxConditions) {
                        showSelectionLimitMessage();
                    } else {
                        conditionsAdapter.getSelectedMap().remove(0);
                        conditionsAdapter.select(selectedItem);
                    }

                }

                conditionsAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The no-title feature must be requested here, before onCreate calls setContentView.
     */
    public PreconditionDialog(Context context, SelectionCallback selectionCallback) {
        super(context);
        this.context = context;
        this.callback = selectionCallback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    private void focusSearchBox() {
        preconditionSearchBox.setFocusable(true);
        preconditionSearchBox.setFocusableInTouchMode(true);
        preconditionSearchBox.requestFocus();
    }

    /**
     * This setter and the three below only take effect if called before the dialog is first shown,
     * since onCreate reads conditions and selectedConditions to build the adapter.
     */
    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    public void setMatchMode(String matchMode) {
        this.matchMode = matchMode;
    }

    public void setSelectedConditions(HashMap<Integer, Condition> selectedConditions) {
        this.selectedConditions = selectedConditions;
    }

    public void setMaxConditions(int maxConditions) {
        this.maxConditions = maxConditions;
    }

    public final void openAddNewFieldView() {
        addNewLinearLayout.removeAllViews();
        addNewPreconditionContainer.setVisibility(View.VISIBLE);
        addNewConditionField();
    }

    public final void closeAddNewFieldView() {
        int childCount = addNewLinearLayout.getChildCount();
        // Each row and its edit box lose focus and focusability, so a hidden row cannot hold focus
        // or the keyboard after the panel closes.
        for (int i = 0; i < childCount; i++) {
            NewConditionView linearLayoutWrapper = (NewConditionView) addNewLinearLayout.getChildAt(i);

            linearLayoutWrapper.clearFocus();
            linearLayoutWrapper.setFocusable(false);
            linearLayoutWrapper.setFocusableInTouchMode(false);

            CustomEditTextBox editText = linearLayoutWrapper.getNewCustomEditTextBox();
            editText.clearFocus();
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }

        conditionsListView.setVisibility(View.VISIBLE);
        saveBtnContainer.setVisibility(View.VISIBLE);
        addNewPreconditionContainer.setVisibility(View.GONE);
        // The search box gets focus 200 ms later through postDelayed, not immediately.
        preconditionSearchBox.postDelayed(this::focusSearchBox, 200);
        setDoneButtonVisible(false);
        resetList();
        // Clearing the text also fires onSearchTextChanged, which queues an empty query;
        // triggerSearch answers that with another resetList.
        preconditionSearchBox.setText("");
    }

    public final void showSelectionLimitMessage() {
        String messageTemplate = TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("ONLY_VALUES_CAN_BE_SELECTED"));
        // The localized template is filled with the limit, so a limit of 5 puts 5 into the
        // message.
        String messageText = String.format(messageTemplate, maxConditions);
        AppUtils2.showShortToast(getContext(), messageText);
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.saveTV:
                saveSelections();
                break;

            case R.id.cancelTV:
                dismiss();
                break;
        }
    }

    @OnTextChanged
    public void onSearchTextChanged(CharSequence text, int start, int before, int count) {
        // Debounce: any pending search message (what = 1) is dropped and a new one is posted 200
        // ms out. Only a pause of 200 ms after the last keystroke runs a search, with the trimmed
        // text.
        searchHandler.removeMessages(1);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = text.toString().trim();
        searchHandler.sendMessageDelayed(msg, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not exist.
        setContentView(R.layout.precondition_selection_dialog);
        ButterKnife.bind(this);
        searchHandler = new SearchHandler(this);
        conditionsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The adapter is built from whatever conditions and selectedConditions hold at this
        // moment.
        conditionsAdapter = new ConditionListAdapter(getContext(), conditions);
        conditionsAdapter.setSelections(selectedConditions);
        conditionsListView.setAdapter(conditionsAdapter);
        conditionsListView.setOnItemClickListener(itemClickListener);

        preconditionSearchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH"));
        String allowedSpecialChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789- ";
        int minLength = 100;
        InputUtils.setAcceptedCharsAndInputType(preconditionSearchBox, allowedSpecialChars, minLength);
        doneButton.setText(LocalizedStrings.getInstance().getString("SEARCH"));
        titleTv.setText(LocalizedStrings.getInstance().getString("PRE_CONDITION"));
        cancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        addConditionTransitionButton.setText(LocalizedStrings.getInstance().getString("ADD"));
        addNewTv.setText(LocalizedStrings.getInstance().getString("ADD_NEW"));
        addButton.setText(LocalizedStrings.getInstance().getString("ADD"));
        backButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here means a search still delivering results after the window goes away is
        // ignored by onSearchResults.
        if (searchTask != null && !searchTask.isDisposed()) {
            searchTask.dispose();
        }
    }

    @OnClick
    public void onPlusClick() {
        // The limit blocks adding rows entirely. If the list is showing, the dialog switches to
        // the add-new panel with one fresh row. If the panel is already open, another row is
        // appended.
        if (conditionsAdapter.getSelectionCount() == maxConditions) {
            showSelectionLimitMessage();
            return;
        }
        if (conditionsListView.getVisibility() != View.VISIBLE) {
            addNewConditionField();
        } else {
            conditionsListView.setVisibility(View.GONE);
            saveBtnContainer.setVisibility(View.GONE);
            openAddNewFieldView();
        }
    }

    @OnEditorAction
    public boolean onSearchImeClick(TextView view, int actionId, KeyEvent event) {
        // The IME search key runs a search at once, skipping the 200 ms debounce, and consumes the
        // event. Other actions return false so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            triggerSearch(view.getText().toString().trim().toLowerCase());
            AppUtils2.hideKeyboard(getContext(), preconditionSearchBox);
            return true;
        }

        return false;
    }

    /**
     * Compares names ignoring case and returns the first match. With no match it returns a new
     * empty Condition rather than null. saveNewConditions calls it only after containsCondition
     * has found the name.
     */
    public final Condition findConditionByName(String conditionName) {
        Condition condition = new Condition();

        for (int i = 0; i < conditions.size(); i++) {
            Condition jsonObject = conditions.get(i);
            if (jsonObject.getName().equalsIgnoreCase(conditionName)) {
                condition = jsonObject;
                break;
            }
        }

        return condition;
    }

    @OnTextChanged(callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    public void onBeforeSearchTextChanged(CharSequence text, int start, int before, int count) {
        // Records the text before each change for the shorter-query check in triggerSearch.
        searchText = text.toString();
    }

    public final void saveSelections() {
        Collection<Condition> items = conditionsAdapter.getSelectedMap().values();
        // Save is refused with the limit message when more than maxConditions items are selected.
        if (items.size() > maxConditions) {
            showSelectionLimitMessage();
            return;
        }

        List<Condition> selectedConditions = new ArrayList<>();
        selectedConditions.addAll(items);

        List<Condition> newConditions = new ArrayList<>();
        for (Condition condition : selectedConditions) {
            // Custom conditions are marked persisted and also gathered into a second list, so the
            // callback gets every selection plus the custom subset.
            if (condition.getType() == Condition.Type.CUSTOM) {
                condition.setPersisted(true);
                newConditions.add(condition);
            }
        }

        callback.onConditionsSelected(selectedConditions, newConditions);
        dismiss();
    }

    public final void triggerSearch(final String searchText) {
        // Empty input restores the full list instead of searching.
        if (TextUtils.isEmpty(searchText) || searchText.length() < 1) {
            resetList();
            return;
        }
        List<Condition> itemsToBeSearched = conditionsAdapter.getConditions();

        // a single row of type 2 is the "no results" row, so search the full list instead
        if (itemsToBeSearched.size() == 1 && conditionsAdapter.getItemViewType(0) == 2) {
            itemsToBeSearched = conditions;
        }

        // Normally the query narrows the list already on screen. When the previous text was
        // longer, for example "diab" edited to "dia", the current results may lack matches, so the
        // full conditions list is searched again.
        if (this.searchText.length() > searchText.length()) {
            itemsToBeSearched = conditions;
        }

        // Each candidate is scored by matchCondition, which keeps non-zero scores. The matches are
        // then sorted by ascending score and collected into one list.
        Observable<List<Condition>> searchObservable = Observable
                .just(itemsToBeSearched)
                .flatMapIterable(items -> items)
                .filter(condition -> matchCondition(searchText, condition))
                .sorted((condition1, condition2) -> condition1.getScore() - condition2.getScore())
                .toList()
                .toObservable();

        // With no scheduler given, the chain runs synchronously inside subscribe. searchTask is
        // therefore assigned first so onSearchResults sees a live, undisposed task.
        searchTask = new CompositeDisposable();
        searchTask.add(searchObservable.subscribe(results -> onSearchResults(results)));
    }

    /**
     * The score is written onto the condition itself as a side effect, and zero means no match.
     * The name is lowercased here, and callers pass a lowercased query.
     */
    private boolean matchCondition(String query, Condition condition) throws Exception {
        String conditionName = condition.getName().toLowerCase();
        computeMatchScore(conditionName, condition, query);

        return condition.getScore() != 0;
    }

    private void onSearchResults(List<Condition> conditions) throws Exception {

        if (searchTask.isDisposed()) {
            // Results are dropped when searchTask.isDisposed() reports true, the same check used before
            // cancelling.
            return;
        }

        // When nothing matches, one ERROR-typed condition is shown as the only row. The
        // add-condition button then replaces the done button, so the query can be added as a new
        // condition.
        if (conditions == null || conditions.isEmpty()) {
            Condition condition = new Condition();
            condition.setType(Condition.Type.ERROR);

            conditions = new ArrayList<>();
            conditions.add(condition);
            setDoneButtonVisible(true);

        } else {
            setDoneButtonVisible(false);
        }

        conditionsAdapter.setItems(conditions);
        conditionsAdapter.notifyDataSetChanged();
    }

    /**
     * Scores by match mode: 1 for "exact", 2 for "contains", 3 for "starts_with", and 0 for no
     * match or an unknown mode. Example: in mode "contains", the name "diabetes" with query "abet"
     * scores 2.
     */
    public final void computeMatchScore(String conditionName, Condition condition, String searchText) {
        int searchPointer = 0;

        if (matchMode.equalsIgnoreCase("exact")) {
            if (conditionName.equalsIgnoreCase(searchText)) {
                searchPointer = 1;
            }
        } else if (matchMode.equalsIgnoreCase("contains")) {
            if (conditionName.contains(searchText)) {
                searchPointer = 2;
            }
        } else if (matchMode.equalsIgnoreCase("starts_with")) {
            if (conditionName.startsWith(searchText)) {
                searchPointer = 3;
            }
        }

        condition.setScore(searchPointer);
    }

    @OnClick
    public void addNewConditionFromConditionsList(View view) {
        // At the limit, the dialog shows the message and returns to the full, unfiltered list
        // instead of opening the add panel.
        if (conditionsAdapter.getSelectionCount() == maxConditions) {
            showSelectionLimitMessage();
            resetList();
            preconditionSearchBox.setText("");
            return;
        }
        conditionsListView.setVisibility(View.GONE);
        saveBtnContainer.setVisibility(View.GONE);
        addNewLinearLayout.removeAllViews();
        addNewPreconditionContainer.setVisibility(View.VISIBLE);
        NewConditionView newConditionView = new NewConditionView(context, null);
        // The new row is prefilled with the trimmed search text, and its cancel icon is shown at
        // once since the row already has content.
        newConditionView.getNewCustomEditTextBox().setText(preconditionSearchBox.getText().toString().trim());
        newConditionView.showCancelIcon();
        newConditionView.setCancelClickListener(addNewLinearLayout);
        addNewLinearLayout.addView(newConditionView);
        newFieldIndex++;
        newConditionView.getNewCustomEditTextBox().addTextChangedListener(searchTextWatcher);
    }

    /**
     * The argument controls the add-condition button. true shows it and hides the done button, and
     * false does the reverse.
     */
    public final void setDoneButtonVisible(boolean visible) {
        addConditionTransitionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @OnClick
    public void onAddNewPreconditionClick() {
        // New rows are saved only if any exist; the panel is closed either way.
        if (addNewLinearLayout.getChildCount() > 0) {
            saveNewConditions();
        }
        closeAddNewFieldView();
    }

    @OnClick
    public void onBackClick() {
        // Back closes the panel without saving the typed rows.
        closeAddNewFieldView();
    }

    public final void insertConditionAtTop(Condition condition) {
        if (conditions != null) {
            if (hasNoneHeader()) {
                removeNoneHeader();
            }

            // An empty list gets the condition at index 0. Otherwise it goes to index 1, so
            // whatever is first keeps its place; [A, B] becomes [A, new, B].
            if (conditions.isEmpty()) {
                conditions.add(0, condition);
            } else {
                conditions.add(1, condition);
            }
        }
    }

    public final void addNewConditionField() {
        int childCount = addNewLinearLayout.getChildCount();
        // The limit counts both selected items and open rows. With a limit of 5, 3 selected plus 2
        // rows gives 5, which is refused.
        if (conditionsAdapter.getSelectionCount() + childCount >= maxConditions) {
            showSelectionLimitMessage();
            return;
        }

        if (childCount > 0) {
            // Children are reached by position: the row's child 0 is the inflated layout, and its
            // child 1 is the edit box.
            NewConditionView linearLayoutWrapper = (NewConditionView) addNewLinearLayout.getChildAt(childCount - 1);
            RelativeLayout relativeLayout = (RelativeLayout) linearLayoutWrapper.getChildAt(0);
            CustomEditTextBox editText = (CustomEditTextBox) relativeLayout.getChildAt(1);
            String text = editText.getText().toString();
            // A new row is added only when the last one has text, so empty rows never stack up.
            if (!text.equalsIgnoreCase("")) {
                NewConditionView newConditionView = (new NewConditionView(context, null));
                newConditionView.setEditTextListener(searchTextWatcher);
                newConditionView.setCancelClickListener(addNewLinearLayout);
                newConditionView.setTag(newFieldIndex);
                addNewLinearLayout.addView(newConditionView);
                newFieldIndex++;
            }
        } else if (childCount == 0) {
            NewConditionView newConditionView = (new NewConditionView(context, null));
            newConditionView.setEditTextListener(searchTextWatcher);
            newConditionView.setCancelClickListener(addNewLinearLayout);
            addNewLinearLayout.addView(newConditionView);
            newFieldIndex++;
        }
        // Scrolling is posted so it runs after layout has measured the new row, bringing the
        // newest row into view.
        newFieldScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (newFieldScrollView.getChildCount() > 0) {
                    newFieldScrollView.scrollTo(0, newFieldScrollView.getChildAt(0).getBottom());
                }
            }
        });
    }

    public final void saveNewConditions() {
        int childCount = addNewLinearLayout.getChildCount();
        boolean modified = false;
        int minIterationCount = 0;
        for (int i = minIterationCount; i <= childCount - 1; i++) {
            Condition condition;
            NewConditionView newConditionView = (NewConditionView) addNewLinearLayout.getChildAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) newConditionView.getChildAt(0);
            CustomEditTextBox editText = (CustomEditTextBox) relativeLayout.getChildAt(1);
            // Names are trimmed and runs of spaces collapsed, so "  high   bp " becomes "high bp";
            // blank rows are skipped.
            String conditionName = editText.getText().toString().trim().replaceAll(" +", " ");
            if (conditionName.length() > minIterationCount) {
                if (!containsCondition(conditionName)) {
                    // Each new custom condition takes the next lower value of the shared counter
                    // as its id.
                    ConditionIdCounter.lastCustomId--;
                    condition = new Condition();
                    condition.setName(conditionName);
                    condition.setSelected(true);
                    condition.setFontPath("fonts/JioType-LightItalic.ttf");
                    condition.setId(ConditionIdCounter.lastCustomId);
                    condition.setType(Condition.Type.CUSTOM);
                    insertConditionAtTop(condition);
                    customConditions.add(condition);
                } else {
                    // A name already in the list, in any letter case, reuses that existing
                    // condition instead of creating a duplicate.
                    condition = findConditionByName(conditionName);
                    condition.setSelected(true);
                    condition.setFontPath("fonts/JioType-LightItalic.ttf");
                }
                conditionsAdapter.select(condition);
                modified = true;
            }
        }
        if (modified) {
            removeNoneHeader();
        }
        conditionsAdapter.notifyDataSetChanged();
    }

    /**
     * Name comparison ignores case, matching the check used when new rows are saved.
     */
    public final boolean containsCondition(String name) {
        boolean contains = false;
        for (Condition condition : conditions) {
            if (condition.getName().equalsIgnoreCase(name)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public final boolean hasNoneHeader() {
        return conditions != null && !conditions.isEmpty() && conditions.get(0).isHeader();
    }

    public final void removeNoneHeader() {
        if (conditions != null) {
            conditionsAdapter.getSelectedMap().remove(0);
        }
    }

    public final void resetList() {
        conditionsAdapter.setItems(conditions);
        conditionsAdapter.notifyDataSetChanged();
        cancelSearchTask();
        setDoneButtonVisible(false);
    }

    /**
     * Disposing the task makes onSearchResults drop any late results.
     */
    public final void cancelSearchTask() {
        if (searchTask != null) {
            if (!searchTask.isDisposed()) {
                searchTask.dispose();
            }
        }
    }

    /**
     * Returns null only when there are no rows. Otherwise the loop stops at the first row with
     * focus.
     */
    public final NewConditionView findFocusedConditionView() {
        NewConditionView cancelIconLinearLayout = null;
        int childCount = addNewLinearLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < addNewLinearLayout.getChildCount(); i++) {
                cancelIconLinearLayout = (NewConditionView) addNewLinearLayout.getChildAt(i);
                if (cancelIconLinearLayout.hasFocus()) {
                    break;
                }
            }
        }
        return cancelIconLinearLayout;
    }

    /**
     * Receives every selected condition and, separately, the custom ones marked persisted.
     */
    public interface SelectionCallback {
        void onConditionsSelected(List<Condition> conditions, List<Condition> customConditions);
    }

    /**
     * Holds the dialog only through a WeakReference, so a queued search message does not keep a
     * discarded dialog reachable. If the dialog is gone, the message is dropped.
     */
    public static class SearchHandler extends Handler {
        public final WeakReference<PreconditionDialog> dialogRef;

        public SearchHandler(PreconditionDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            PreconditionDialog dialog = dialogRef.get();
            if (dialog != null) {
                // The debounced text is lowercased here, as matchCondition compares lowercased
                // names.
                dialog.triggerSearch(msg.obj.toString().toLowerCase());
            }
        }
    }
}
