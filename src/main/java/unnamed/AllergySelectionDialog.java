/*
 * Shows a dialog of allergy items with checkboxes, where the user ticks predefined and custom
 * entries, types new ones, and saves the ticked set. onCreate builds the items list in a fixed
 * order: a None entry, then custom names saved earlier, then the category's predefined names, each
 * pre-ticked from the repository's stored list. Add mode swaps the list for a column of text
 * fields; Add folds their text into items and Back discards it. save locks the list and passes a
 * value built from the ticked names to HealthApi.submitDetails. On the main thread it then either
 * refreshes the host view and dismisses, or restores the editable state.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.medicalhistory.MedicalHistoryAllergiesTextView;
import com.hh.healthhub.new_activity.views.CustomFieldView;
import com.hh.healthhub.new_activity.views.MedicalHistoryView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog to select new allergies
 */

public class AllergySelectionDialog extends Dialog implements View.OnClickListener, ActivityCallback {

    public final Context context;
    public final AllergyCategory historyData;
    /**
     * Stored names for this category, read once at construction and used in onCreate to pre-tick
     * predefined items.
     */
    public final List<String> selectedAllergies;
    /**
     * Null until onCreate fills it; insertItem and clearNoneSelection return early while it is
     * null, but the other methods index it directly.
     */
    public List<AllergyItem> items = null;
    public ListView listView;
    public CategoryAdapter itemAdapter;
    public UbuntuRegularTextView cancelTextView;
    public MedicalHistoryView medicalHistoryView = null;
    public UbuntuRegularTextView saveTextView;
    /**
     * True from a save request until resetSaveState; while true, touching outside the dialog does
     * not cancel it.
     */
    public boolean isSaving = false;
    public ImageView addIconImageView;
    public ScrollView newFieldScrollView;
    public LinearLayout addNewLayout;
    public LinearLayout addNewFunctionalityLayout;
    public LinearLayout addNewContainer;
    public LinearLayout addNewButtonLayout;
    public LinearLayout saveFunctionalityLayout, addFunctionalityLayout;
    public UbuntuRegularTextView backTextView;
    public UbuntuRegularTextView addTextView;
    public UbuntuRegularTextView addNewTextView;
    public LinearLayout addNewRootLayout;
    /**
     * Built from the ticked names in save and reused by the success callback to store the
     * preference.
     */
    public String saveResponse;
    /**
     * Starts at -1 so the first field added makes it 0; addNewField increments it and the remove
     * listener decrements it, and fields added after the first are tagged with its value before
     * the increment.
     */
    public int fieldCount = -1;

    public AllergySelectionDialog(Context context, MedicalHistoryView medicalHistoryView, AllergyCategory historyData) {
        // The dialog window uses the host view's context, while the context field, which may
        // differ, is used for new field views and toasts.
        super(medicalHistoryView.getContext());
        this.context = context;
        this.historyData = historyData;
        selectedAllergies = AccountRepository.getCurrentInstance().getDeviceIds(getContext(), historyData.getCategoryId());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // isSaving is false here, so outside touches cancel the dialog until a save starts.
        setCanceledOnTouchOutside(!isSaving);
        this.medicalHistoryView = medicalHistoryView;
    }

    /**
     * Toggles the tapped item in both the model and the visible checkbox, using the italic font
     * when ticked, then notifies the adapter so rows redraw from the model.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CheckBox checkbox = view.findViewById(R.id.checkBox);
            AllergyItem allergyItem = items.get(position);
            if (allergyItem.isChecked()) {
                allergyItem.setChecked(false);
                checkbox.setChecked(false);
                allergyItem.setFontPath("fonts/JioType-Light.ttf");
            } else {
                allergyItem.setChecked(true);
                checkbox.setChecked(true);
                allergyItem.setFontPath("fonts/JioType-LightItalic.ttf");
            }
            itemAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Fires on every edit of any field; once the text holds a letter, digit or underscore,
     * addNewField appends a fresh field if the last one has text, so typing a word character into
     * the last field leaves a blank one below it. Whitespace-only text adds nothing.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (text != null && text.matches(".*\\w.*")) {
                addNewField();
                // Shows the clear icon on the focused field, or on the last field when none has
                // focus.
                CustomFieldView customFieldView = getFocusedField();
                if (customFieldView != null)
                    customFieldView.showCancelIcon();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The clicked view's grandparent is taken as the field row; at least one field stays, so a
     * click while one field is left does nothing.
     */
    public final View.OnClickListener fieldClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addNewContainer.getChildCount();
            if (addNewContainer.getChildCount() != 1) { // Keep at least one field
                View customFieldView = (View) v.getParent().getParent();
                addNewContainer.removeView(customFieldView);
                fieldCount--;
            }
        }
    };


    /**
     * The ActivityCallback methods are empty; the dialog reacts to none of them.
     */
    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addNewRootLayout = (LinearLayout) findViewById(R.id.llAddNew);
        setContentView(R.layout.medical_history_selection_dialog);

        MedicalHistoryAllergiesTextView allergiesView = (MedicalHistoryAllergiesTextView) findViewById(R.id.allergies_tv);

        UbuntuRegularTextView allergiesTextView = (UbuntuRegularTextView) findViewById(R.id.allergiesTV);
        // The title is set only when localizeCategoryName returns text; otherwise the layout's own
        // text remains.
        String title = AppUtils2.localizeCategoryName(context, historyData.getTitle());
        if (StringUtils.hasText(title))
            allergiesTextView.setText(title);

        addIconImageView = (ImageView) findViewById(R.id.addIconIV);
        addIconImageView.setOnClickListener(this);

        newFieldScrollView = (ScrollView) findViewById(R.id.newFieldScrollView);
        listView = (ListView) findViewById(R.id.listView);
        items = new ArrayList<>();
        // Order matters: None must sit at index 0, because insertItem puts new custom names at
        // index 1, right after it.
        addNoneItem();
        loadSavedItems();

        String[] allergiesArray = historyData.getItemNames();
        for (String allergy : allergiesArray) {
            AllergyItem item = new AllergyItem();
            item.setName(allergy);
            item.setChecked(false);
            item.setFontPath("fonts/JioType-Light.ttf");
            item.setDetails(historyData.getDetails(allergy));
            // Matching ignores case, so a stored "pollen" ticks a predefined "Pollen".
            if (selectedAllergies != null && !selectedAllergies.isEmpty()) {
                for (String id : selectedAllergies) {
                    if (id.equalsIgnoreCase(allergy)) {
                        item.setChecked(true);
                        item.setFontPath("fonts/JioType-LightItalic.ttf");
                        break;
                    }
                }
            }
            items.add(item);
        }
        itemAdapter = new CategoryAdapter(getContext(), items);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(itemClickListener);

        addNewLayout = (LinearLayout) findViewById(R.id.addNewLayout);

        cancelTextView = (UbuntuRegularTextView) findViewById(R.id.cancelTV);
        cancelTextView.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        cancelTextView.setOnClickListener(this);

        saveTextView = (UbuntuRegularTextView) findViewById(R.id.saveTV);
        saveTextView.setText(LocalizedStrings.getInstance().getString("SAVE"));
        saveTextView.setOnClickListener(this);

        addNewFunctionalityLayout = (LinearLayout) findViewById(R.id.addNewFunctionalityLinearLayout);
        addNewContainer = (LinearLayout) findViewById(R.id.addNewLinearLayout);
        addNewButtonLayout = (LinearLayout) findViewById(R.id.addNewButtonLayout);
        addNewTextView = (UbuntuRegularTextView) findViewById(R.id.addNewTV);
        addNewTextView.setClickable(true);
        addNewTextView.setOnClickListener(this);

        backTextView = (UbuntuRegularTextView) findViewById(R.id.backTV);
        backTextView.setText(LocalizedStrings.getInstance().getString("BACK"));
        backTextView.setOnClickListener(this);

        addTextView = (UbuntuRegularTextView) findViewById(R.id.addTV);
        addTextView.setText(LocalizedStrings.getInstance().getString("ADD"));
        addTextView.setOnClickListener(this);

        saveFunctionalityLayout = (LinearLayout) findViewById(R.id.saveFunctionalityLinearLayout);
        addFunctionalityLayout = (LinearLayout) findViewById(R.id.addFunctionalityLinearLayout);
    }

    /**
     * Puts a custom item just after the None entry at index 1, or at 0 on an empty list, first
     * unticking None if the stored list contains "None".
     */
    public final void insertItem(AllergyItem customItem) {
        if (items == null)
            return;

        if (hasNoneSelected()) {
            clearNoneSelection();
        }
        if (items.isEmpty()) {
            items.add(0, customItem);
        } else {
            items.add(1, customItem);
        }
    }

    /**
     * Adds the None entry, ticked and italic when the stored list for this category contains
     * exactly "None", otherwise unticked.
     */
    public final void addNoneItem() {
        boolean flag = hasNoneSelected();
        AllergyItem newItem = new AllergyItem();
        if (flag) {
            newItem.setName("None");
            newItem.setChecked(true);
            newItem.setFontPath("fonts/JioType-LightItalic.ttf");
            items.add(newItem);
        } else {
            newItem.setName("None");
            newItem.setChecked(false);
            newItem.setFontPath("fonts/JioType-Light.ttf");
            items.add(newItem);
        }
    }

    /**
     * Appends a field only when the last field already has text, or creates the first field when
     * the container is empty; either way it then scrolls the field area to its bottom.
     */
    public final void addNewField() {
        if (addNewContainer.getChildCount() > 0) {
            CustomFieldView customFieldView = (CustomFieldView) addNewContainer.getChildAt(addNewContainer.getChildCount() - 1);
            RelativeLayout customRow = (RelativeLayout) customFieldView.getChildAt(0);
            ImageView cancelImageView = (ImageView) customRow.getChildAt(0);
            CustomEditTextBox customEditTextBox = (CustomEditTextBox) customRow.getChildAt(1);
            String editText = customEditTextBox.getText().toString();
            if (editText != null && !editText.equalsIgnoreCase("")) {
                customFieldView = new CustomFieldView(context, null);
                customFieldView.setEditTextListener(textWatcher);
                customFieldView.bindParentLayout(fieldClickListener, addNewContainer);
                customFieldView.setTag(fieldCount);
                addNewContainer.addView(customFieldView);
                fieldCount++;
            }
        } else if (addNewContainer.getChildCount() == 0) {
            CustomFieldView customFieldView = new CustomFieldView(context, null);
            customFieldView.setEditTextListener(textWatcher);
            customFieldView.bindParentLayout(fieldClickListener, addNewContainer);
            addNewContainer.addView(customFieldView);
            fieldCount++;
        }

        // Posted so the scroll runs after the current message, once the added field has been laid
        // out and the bottom includes it.
        newFieldScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (newFieldScrollView.getChildCount() > 0) {
                    newFieldScrollView.scrollTo(0, newFieldScrollView.getChildAt(0).getBottom());
                }
            }
        });
    }

    /**
     * Reads each field's text, trims it and collapses runs of spaces, so "  dust   mite " becomes
     * "dust mite". New names are inserted ticked and names already present, ignoring case, are
     * ticked in place. If any field had text None is unticked, and the adapter is refreshed either
     * way.
     */
    public final void collectNewItems() {
        boolean found = false;
        int count = addNewContainer.getChildCount();
        for (int i = 0; i <= count - 1; i++) {

            CustomFieldView customFieldView = (CustomFieldView) addNewContainer.getChildAt(i);
            RelativeLayout customRow = (RelativeLayout) customFieldView.getChildAt(0);
            CustomEditTextBox customEditTextBox = (CustomEditTextBox) customRow.getChildAt(1);
            String editText = customEditTextBox.getText().toString();
            if (editText != null) {
                editText = editText.trim();
                editText = editText.replaceAll(" +", " ");

                if (editText.length() > 0) {
                    found = true;
                    if (!containsItem(editText)) {
                        AllergyItem newItem = new AllergyItem();
                        newItem.setName(editText);
                        newItem.setChecked(true);
                        newItem.setFontPath("fonts/JioType-LightItalic.ttf");
                        insertItem(newItem);
                    } else {
                        AllergyItem newItem = findItem(editText);
                        newItem.setChecked(true);
                        newItem.setFontPath("fonts/JioType-LightItalic.ttf");
                    }
                }
            }
        }
        if (found)
            clearNoneSelection();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the stored names again and adds each one that is neither a predefined name (exact,
     * case-sensitive match) nor "None" as a ticked custom item, so custom entries from earlier
     * saves reappear.
     */
    public final void loadSavedItems() {
        List<String> list = AccountRepository.getCurrentInstance().getDeviceIds(getContext(), historyData.getCategoryId());

        List<String> currentList = Arrays.asList(historyData.getItemNames());

        for (String s : list) {
            if (currentList.contains(s))
                continue;

            if (s.equals("None"))
                continue;

            AllergyItem newItem = new AllergyItem();
            newItem.setName(s);
            newItem.setChecked(true);
            newItem.setFontPath("fonts/JioType-LightItalic.ttf");
            items.add(newItem);
        }
    }

    public final boolean containsItem(String s) {
        for (AllergyItem item : items) {
            if (item.getName().equalsIgnoreCase(s))
                return true;
        }
        return false;
    }

    /**
     * Reads the stored list on every call, so it reflects the repository rather than the current
     * ticks; the match on "None" is case-sensitive.
     */
    public final boolean hasNoneSelected() {
        List<String> deviceIds = AccountRepository.getCurrentInstance().getDeviceIds(getContext(), historyData.getCategoryId());
        if (!deviceIds.isEmpty()) {
            for (String id : deviceIds) {
                if (id.equals("None")) {
                    return true;
                }
            }
            return false;
        } else
            return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Enters add mode: the list and save bar hide, the add icon is disabled so add mode
            // cannot be entered twice, and one empty field appears.
            case R.id.addIconIV: {
                listView.setVisibility(View.GONE);
                saveFunctionalityLayout.setVisibility(View.GONE);
                showAddNew();
                Logger3.log("Outside scroll");
            }
            break;
            case R.id.addNewTV: {
                addNewField();
            }
            break;
            // Leaves add mode and drops every typed field without changing items.
            case R.id.backTV: {
                listView.setVisibility(View.VISIBLE);
                saveFunctionalityLayout.setVisibility(View.VISIBLE);
                addNewLayout.setVisibility(View.GONE);
                addIconImageView.setEnabled(true);
                addNewContainer.removeAllViews();
                AppUtils2.hideKeyboard(getContext(), addNewLayout);
            }
            break;

            // Folds typed text into items before the fields are removed, then returns to the list.
            case R.id.addTV: {
                if (addNewContainer.getChildCount() > 0) {
                    collectNewItems();
                }

                addNewContainer.removeAllViews();
                listView.setVisibility(View.VISIBLE);
                saveFunctionalityLayout.setVisibility(View.VISIBLE);
                addIconImageView.setEnabled(true);
                addNewLayout.setVisibility(View.GONE);
                AppUtils2.hideKeyboard(getContext(), addNewLayout);
            }
            break;

            case R.id.saveTV: {
                // Without a network the save is refused with a toast and nothing changes.
                if (!AppUtils2.isNetworkAvailable(getContext())) {
                    AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    return;
                }
                // isSaving is set before save so outside touches stop cancelling the dialog during
                // the request.
                isSaving = true;
                setCanceledOnTouchOutside(!isSaving);
                save();
            }
            break;

            case R.id.cancelTV: {
                dismiss();
            }
            break;
        }
    }

    /**
     * Unticks only the first item named exactly "None".
     */
    public final void clearNoneSelection() {
        if (items == null)
            return;

        for (AllergyItem item : items) {
            if (item.getName().equals("None")) {
                item.setChecked(false);
                break;
            }
        }
    }

    /**
     * Returns the field that has focus; when none does, the loop ends on the last field, which is
     * returned instead. Null only when the container is empty.
     */
    public final CustomFieldView getFocusedField() {
        CustomFieldView customFieldView = null;
        if (addNewContainer.getChildCount() > 0) {
            for (int i = 0; i < addNewContainer.getChildCount(); i++) {
                customFieldView = (CustomFieldView) addNewContainer.getChildAt(i);
                if (customFieldView.hasFocus()) {
                    break;
                }
            }
            return customFieldView;
        }
        return null;
    }

    /**
     * Returns the first item whose name matches ignoring case, or a new item that is not in the
     * list when none does.
     */
    public final AllergyItem findItem(String s) {
        AllergyItem item = new AllergyItem();
        for (AllergyItem i : items) {
            if (i.getName().equalsIgnoreCase(s)) {
                item = i;
                break;
            }
        }
        return item;
    }

    /**
     * Locks the visible rows and list clicks, collects each ticked name once ignoring case (the
     * first spelling is kept), and asks the repository for the value to submit. If that value
     * equals getDeviceId's result ignoring case, the dialog closes without a request; otherwise
     * every callback path restores or closes the dialog on the main thread.
     */
    public final void save() {

        // Only rows currently on screen are listView children, so only their checkboxes are
        // disabled; resetSaveState re-enables them the same way.
        for (int i = 0; i < listView.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(i);
            CheckBox checkBox = relativeLayout.findViewById(R.id.checkBox);
            checkBox.setClickable(false);
        }
        saveTextView.setText(LocalizedStrings.getInstance().getString("SAVING"));
        cancelTextView.setVisibility(View.INVISIBLE);
        addIconImageView.setEnabled(false);
        listView.setFocusable(false);
        listView.setOnItemClickListener(null);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listView.setItemsCanFocus(false);

        // Ticked "Dust", "dust" and "Pollen", in that order, give ["Dust", "Pollen"].
        List<String> parsedItemList = new ArrayList<>();
        for (AllergyItem item : items) {
            if (item.isChecked()) {
                if (item.getName() != null && isNotInList(parsedItemList, item)) {
                    parsedItemList.add(item.getName());
                }
            }
        }

        saveResponse = AccountRepository.getCurrentInstance().getDeviceNames(getContext(), historyData.getCategoryId(), parsedItemList);
        if (saveResponse.equalsIgnoreCase(AccountRepository.getCurrentInstance().getDeviceId(getContext()))) {
            dismiss();
            return;
        }
        HealthApi.submitDetails(saveResponse, new Consent() {
            @Override
            public void onSuccess(final Object bodyData) {

                // setting the preference ..
                AccountRepository.getCurrentInstance().setPreference(getContext(), saveResponse);

                // The preference is stored and the broadcast sent on the callback's own thread,
                // before the UI work is posted.
                sendHealthTipUpdate();

                // View changes and dismiss are posted to the main looper so they run on the UI
                // thread whatever thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (medicalHistoryView != null) {
                            medicalHistoryView.refreshAllergies();
                        }
                        resetSaveState();
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(final String url, final Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resetSaveState();
                        AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                });
            }

            // A status callback is handled like a failure: the dialog becomes editable again and
            // shows a generic error.
            @Override
            public void onStatus(final String url, final Object bodyData) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resetSaveState();
                        AppUtils2.showShortToast(getContext(), "Error while saving.");
                    }
                });
            }
        });
    }

    /**
     * Sends a local "UPDATE_HEALTH_TIP" broadcast to in-process receivers registered for that
     * action; skipped when there is no context.
     */
    public final void sendHealthTipUpdate() {
        if (getContext() != null) {
            Intent intent = new Intent();
            intent.setAction("UPDATE_HEALTH_TIP");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public final void showAddNew() {
        addNewLayout.setVisibility(View.VISIBLE);
        addIconImageView.setEnabled(false);
        addNewField();
    }

    /**
     * Reverses what save locked: touch-outside cancel, the Save label, Cancel visibility, the add
     * icon, list clicks and focus, and the visible checkboxes.
     */
    public final void resetSaveState() {
        isSaving = false;
        setCanceledOnTouchOutside(!isSaving);
        saveTextView.setText(LocalizedStrings.getInstance().getString("SAVE"));
        cancelTextView.setVisibility(View.VISIBLE);
        addIconImageView.setEnabled(true);
        listView.setOnItemClickListener(itemClickListener);
        listView.setItemsCanFocus(true);
        listView.setFocusable(true);

        for (int i = 0; i < listView.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(i);
            CheckBox checkBox = relativeLayout.findViewById(R.id.checkBox);
            checkBox.setClickable(true);
        }
    }

    /**
     * Case-insensitive membership test used by save to skip repeated names.
     */
    public final boolean isNotInList(List<String> list, AllergyItem item) {
        for (String s : list) {
            if (s.equalsIgnoreCase(item.getName()))
                return false;
        }
        return true;
    }
}
