/*
 * Builds a vertical form from a CollectionItemData and collects the answers back into its question
 * items. The constructor copies the question list, looks up this form's style map, sizes and
 * colours the view, then adds one child per question: a read-only TextNoEditView for "textNoEdit"
 * and a TitleValueView otherwise. "textDropdown" children route touches here, and a finger lift
 * opens a DropdownDialog; its selection comes back through onValueSelected and is written into the
 * child whose question title matches. getData walks the children in order, checks mandatory fields
 * and stores each entered answer on its tagged question item.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LocalizedStrings;
import unnamed.DeviceUtils;
import unnamed.DashboardModuleItem;
import unnamed.DashboardModule;
import unnamed.DropdownDialog;
import unnamed.ViewStyleUtils;
import unnamed.QuestionItem;
import androidx.core.content.ContextCompat;
import unnamed.StringUtils;
import unnamed.CollectionItemData;
import unnamed.ValidationException;

/**
 * Form of question fields, one child view per question with a non-empty field type.
 * getEnteredQuestionariesValues writes each answer into the question item tagged on its child
 * view.
 */
public class FormDataView extends LinearLayout implements DropdownDialog.Listener, DashboardModule, View.OnTouchListener {

    /**
     * Kept from the data constructor; the attribute constructors leave it null.
     */
    public Context context;
    public LinearLayout questionContainer;
    public List<DashboardModuleItem> questions = new ArrayList<>();
    public ProgressBar progressBar;
    public DropdownDialog dialog;
    /**
     * Defaults used by applyDimensions when the form data gives no width or height.
     */
    public int width = LayoutParams.MATCH_PARENT;
    public int height = LayoutParams.WRAP_CONTENT;
    public Map<String, Object> styleMap = new HashMap<>();
    public CollectionItemData formData;

    public FormDataView(Context context, CollectionItemData data) {
        super(context);
        this.formData = data;
        // A shallow copy: the list is new but holds the same question objects, so setAnswer in
        // getEnteredQuestionariesValues changes the items the caller passed in.
        this.questions = new ArrayList<>(data.getQuestions());
        this.context = context;
        // Must run before buildLayout, because applyBackground reads styleMap.
        loadStyle(data);
        buildLayout();
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Clear the dialog reference
     *
     * @param dialog the dismissed dialog
     */
    private void onDialogDismissed(DialogInterface dialog) {
        this.dialog = null;
    }

    @Override
    public void onValueSelected(QuestionItem selectedQuestion) {
        // A null selection is ignored and no field changes.
        if (selectedQuestion != null) {
            updateDropdownValue(selectedQuestion);
        }
    }

    /**
     * Builds the TitleValueView for any question that is not "textNoEdit", tagged with its
     * QuestionItem so later passes can find the question again. Only "textDropdown"
     * (case-insensitive) becomes a tap-to-pick field wired to onTouch; every other type becomes an
     * editable field capped at maxLength, or 500 characters when maxLength is empty.
     */
    public final TitleValueView createDropdownView(QuestionItem item) {
        final int marginTop = (int) getResources().getDimension(R.dimen.margin_10);
        LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginTop, 0, 0);

        TitleValueView dropdown = new TitleValueView(getContext());

        dropdown.setLayoutParams(params);
        dropdown.setTag(item);
        dropdown.setHeadingText(DeviceUtils.fromHtml(item.getTitle()).toString());
        dropdown.setTextHint(DeviceUtils.fromHtml(item.getDescription()).toString());
        dropdown.setMandatory(item.isMandatory());
        dropdown.setIsSingleLine(false);
        dropdown.applyStyles(getFieldOptions(item));

        if (StringUtils.isNotEmpty(item.getFieldType()) && (item.getFieldType()).equalsIgnoreCase("textDropdown")) {
            dropdown.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            dropdown.setDownArrowEnabled(true);
            dropdown.setClickable(true);
            dropdown.setEditable(false);
            dropdown.setOnTouchListener(this);
        } else {
            dropdown.setEditable(true);
            if (StringUtils.isNotEmpty(item.getMaxLength())) {
                // maxLength is parsed as an int; a non-numeric value throws NumberFormatException
                // while the form is being built.
                dropdown.setLengthFilter(Integer.parseInt(item.getMaxLength()));
            } else {
                dropdown.setLengthFilter(500);
            }

            // "numeric" data type (case-insensitive) gets number input and no character filter;
            // any other type gets multi-line text restricted to the listed characters.
            if (StringUtils.isNotEmpty(item.getDataType()) && item.getDataType().equalsIgnoreCase("numeric")) {
                dropdown.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                dropdown.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                dropdown.setAllowedCharacters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", 104);
                dropdown.enableCharacterFilter();
            }
        }

        return dropdown;
    }

    /**
     * Looks up the question's styles map by its field type. Example: field type "textDropdown"
     * with styles {"textDropdown": {...}} returns the inner map; a null item, null or empty
     * styles, or no entry for that type gives an empty map.
     */
    public final Map<String, Object> getFieldOptions(QuestionItem item) {
        if (item == null || item.getStyles() == null || item.getStyles().isEmpty()) {
            return Collections.emptyMap();
        } else {
            Map<String, Object> fieldsMap = item.getStyles();

            return fieldsMap != null && fieldsMap.containsKey(item.getFieldType()) ? (Map<String, Object>) fieldsMap.get
                    (item.getFieldType()) : Collections.emptyMap();
        }
    }

    /**
     * Display-only field: the question description is shown as field text rather than as a hint,
     * and getEnteredQuestionariesValues never reads an answer from it.
     */
    public final TextNoEditView createTextNoEditView(QuestionItem item) {
        final int marginTop = (int) getResources().getDimension(R.dimen.margin_10);
        LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginTop, 0, 0);

        TextNoEditView dropdown = new TextNoEditView(getContext());
        dropdown.setLayoutParams(params);
        dropdown.setTag(item);
        dropdown.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        dropdown.setHeadingText(DeviceUtils.fromHtml(item.getTitle()).toString());
        dropdown.setFieldText(DeviceUtils.fromHtml(item.getDescription()).toString());
        dropdown.setMandatory(item.isMandatory());
        dropdown.applyStyle(getFieldOptions(item));

        return dropdown;
    }

    /**
     * Order matters: size and background come first, and populateFields runs last because it adds
     * children to questionContainer, created just above it.
     */
    public final void buildLayout() {
        applyDimensions();
        applyBackground();

        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(LinearLayout.VERTICAL);

        // The FrameLayout stacks the progress bar, hidden and centred, and the question list in
        // the same area.
        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerLayoutParams);

        progressBar = new ProgressBar(getContext());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        progressBar.setVisibility(View.GONE);

        questionContainer = new LinearLayout(getContext());

        LinearLayout.LayoutParams linearLayouParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        questionContainer.setLayoutParams(linearLayouParam);
        questionContainer.setOrientation(LinearLayout.VERTICAL);

        container.addView(progressBar);
        container.addView(questionContainer);

        addView(container);

        populateFields();
    }

    @Override
    public List<DashboardModuleItem> getData() throws ValidationException {
        List<DashboardModuleItem> moduleItems = new ArrayList<>();
        List<DashboardModuleItem> data = getEnteredQuestionariesValues();
        if (data != null) {
            moduleItems.addAll(data);
        }

        return moduleItems;
    }

    /**
     * Returns the full question list, including items without a field type and "textNoEdit" items
     * left unchanged. Each child's tag must be a QuestionItem; answers are stored child by child,
     * and the first empty mandatory field stops the loop with a ValidationException. Example:
     * children A (mandatory, "5"), B (optional, empty), C (mandatory, empty) leave A with "5" and
     * B with an empty answer, then throw at C. With no children or no questions nothing is
     * written.
     */
    public List<DashboardModuleItem> getEnteredQuestionariesValues() throws ValidationException {

        if (questionContainer != null && questionContainer.getChildCount() > 0 && !questions.isEmpty()) {
            int childCount = questionContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = questionContainer.getChildAt(i);
                QuestionItem viewItem = (QuestionItem) view.getTag();
                if (StringUtils.isNotEmpty(viewItem.getFieldType())) {
                    if (!viewItem.getFieldType().equalsIgnoreCase("textNoEdit")) {
                        TitleValueView editTextLayout = (TitleValueView) view;
                        QuestionItem item = viewItem;
                        if (editTextLayout.getText() != null && StringUtils.isNotEmpty(editTextLayout.getText())) {

                        } else if (viewItem.isMandatory()) {

                            throw new ValidationException(LocalizedStrings.getInstance().getString
                                    ("ENTER_ALL_MANDATORY_DETAILS"));

                        }
                        item.setAnswer(editTextLayout.getText());
                    }
                }
            }
        }
        return questions;
    }

    /**
     * Children are added in question order, but questions with an empty field type get no child,
     * so a child's index need not match its question's index. Every item is cast to QuestionItem.
     */
    public final void populateFields() {
        if (questions == null || questions.isEmpty()) {
            return;
        } else {
            for (DashboardModuleItem question : questions) {
                QuestionItem item = (QuestionItem) question;
                if (StringUtils.isNotEmpty(item.getFieldType())) {
                    LinearLayout layout;
                    if (item.getFieldType().equalsIgnoreCase("textNoEdit")) {
                        layout = createTextNoEditView(item);
                    } else {
                        layout = createDropdownView(item);
                    }

                    questionContainer.addView(layout);
                }
            }
        }
    }

    /**
     * Only "textDropdown" children whose tagged title equals the selected item's title, ignoring
     * case, are updated, and each such child gets its own tagged item's selected value; the passed
     * item supplies only the title. Two questions with the same title are both updated.
     */
    public final void updateDropdownValue(QuestionItem item) {

        if (questionContainer != null && questionContainer.getChildCount() > 0 && !questions.isEmpty()) {
            int childCount = questionContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = questionContainer.getChildAt(i);
                QuestionItem viewItem = (QuestionItem) view.getTag();

                if (viewItem != null && StringUtils.isNotEmpty(viewItem.getFieldType())) {
                    if (!viewItem.getFieldType().equalsIgnoreCase("textNoEdit")) {
                        if (viewItem.getFieldType().equalsIgnoreCase("textDropdown")) {
                            TitleValueView editTextLayout = (TitleValueView) view;
                            if (viewItem.getTitle().equalsIgnoreCase(item.getTitle()))
                                editTextLayout.setText(viewItem.getSelectedValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks this form's entry from the styles map by its style key; with no entry styleMap becomes
     * null and applyBackground falls back to the app background colour.
     */
    public final void loadStyle(CollectionItemData data) {
        this.styleMap = (HashMap) data.getStyles().get(data.getStyleKey());
    }

    public final void applyBackground() {
        if (styleMap != null && styleMap.containsKey("bgColor")) {
            ViewStyleUtils.setBackgroundFromStyle(this, (String) styleMap.get("bgColor"),
                    "bgColor");
        } else {
            setBgColor(ContextCompat.getColor(getContext(), R.color.app_bg));
        }
    }

    /**
     * Width and height strings are parsed as dp and truncated to int; a null formData or empty
     * string keeps MATCH_PARENT width and WRAP_CONTENT height.
     */
    public final void applyDimensions() {
        if (formData != null) {
            if (StringUtils.isNotEmpty(formData.getWidth()))
                width = (int) ViewStyleUtils.parseDimension(formData.getWidth(), "dp");

            if (StringUtils.isNotEmpty(formData.getHeight()))
                height = (int) ViewStyleUtils.parseDimension(formData.getHeight(), "dp");
        }
        ViewStyleUtils.setSize(this, width, height);
    }

    /**
     * Each call makes a new dialog and replaces the stored reference; the dismiss listener clears
     * that reference so onDetachedFromWindow only dismisses a dialog still showing.
     */
    public final void showDropdownDialog(QuestionItem item) {
        dialog = new DropdownDialog(getContext(), item, this);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            showDropdownDialog((QuestionItem) view.getTag());
            return true;
        }
        return false;
    }


    public void setBgColor(int color) {
        this.setBackgroundColor(color);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setBgColor(String color) {
        this.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * These constructors build no layout: questionContainer stays null and questions empty, so
     * getData returns an empty list.
     */
    public FormDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
