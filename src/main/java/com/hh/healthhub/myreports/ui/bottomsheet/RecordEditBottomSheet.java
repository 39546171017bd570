/*
 * Edits one record's title, category, date and description in a bottom sheet dialog. The host
 * supplies a list item and a RecordEditCallbacks. Once the views exist, the sheet loads the full
 * record through the callbacks and fills the fields. onSaveClicked sends the edited values back
 * through onSaveRecord. Categories come from a dialog of localized names built in onCreate. Dates
 * come from a date picker followed by a time picker, with dateTimeText carrying the partial value
 * between them.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.ImageLoaderHelper;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.CategoryPickerDialog;
import unnamed.CategorySelectionListener;
import unnamed.HealthDateFormatter;
import unnamed.InputUtils;
import unnamed.AppUtils2;
import unnamed.FolderItem;
import unnamed.FontCache;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import timber.log.Timber;

/**
 * The fragment is its own listener for category choice, date and time, so each picker reports back
 * into this instance.
 */
public class RecordEditBottomSheet extends BottomSheetDialogFragment
            implements CategorySelectionListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.titleEditText)
    public EditText titleEditText;
    @BindView(R.id.categoryName)
    public EditText categoryName;
    @BindView(R.id.dateEditText)
    public EditText dateEditText;
    @BindView(R.id.descriptionEditText)
    public EditText descriptionEditText;
    @BindView(R.id.cancelButtonTextView)
    public TextView cancelButtonTextView;
    @BindView(R.id.saveButtonTextView)
    public TextView saveButtonTextView;
    @BindView(R.id.recordHeaderTitle)
    public TextView recordHeaderTitle;
    @BindView(R.id.recordIconImageView)
    public ImageView recordIconImageView;

    /**
     * Localized category titles, filled in onCreate. The category dialog and the matching in
     * populateViews both need it filled before the views are created.
     */
    public List<String> categoryOptions;
    public Integer reminderOffset;
    /**
     * Display name of the chosen category; onSaveClicked turns it into an id with getCategoryId.
     * It keeps its earlier value if the record's category matches no option.
     */
    public String selectedCategory;
    /**
     * The loaded record's date in the "dd MMM yyyy hh:mm a" pattern; isDateChanged compares the
     * field against it.
     */
    public String originalDateTime;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the views are
     * bound.
     */
    public Unbinder unbinder;
    public int editMode;
    /**
     * Partial value built across the pickers. onDateSet stores the day-month-year text; then
     * onTimeSet or a cancelled time picker appends a space and the time.
     */
    public String dateTimeText;

    /**
     * Full record returned by loadRecord. hasChanges and onSaveClicked do nothing while it is
     * null.
     */
    public FolderItem record;
    public FolderItem item;
    public RecordEditCallbacks callback;
    public boolean titleChanged = false;
    public boolean categoryChanged = false;
    public boolean descriptionChanged = false;
    public boolean dateChanged = false;

    /**
     * Only the finger-up event is consumed, so one tap opens one dialog; all other events fall
     * through to normal handling.
     */
    private boolean onCategoryTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            showCategoryDialog(categoryOptions);
            return true;
        }
        return false;
    }

    private void onCategoryFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showCategoryDialog(categoryOptions);
        }
    }

    private boolean onDateTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            onDateFieldTapped();
            return true;
        }
        return false;
    }

    /**
     * The picker gets the current selectedCategory and this fragment as its listener, so a choice
     * lands in onCategorySelected.
     */
    public final void showCategoryDialog(List<String> categoryOptions) {
        Dialog dialog = new CategoryPickerDialog(getContext(), categoryOptions, selectedCategory, this);
        dialog.setContentView(R.layout.category_selection_dialog);
        TextView selectCategoryTV = (TextView) dialog.findViewById(R.id.selectCategoryTV);
        LocalizedStrings loc = LocalizedStrings.getInstance();
        selectCategoryTV.setText(loc.getString("SELECT_CATEGORY"));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {

        });
    }

    @Override
    public void onCategorySelected(String category) {
        this.selectedCategory = category;
        categoryName.setText(category);
    }

    /**
     * Moves an existing date picker to the field's date, or to today when the field does not parse
     * with dateTimeFormat.
     */
    public final void syncDatePicker(DatePickerDialog datePickerDialog) {
        if (datePickerDialog != null) {
            Date date = parseDate();
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            datePickerDialog.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Runs when the time picker is cancelled. It appends the hour and minute from cal, which hold
     * the time the field already showed, so the field still receives a full date-time.
     */
    private void applyTimeOnCancel(Calendar cal, DialogInterface dialogInterface) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        dateTimeText = dateTimeText + " " + HealthDateFormatter.formatTime(hour, minute);
        // The complete text is checked with dateTimeFormat. A future or unparseable value shows a
        // toast and leaves the field unchanged.
        if (isValidDateTime(HealthDateFormatter.getInstance().dateTimeFormat)) {
            dateEditText.setText(dateTimeText);
        }
    }

    /**
     * Resets all four flags on each call, so they reflect only the latest comparison. Title and
     * description are compared trimmed, so "Lab report " against "Lab report" counts as unchanged.
     * Category is compared exactly, and the date case-insensitively against getDisplayDate.
     * Returns false when no record is loaded.
     */
    public boolean hasChanges() {
        boolean changed = false;
        titleChanged = false;
        categoryChanged = false;
        dateChanged = false;
        descriptionChanged = false;

        if (record != null) {
            if (!record.getTitle().trim().equals(titleEditText.getText().toString().trim())) {
                titleChanged = true;
                changed = true;
            }
            if (!record.getCategory().equals(categoryName.getText().toString())) {
                categoryChanged = true;
                changed = true;
            }
            String existingCategoryName = getDisplayDate();
            // A null display date skips the date comparison rather than counting as a change.
            if (existingCategoryName != null && !existingCategoryName.equalsIgnoreCase(dateEditText.getText().toString())) {
                dateChanged = true;
                changed = true;
            }
            if (!record.getDescription().trim().equals(descriptionEditText.getText().toString().trim())) {
                descriptionChanged = true;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Opens no picker itself. It only hides the keyboard and asks the host through
     * onDatePickRequested.
     */
    public final void onDateFieldTapped() {
        DeviceUtils.hideKeyboard(dateEditText);
        if (callback != null) {
            callback.onDatePickRequested();
        }
    }

    public final Date parseDate() {
        String current = dateEditText.getText().toString();
        Date date = null;
        try {
            date = HealthDateFormatter.getInstance().dateTimeFormat.parse(current);
        } catch (ParseException e) {
            Timber.e(e);
        }
        return date;
    }

    /**
     * With editMode 4, a missing record yields null. In any other mode, record must be non-null.
     */
    public final String getDisplayDate() {
        return editMode == 4
                ? formatRecordDateOrNull()
                : HealthDateFormatter.formatWith(record.getDateTime(), "dd MMM yyyy hh:mm a");
    }

    public final String formatRecordDateOrNull() {
        if (record == null) {
            return null;
        }
        return HealthDateFormatter.formatWith(record.getDateTime(), "dd MMM yyyy hh:mm a");
    }

    /**
     * Normalizes the field by parsing it strictly with dateTimeFormat and formatting it in the
     * stored pattern, then compares it case-insensitively with originalDateTime. If either string
     * is empty, the date counts as unchanged.
     */
    public final boolean isDateChanged() {
        String inputDate = HealthDateFormatter.formatWith(
                HealthDateFormatter.parseStrict(HealthDateFormatter.getInstance().dateTimeFormat, dateEditText.getText().toString()),
                "dd MMM yyyy hh:mm a");

        return StringUtils.isNotEmpty(inputDate) && StringUtils.isNotEmpty(originalDateTime) && !inputDate.equalsIgnoreCase(originalDateTime);

    }

    /**
     * Must run after ButterKnife.bind, because every field it touches is a bound view.
     */
    public final void initView() {
        titleEditText.setTypeface(FontCache.getInstance().getTypeface(titleEditText.getContext(), "fonts/JioType-Medium.ttf"));
        titleEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_TITLE"));

        InputUtils.resetFilters(titleEditText);
        InputUtils.setAcceptedCharsAndInputType(titleEditText,
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#%&'+-=^_`{}.()[];, ", -1);
        InputUtils.clearWhitespaceOnEdit(titleEditText);

        categoryName.setTypeface(FontCache.getInstance().getTypeface(titleEditText.getContext(), "fonts/JioType-Medium.ttf"));
        // With no key listener, the field cannot be typed into. Its text changes only through
        // onCategorySelected or populateViews.
        categoryName.setKeyListener(null);
        categoryName.setOnTouchListener((view, motionEvent) -> onCategoryTouch(view, motionEvent));
        categoryName.setOnFocusChangeListener((view, hasFocus) -> onCategoryFocusChange(view, hasFocus));

        dateEditText.setTypeface(FontCache.getInstance().getTypeface(titleEditText.getContext(), "fonts/JioType-Medium.ttf"));
        dateEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_DATE_TIME"));

        // The same applies to the date: its text is set only by onTimeSet, applyTimeOnCancel or
        // populateViews.
        dateEditText.setKeyListener(null);
        dateEditText.setOnTouchListener((view, motionEvent) -> onDateTouch(view, motionEvent));

        descriptionEditText.setTypeface(FontCache.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
        descriptionEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_DESCRIPTION"));
        InputUtils.setAcceptedCharsAndInputType(descriptionEditText,
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.()[]\\:;<>,\" \n", 104);
        InputUtils.clearWhitespaceOnEdit(descriptionEditText);

        cancelButtonTextView.setTypeface(FontCache.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
        cancelButtonTextView.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        cancelButtonTextView.setOnClickListener(cancelListener);

        saveButtonTextView.setOnClickListener(saveListener);
        saveButtonTextView.setText(LocalizedStrings.getInstance().getString("SAVE"));
        saveButtonTextView.setTypeface(FontCache.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
    }

    /**
     * Opens a picker seeded with the field's date, or today if the field does not parse, with
     * onDateSet on this fragment as the result. Cancelling only dismisses it and leaves
     * dateTimeText untouched.
     */
    public DatePickerDialog showDatePicker(int datePickerType) {
        Date date = parseDate();
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        dialog.setOnCancelListener(dialogInterface -> {
            dialogInterface.dismiss();
        });
        return dialog;
    }

    /** The list item whose record the sheet edits; its details load when the sheet's views exist. */
    public void setItem(FolderItem item) {
        this.item = item;
    }

    /** Save with changes (the host's saveRecordChanges): the title check, then onSaveRecord. */
    public void refresh() {
        onSaveClicked();
    }

    /**
     * Asks the host to load the record by the item's id. Nothing is requested without both an item
     * and a callback.
     */
    public void loadRecordDetail(FolderItem item) {
        if (item != null && callback != null) {
            callback.loadRecord(item.getId(), new RecordEditCallbacks.RecordLoadListener() {
                @Override
                public void onRecordLoaded(FolderItem record) {
                    setRecord(record);
                    // The record is always stored, but views are filled only while bound, so a
                    // result arriving after onDestroyView does not touch views that were nulled by
                    // unbind.
                    if (unbinder != null) {
                        populateViews(record);
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryOptions = new ArrayList<>();
        // Loads the registry only when it is empty, then reads it again so the freshly loaded list
        // is used.
        if (CategoryManager.registry.getCategories().isEmpty()) {
            CategoryManager.registry.loadCategories();
        }
        List<AppMapping> categoryItems = CategoryManager.registry.getCategories();
        for (AppMapping categoryItem : categoryItems) {
            // Each option is the localized title for the category's key, so both the dialog and
            // populateViews work with display names.
            categoryOptions.add(LocalizedStrings.getInstance().getString(categoryItem.getTitleKey()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.record_edit_view, container, false);
        // Views are bound and set up before loadRecordDetail, so a loaded record can be shown at
        // once. setItem must have been called first, or no load is requested.
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadRecordDetail(item);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The date is built in three steps: format the picked values as a slash date, parse with
     * dateSlashFormat, then reformat with dayMonthYearFormat into dateTimeText. For example, the
     * third month arrives as 2 and is formatted as 3.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based.
        month = month + 1;
        if (view.isShown()) {
            if (callback != null) {
                try {
                    dateTimeText = HealthDateFormatter.formatSlashDate(year, month, dayOfMonth);
                    Timber.d("strDateTime before format: " + dateTimeText);

                    Date date = HealthDateFormatter.getInstance().dateSlashFormat.parse(dateTimeText);
                    dateTimeText = HealthDateFormatter.getInstance().dayMonthYearFormat.format(date);
                    Timber.d("strDateTime after format: " + dateTimeText);

                    // A future or unparseable date shows a toast and stops here, so no time picker
                    // opens.
                    if (isValidDateTime(HealthDateFormatter.getInstance().dayMonthYearFormat)) {
                        Date dateLocal = parseDate();
                        Calendar cal = Calendar.getInstance();
                        // The time picker opens only when the field already holds a parseable
                        // date-time, and it starts at that hour and minute.
                        if (dateLocal != null) {
                            cal.setTime(dateLocal);
                            TimePickerDialog dialog = new TimePickerDialog(callback.getHostActivity(), this,
                                    cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
                            dialog.show();
                            // Cancelling the time picker still completes dateTimeText with the
                            // field's previous time, through applyTimeOnCancel.
                            dialog.setOnCancelListener(dialogInterface -> applyTimeOnCancel(cal, dialogInterface));
                        }
                    }
                } catch (ParseException e) {
                    Timber.d(e.getMessage());

                }
            }
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (view.isShown()) {
            // Relies on onDateSet having stored the date part first. The combined text must parse
            // with dateTimeFormat and must not be in the future before the field is updated.
            dateTimeText = dateTimeText + " " + HealthDateFormatter.formatTime(hourOfDay, minute);
            if (isValidDateTime(HealthDateFormatter.getInstance().dateTimeFormat)) {
                dateEditText.setText(dateTimeText);
            }
        }
    }

    public final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils2.hideKeyboard(getContext(), v);
            if (callback != null) {
                callback.onCancelRequested();
            }
        }
    };

    /**
     * Only notifies the host through onSaveRequested. Validation and the onSaveRecord call are in
     * onSaveClicked, which is not called from here.
     */
    public final View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onSaveRequested();
            }
        }
    };

    /**
     * Does nothing without a loaded record. An empty trimmed title stops the save, tells the host
     * through onTitleMissing, and puts the record's title back in the field.
     */
    public void onSaveClicked() {
        if (record != null) {
            String title = titleEditText.getText().toString().trim();
            String desc = descriptionEditText.getText().toString().trim();
            if (StringUtils.isEmpty(title)) {
                notifyTitleRequired();
                titleEditText.setText(record.getTitle());
                return;
            }
            // A date is sent only when editMode is neither 2 nor 3 and isDateChanged holds;
            // otherwise inputDate is null.
            String inputDate = (editMode != 2
                    && editMode != 3 && isDateChanged()) ? dateEditText.getText().toString() : null;
            // The id comes from selectedCategory, not from the category field's text.
            int inputCategoryId = CategoryManager.DownloadRegistry.getCategoryId(selectedCategory);
            if (callback != null) {
                callback.onSaveRecord(record, title, desc, inputDate, inputCategoryId);
            }
        }
    }

    public final void notifyTitleRequired() {
        if (callback != null) {
            callback.onTitleMissing();
        }
    }

    public void setCallback(RecordEditCallbacks callback) {
        this.callback = callback;
    }

    /**
     * originalDateTime is stored in the same pattern as the field, so an untouched date compares
     * equal in isDateChanged.
     */
    public final void populateViews(FolderItem item) {
        if (item == null) {
            return;
        }
        if (StringUtils.isNotEmpty(item.getTitle())) {
            recordHeaderTitle.setText(item.getTitle());
        } else {
            recordHeaderTitle.setText(R.string.untitled);
        }

        ImageLoaderHelper.reset(recordIconImageView);

        ImageLoaderHelper.loadImage(item.getIcon(), recordIconImageView);
        titleEditText.setText(item.getTitle());
        categoryName.setText(item.getCategory());
        descriptionEditText.setText(item.getDescription());
        String displayDate = HealthDateFormatter.formatWith(item.getDateTime(), "dd MMM yyyy hh:mm a");
        dateEditText.setText(displayDate);
        this.originalDateTime = HealthDateFormatter.formatWith(item.getDateTime(), "dd MMM yyyy hh:mm a");
        // selectedCategory is updated only if the record's category matches an option ignoring
        // case.
        for (int index = 0; index < categoryOptions.size(); index++) {
            if (item.getCategory().equalsIgnoreCase(categoryOptions.get(index))) {
                selectedCategory = item.getCategory();
                break;
            }
        }
        reminderOffset = item.getReminderOffset();
        if (reminderOffset != 0) {
            onReminderChanged();
        }
        // Requires a callback. On the loadRecordDetail path, callback is set, because the load is
        // only requested when it is non-null.
        syncDatePicker(callback.getDatePickerDialog());
    }

    public final void onReminderChanged() {
        // Intentionally left empty.
    }

    public void setRecord(FolderItem record) {
        this.record = record;
    }

    /**
     * Parses dateTimeText with the given format. A value after the current time shows the
     * past-date toast and returns false. Any exception, including a parse failure, shows the
     * valid-date toast and returns false. Both toasts use the host activity from callback.
     */
    public final boolean isValidDateTime(SimpleDateFormat formats) {
        try {
            Date selectedTime = formats.parse(dateTimeText);
            Date currentTime  =  new Date();
            if (selectedTime.after(currentTime)) {
                AppUtils2.showShortToast(callback.getHostActivity(), LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
                return false;
            }

        } catch (Exception exc) {
            AppUtils2.showShortToast(callback.getHostActivity(), LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG"));
            return false;
        }
        return true;
    }

    /**
     * Everything the sheet needs from its host: loading a record, receiving the cancel, the save
     * and the missing-title report, and the activity used for time pickers and toasts.
     */
    public interface RecordEditCallbacks {
        void onTitleMissing();

        void onSaveRecord(FolderItem record, String title, String desc, String inputDate, int inputCategoryId);

        void onDatePickRequested();

        Activity getHostActivity();

        DatePickerDialog getDatePickerDialog();

        void loadRecord(int recordId, RecordLoadListener listener);

        void onCancelRequested();

        void onSaveRequested();

        interface RecordLoadListener {
            void onRecordLoaded(FolderItem item);
            void onLoadFailed();
        }
    }
}
